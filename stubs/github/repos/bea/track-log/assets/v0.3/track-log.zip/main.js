// Track Log 0.3: counts how often each song was played, in its storage; songs on the phone only
// while its "phone" setting is on. A counted song's menu offers to forget its count.
hooks.player = function (event, json) {
  if (event !== 'track') return;
  var track = JSON.parse(json);
  if (settings.get('phone') === 'false' && /^(content|file):/.test(track.uri)) return;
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
