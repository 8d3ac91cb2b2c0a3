// The deezer catalog script as the script server holds it: track search over Deezer's search API.
function search(q) {
  var r = http.get('https://api.deezer.com/search?q=' + encodeURIComponent(q));
  if (r.status !== 200) return { tracks: [] };
  return { tracks: JSON.parse(r.body).data.map(function (t) {
    return { id: String(t.id), title: t.title, durationMs: t.duration * 1000, isrc: t.isrc,
             artists: [{ id: String(t.artist.id), name: t.artist.name }],
             album: { id: String(t.album.id), title: t.album.title } };
  }) };
}
