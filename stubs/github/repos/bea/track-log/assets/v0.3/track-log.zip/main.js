// Track Log 0.3: counts how often each song was played, in its storage; songs on the phone only
// while its "phone" setting is on, none by the artist its "skip" setting names. A counted song's
// menu offers to forget its count; the "forget-all" button forgets every count.
hooks.player = function (event, json) {
  if (event === 'button' && JSON.parse(json).key === 'forget-all') {
    storage.keys().forEach(function (title) { storage.remove(title); });
    return;
  }
  if (event !== 'track') return;
  var track = JSON.parse(json);
  if (settings.get('phone') === 'false' && /^(content|file):/.test(track.uri)) return;
  if (settings.get('skip') && track.artists === settings.get('skip')) return;
  storage.set(track.title, String(Number(storage.get(track.title) || 0) + 1));
};
hooks.menu = function (json) {
  var item = JSON.parse(json);
  if (item.surface !== 'track-menu' || !storage.get(item.title)) return [];
  return [{title: 'Forget ' + item.title + ' in Track Log', action: 'forget:' + item.title}];
};
hooks.action = function (json) {
  var done = JSON.parse(json);
  if (done.action.indexOf('forget:') === 0) storage.remove(done.action.substring(7));
};
