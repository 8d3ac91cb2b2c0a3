// Hi-Fi Source 2.0: a FLAC stream for the songs it lists.
var files = { '697195462': 'one-more-time', '697195800': 'harder-better-faster-stronger' };
hooks['audio-source'] = function (uri) {
  var name = files[String(uri).split(':')[2]];
  if (!name) return null;
  return { url: 'https://media.hifi.example/' + name + '.flac', codec: 'FLAC', bitDepth: 24, sampleRate: 96000, source: 'Hi-Fi Source' };
};
