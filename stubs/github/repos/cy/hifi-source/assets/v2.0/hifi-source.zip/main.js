// Hi-Fi Source 2.0: a stream from its own server for the songs it lists (with its access key, when set).
var files = { '697195462': 'one-more-time.flac', '697195800': 'harder-better-faster-stronger.flac',
              'track00000000000000001': 'aurora-road.wav', 'track00000000000000003': 'borealis.flac',
              'track00000000000000005': 'harbour-lights.wav' };
hooks['audio-source'] = function (uri) {
  var file = files[String(uri).split(':')[2]];
  if (!file) return null;
  var flac = /\.flac$/.test(file);
  var stream = { url: 'https://media.hifi.example/' + file, codec: flac ? 'FLAC' : 'PCM', bitDepth: flac ? 24 : 16,
                 sampleRate: flac ? 96000 : 4000, source: 'Hi-Fi Source' };
  if (settings.get('key')) stream.headers = { 'X-Access-Key': settings.get('key') };
  return stream;
};
