// Lyrics Plus 1.1: lyrics for the songs listed here, matched by title.
var songs = {
  'harder, better, faster, stronger': ['Work it', 'Make it', 'Do it', 'Makes us'],
  'one more time': ['One more time', 'We are gonna celebrate'],
  'around the world': ['Around the world'],
  'digital love': ['Last night I had a dream about you']
};
// Timed lines (from the start of the song) for the songs listed here.
var timed = {
  'morning tide': [[0, 'Tide comes in at dawn'], [6000, 'Boats go out to sea'], [12000, 'Gulls above the water'], [20000, 'Home before the night']]
};
var playing = null;
hooks.player = function (event, json) { if (event === 'track') playing = JSON.parse(json).title; };
// The track comes as JSON ({"title": ...}); without one, the song playing now.
hooks.lyrics = function (json) {
  var track = json ? JSON.parse(json) : {};
  var title = String(track.title || playing || '').toLowerCase();
  if (timed[title]) return { synced: true, lines: timed[title].map(function (l) { return { startMs: l[0], text: l[1] }; }) };
  var lines = songs[title];
  if (!lines) return null;
  return { synced: false, lines: lines.map(function (t) { return { text: t }; }) };
};
