// The bundled deezer catalog script: Deezer's public API read into the catalog's shapes
// (ScriptMetadataSource): search, track, album and artist.
function get(path) {
  var r = http.get("https://api.deezer.com" + path);
  if (r.status !== 200) return null;
  var body = JSON.parse(r.body);
  return body && !body.error ? body : null;
}

function covers(o, key) {
  return o && o[key] ? [{ url: o[key], width: 1000, height: 1000 }] : [];
}

function artistOf(a) {
  return { id: String(a.id), name: a.name, covers: covers(a, "picture_xl") };
}

function trackOf(t, album) {
  var al = t.album || album;
  return {
    id: String(t.id), title: t.title, durationMs: (t.duration || 0) * 1000, isrc: t.isrc,
    explicit: t.explicit_lyrics ? "true" : "false",
    artists: t.artist ? [artistOf(t.artist)] : [],
    album: al ? { id: String(al.id), title: al.title, covers: covers(al, "cover_xl") } : null
  };
}

function albumOf(a) {
  return {
    id: String(a.id), title: a.title, type: a.record_type || "album", releaseDate: a.release_date,
    trackCount: a.nb_tracks || 0, artists: a.artist ? [artistOf(a.artist)] : [], covers: covers(a, "cover_xl")
  };
}

function data(body) {
  return body && body.data ? body.data : [];
}

function search(query) {
  var q = encodeURIComponent(query || "");
  return {
    tracks: data(get("/search?q=" + q)).map(function (t) { return trackOf(t); }),
    albums: data(get("/search/album?q=" + q)).map(albumOf),
    artists: data(get("/search/artist?q=" + q)).map(artistOf)
  };
}

function track(id) {
  var t = get("/track/" + encodeURIComponent(id));
  return t ? trackOf(t) : null;
}

function album(id, offset, limit) {
  var a = get("/album/" + encodeURIComponent(id));
  if (!a) return null;
  var out = albumOf(a);
  var all = a.tracks ? data(a.tracks) : [];
  out.total = all.length;
  out.tracks = all.slice(offset, limit > 0 ? offset + limit : all.length).map(function (t) { return trackOf(t, a); });
  return out;
}

function artist(id, kind, limit) {
  var path = "/artist/" + encodeURIComponent(id);
  if (kind === "top") return { tracks: data(get(path + "/top?limit=" + limit)).map(function (t) { return trackOf(t); }) };
  if (kind === "albums") return { albums: data(get(path + "/albums?limit=" + limit)).map(albumOf) };
  var a = get(path);
  return a ? artistOf(a) : null;
}
