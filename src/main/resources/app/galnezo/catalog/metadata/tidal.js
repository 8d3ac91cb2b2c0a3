// The bundled tidal catalog script: TIDAL's API (v1) read into the catalog's shapes
// (ScriptMetadataSource): search, track, album and artist.
var countryCode = "US";

function initialize(params) {
  if (params && params.countryCode) countryCode = params.countryCode;
}

function get(path, query) {
  var url = "https://api.tidal.com/v1" + path + "?countryCode=" + encodeURIComponent(countryCode) + (query ? "&" + query : "");
  var r = http.get(url);
  return r.status === 200 ? JSON.parse(r.body) : null;
}

// Image ids ("ab12-cd34-...") are paths under resources.tidal.com.
function covers(image) {
  return image ? [{ url: "https://resources.tidal.com/images/" + image.split("-").join("/") + "/1280x1280.jpg", width: 1280, height: 1280 }] : [];
}

function artistOf(a) {
  return { id: String(a.id), name: a.name, covers: covers(a.picture) };
}

function trackOf(t) {
  return {
    id: String(t.id), title: t.title, durationMs: (t.duration || 0) * 1000, isrc: t.isrc,
    explicit: t.explicit ? "true" : "false",
    artists: (t.artists || []).map(artistOf),
    album: t.album ? { id: String(t.album.id), title: t.album.title, covers: covers(t.album.cover) } : null
  };
}

function albumOf(a) {
  return {
    id: String(a.id), title: a.title, type: (a.type || "ALBUM").toLowerCase(), releaseDate: a.releaseDate,
    trackCount: a.numberOfTracks || 0, artists: (a.artists || []).map(artistOf), covers: covers(a.cover)
  };
}

function items(body) {
  return body && body.items ? body.items : [];
}

function search(query) {
  var body = get("/search", "types=TRACKS,ALBUMS,ARTISTS&limit=50&query=" + encodeURIComponent(query || "")) || {};
  return {
    tracks: items(body.tracks).map(trackOf),
    albums: items(body.albums).map(albumOf),
    artists: items(body.artists).map(artistOf)
  };
}

function track(id) {
  var t = get("/tracks/" + encodeURIComponent(id));
  return t ? trackOf(t) : null;
}

function album(id, offset, limit) {
  var a = get("/albums/" + encodeURIComponent(id));
  if (!a) return null;
  var out = albumOf(a);
  var page = get("/albums/" + encodeURIComponent(id) + "/tracks", "offset=" + offset + "&limit=" + (limit > 0 ? limit : 100)) || {};
  out.total = page.totalNumberOfItems || a.numberOfTracks || 0;
  out.tracks = items(page).map(trackOf);
  return out;
}

function artist(id, kind, limit) {
  var path = "/artists/" + encodeURIComponent(id);
  if (kind === "top") return { tracks: items(get(path + "/toptracks", "limit=" + limit)).map(trackOf) };
  if (kind === "albums") return { albums: items(get(path + "/albums", "limit=" + limit)).map(albumOf) };
  var a = get(path);
  return a ? artistOf(a) : null;
}
