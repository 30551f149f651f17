// Stand-in for the browser page that hosts the Gompa clients, played by Node: jsdom is the browser
// (window, document, localStorage, location on the server's origin, XMLHttpRequest keeping the
// session cookie), toastr with jQuery shows the toasts, and vuex keeps the admin app's store, made
// from the linked file's StateInit.init() and new Mutations(). The linked file's ClientJobs.run
// is handed the store; the process ends with status 1 when it reports a failure.
//   node host.js <linked file .js> [server base URL, default http://127.0.0.1:9000]
"use strict";
const path = require("path");

// jsdom follows only hash changes; here a page change moves the page's URL, where the next page
// would be loaded.
const navigation = require("jsdom/lib/jsdom/living/window/navigation.js");
const { serializeURL } = require("whatwg-url");
navigation.navigate = (window, url) => dom.reconfigure({ url: serializeURL(url) });

const { JSDOM } = require("jsdom");
const [file, base = "http://127.0.0.1:9000"] = process.argv.slice(2);
const dom = new JSDOM("<!DOCTYPE html><body></body>", { url: base + "/gompa/login", pretendToBeVisual: true });
global.window = dom.window;
for (const name of ["document", "localStorage", "location", "XMLHttpRequest", "FormData", "File"]) {
  global[name] = dom.window[name];
}
global.jQuery = global.$ = require("jquery");
global.toastr = require("toastr");

const { createStore } = require("vuex");
const page = require(path.resolve(file));
const store = createStore({ state: page.StateInit.init(), mutations: new page.Mutations() });
page.ClientJobs.run(store).then(failed => {
  dom.window.close();
  process.exitCode = failed > 0 ? 1 : 0;
});
