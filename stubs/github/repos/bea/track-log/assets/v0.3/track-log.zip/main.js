// Track Log 0.3: counts how often each song was played.
var plays = {};
hooks.player = function (event, json) {
  if (event !== 'track') return;
  var title = JSON.parse(json).title;
  plays[title] = (plays[title] || 0) + 1;
};
