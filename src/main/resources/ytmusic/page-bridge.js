// The app's bridge in YouTube Music's watch page (PageBridge injects it after each page load, after
// window.__mspPageGen = <generation>). It answers GalnezoPage.call(id, method, payload) with a
// "result" message and reports the page's player through GalnezoHost: "ready" (with the
// generation), "time" every half second while a video shows, "paused" when it pauses or plays.
(() => {
  const page = window.__mspPageGen;
  const post = (message) => window.GalnezoHost && window.GalnezoHost.postMessage(JSON.stringify(message));
  const video = () => document.querySelector('video');
  const shown = () => new URLSearchParams(location.search).get('v');
  let wanted = null;
  const methods = {
    // Another video: the page goes to its watch page (a new page, so a new generation).
    open: (p) => { location.href = '/watch?v=' + encodeURIComponent(p.videoId); return 'page'; },
    // The video the app wants (null: none); the page plays only that one.
    want: (p) => { wanted = p.videoId; const v = video(); if (v && wanted && shown() === wanted && v.paused) v.play(); return null; },
    seek: (p) => { const v = video(); if (v) v.currentTime = p.ms / 1000; return null; },
    pause: () => { const v = video(); if (v) v.pause(); return null; },
    resume: () => { const v = video(); return v ? v.play().then(() => null) : null; },
  };
  window.GalnezoPage = {
    call(id, method, payload) {
      Promise.resolve()
        .then(() => { if (!methods[method]) throw new Error('no method ' + method); return methods[method](payload || {}); })
        .then((value) => post({ type: 'result', id, ok: true, value: value === undefined ? null : value }),
              (e) => post({ type: 'result', id, ok: false, error: String(e && e.message || e) }));
    },
  };
  if (!window.__mspTimer) {
    window.__mspTimer = setInterval(() => {
      const v = video();
      if (!v || !shown()) return;
      if (wanted === null && !v.paused) v.pause();
      post({ type: 'time', time: { videoId: shown(), positionMs: Math.round(v.currentTime * 1000), playing: !v.paused } });
    }, 500);
    document.addEventListener('play', () => post({ type: 'paused', paused: false }), true);
    document.addEventListener('pause', () => post({ type: 'paused', paused: true }), true);
  }
  post({ type: 'ready', page });
})();
