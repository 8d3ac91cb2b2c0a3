// The bundled ytmusic catalog script: YouTube Music's InnerTube API, signed out, read into the
// catalog's shapes (ScriptMetadataSource): search, track, album and artist.
var homeCountry = "US";

function initialize(params) {
  if (params && params.homeCountry) homeCountry = params.homeCountry;
}

function call(endpoint, body) {
  body.context = { client: { clientName: "WEB_REMIX", clientVersion: "1.20240101.01.00", hl: "en", gl: homeCountry } };
  var r = http.post("https://music.youtube.com/youtubei/v1/" + endpoint + "?prettyPrint=false", JSON.stringify(body),
    { "Content-Type": "application/json", "Origin": "https://music.youtube.com" });
  return r.status === 200 ? JSON.parse(r.body) : null;
}

function runs(t) {
  return t && t.runs ? t.runs : [];
}

function text(t) {
  return runs(t).map(function (r) { return r.text; }).join("");
}

function browseOf(o) {
  return o && o.navigationEndpoint && o.navigationEndpoint.browseEndpoint;
}

function pageType(o) {
  var b = browseOf(o);
  var c = b && b.browseEndpointContextSupportedConfigs;
  return c && c.browseEndpointContextMusicConfig ? c.browseEndpointContextMusicConfig.pageType : null;
}

// The runs that link to a page of that type ("MUSIC_PAGE_TYPE_ARTIST", "..._ALBUM").
function links(t, type) {
  return runs(t).filter(function (r) { return pageType(r) === "MUSIC_PAGE_TYPE_" + type; });
}

function durationMs(s) {
  var m = /^(\d+):(\d\d)$/.exec(s || "");
  return m ? (parseInt(m[1], 10) * 60 + parseInt(m[2], 10)) * 1000 : 0;
}

function covers(thumbnail) {
  var r = thumbnail && (thumbnail.musicThumbnailRenderer || thumbnail);
  var list = r && r.thumbnail ? r.thumbnail.thumbnails : (r && r.thumbnails) || [];
  return list.map(function (c) { return { url: c.url, width: c.width, height: c.height }; });
}

function artistsOf(t) {
  return links(t, "ARTIST").map(function (r) { return { id: browseOf(r).browseId, name: r.text }; });
}

function albumRef(t, art) {
  var a = links(t, "ALBUM")[0];
  return a ? { id: browseOf(a).browseId, title: a.text, covers: art } : null;
}

function column(row, i) {
  var c = row.flexColumns && row.flexColumns[i];
  return c ? c.musicResponsiveListItemFlexColumnRenderer.text : null;
}

// A song row (search or a page's list); album is the page's album when the row names none.
function trackRow(row, album) {
  var second = column(row, 1);
  var last = runs(second).length ? runs(second)[runs(second).length - 1].text : "";
  var fixed = row.fixedColumns && row.fixedColumns[0] ? text(row.fixedColumns[0].musicResponsiveListItemFixedColumnRenderer.text) : last;
  return {
    id: row.playlistItemData.videoId, title: text(column(row, 0)), durationMs: durationMs(fixed), explicit: "false",
    artists: artistsOf(second), album: albumRef(second, covers(row.thumbnail)) || album
  };
}

function collectionRow(row) {
  var b = browseOf(row);
  var subtitle = column(row, 1);
  if (pageType(row) === "MUSIC_PAGE_TYPE_ARTIST") return { kind: "artist", value: { id: b.browseId, name: text(column(row, 0)), covers: covers(row.thumbnail) } };
  var parts = runs(subtitle);
  return {
    kind: "album",
    value: {
      id: b.browseId, title: text(column(row, 0)), type: parts.length ? parts[0].text.toLowerCase() : "album",
      releaseDate: parts.length ? parts[parts.length - 1].text : null, artists: artistsOf(subtitle), covers: covers(row.thumbnail)
    }
  };
}

function sections(content) {
  var tabs = content && content.tabs;
  var list = tabs && tabs[0].tabRenderer.content ? tabs[0].tabRenderer.content.sectionListRenderer : null;
  return list ? list.contents : [];
}

function search(query) {
  var out = { tracks: [], albums: [], artists: [] };
  var body = call("search", { query: query || "" });
  var contents = body && body.contents ? sections(body.contents.tabbedSearchResultsRenderer) : [];
  contents.forEach(function (s) {
    (s.musicShelfRenderer ? s.musicShelfRenderer.contents : []).forEach(function (item) {
      var row = item.musicResponsiveListItemRenderer;
      if (!row) return;
      if (row.playlistItemData) {
        out.tracks.push(trackRow(row, null));
      } else if (browseOf(row)) {
        var c = collectionRow(row);
        (c.kind === "artist" ? out.artists : out.albums).push(c.value);
      }
    });
  });
  return out;
}

function track(id) {
  var body = call("next", { videoId: id });
  var panel = body && body.contents ? body.contents.singleColumnMusicWatchNextResultsRenderer.playlist.playlistPanelRenderer.contents : [];
  for (var i = 0; i < panel.length; i++) {
    var v = panel[i].playlistPanelVideoRenderer;
    if (!v || v.videoId !== id) continue;
    return {
      id: v.videoId, title: text(v.title), durationMs: durationMs(text(v.lengthText)), explicit: "false",
      artists: artistsOf(v.longBylineText), album: albumRef(v.longBylineText, covers(v.thumbnail))
    };
  }
  return null;
}

function album(id, offset, limit) {
  var body = call("browse", { browseId: id });
  var page = body && body.contents && body.contents.twoColumnBrowseResultsRenderer;
  if (!page) return null;
  var header = sections(page)[0].musicResponsiveHeaderRenderer;
  var sub = runs(header.subtitle);
  var art = covers(header.thumbnail);
  var ref = { id: id, title: text(header.title), covers: art };
  var rows = page.secondaryContents.sectionListRenderer.contents[0].musicShelfRenderer.contents;
  var tracks = rows.map(function (r) { return trackRow(r.musicResponsiveListItemRenderer, ref); });
  return {
    id: id, title: ref.title, type: sub.length ? sub[0].text.toLowerCase() : "album",
    releaseDate: sub.length ? sub[sub.length - 1].text : null, trackCount: tracks.length,
    artists: artistsOf(header.straplineTextOne), covers: art, total: tracks.length,
    tracks: tracks.slice(offset, limit > 0 ? offset + limit : tracks.length)
  };
}

function artist(id, kind, limit) {
  var body = call("browse", { browseId: id });
  var page = body && body.contents && body.contents.singleColumnBrowseResultsRenderer;
  if (!page) return null;
  var parts = sections(page);
  if (kind === "top") {
    var shelf = parts.filter(function (s) { return s.musicShelfRenderer; })[0];
    var rows = shelf ? shelf.musicShelfRenderer.contents : [];
    return { tracks: rows.slice(0, limit).map(function (r) { return trackRow(r.musicResponsiveListItemRenderer, null); }) };
  }
  if (kind === "albums") {
    var albums = [];
    parts.forEach(function (s) {
      (s.musicCarouselShelfRenderer ? s.musicCarouselShelfRenderer.contents : []).forEach(function (item) {
        var r = item.musicTwoRowItemRenderer;
        var sub = runs(r.subtitle);
        albums.push({
          id: browseOf(r).browseId, title: text(r.title), type: sub.length ? sub[0].text.toLowerCase() : "album",
          releaseDate: sub.length ? sub[sub.length - 1].text : null, artists: [], covers: covers(r.thumbnailRenderer)
        });
      });
    });
    return { albums: albums.slice(0, limit) };
  }
  var h = body.header && body.header.musicImmersiveHeaderRenderer;
  return h ? { id: id, name: text(h.title), covers: covers(h.thumbnail) } : null;
}
