// Lyrics Plus 1.0: lyrics for the songs listed here, matched by title.
var songs = {
  'harder, better, faster, stronger': ['Work it', 'Make it', 'Do it', 'Makes us'],
  'one more time': ['One more time', 'We are gonna celebrate']
};
var playing = null;
hooks.player = function (event, json) { if (event === 'track') playing = JSON.parse(json).title; };
// The track comes as JSON ({"title": ...}); without one, the song playing now.
hooks.lyrics = function (json) {
  var track = json ? JSON.parse(json) : {};
  var title = String(track.title || playing || '').toLowerCase();
  var lines = songs[title];
  if (!lines) return null;
  return { synced: false, lines: lines.map(function (t) { return { text: t }; }) };
};
