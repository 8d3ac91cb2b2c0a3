// Track Log 0.3: counts how often each song was played, in its storage.
hooks.player = function (event, json) {
  if (event !== 'track') return;
  var title = JSON.parse(json).title;
  storage.set(title, String(Number(storage.get(title) || 0) + 1));
};
