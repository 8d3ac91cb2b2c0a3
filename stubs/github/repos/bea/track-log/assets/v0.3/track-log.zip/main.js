// Track Log 0.3: counts how often each song was played, in its storage; songs on the phone only
// while its "phone" setting is on.
hooks.player = function (event, json) {
  if (event !== 'track') return;
  var track = JSON.parse(json);
  if (settings.get('phone') === 'false' && /^(content|file):/.test(track.uri)) return;
  storage.set(track.title, String(Number(storage.get(track.title) || 0) + 1));
};
