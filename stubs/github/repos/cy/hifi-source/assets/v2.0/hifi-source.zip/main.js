// Hi-Fi Source 2.0: a stream from its own server for the songs it lists.
var files = { '697195462': 'one-more-time.flac', '697195800': 'harder-better-faster-stronger.flac',
              'track00000000000000001': 'aurora-road.wav' };
hooks['audio-source'] = function (uri) {
  var file = files[String(uri).split(':')[2]];
  if (!file) return null;
  var flac = /\.flac$/.test(file);
  return { url: 'https://media.hifi.example/' + file, codec: flac ? 'FLAC' : 'PCM', bitDepth: flac ? 24 : 16,
           sampleRate: flac ? 96000 : 4000, source: 'Hi-Fi Source' };
};
