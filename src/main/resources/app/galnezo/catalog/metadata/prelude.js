// Runs before every catalog script. __host(method, url, headersJson, body) and __userAgent are set
// by the engine; the engine calls __call(name, argsJson) and parses what it returns as JSON.
var __global = this;

var http = {
  request: function (method, url, headers, body) {
    return JSON.parse(__host(method, url, JSON.stringify(headers || {}), body));
  },
  get: function (url, headers) {
    return http.request("GET", url, headers);
  },
  post: function (url, body, headers) {
    return http.request("POST", url, headers, body);
  }
};

// Calls the script's function of that name with the decoded arguments; a missing function
// answers null.
function __call(name, argsJson) {
  var fn = __global[name];
  if (typeof fn !== "function") return "null";
  var result = fn.apply(__global, JSON.parse(argsJson));
  return JSON.stringify(result === undefined ? null : result);
}
