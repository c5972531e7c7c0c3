// The mraid object that MRAID creatives use: the SDK serves this file to a creative that loads mraid.js, and calls
// getExpandProperties, onViewableChange and onStateChange on it.
var mraid = (function () {
    var state = "loading";
    var viewable = false;
    var expandProperties = { useCustomClose: false, isModal: true };
    var listeners = { ready: [], stateChange: [], viewableChange: [], error: [] };

    function fire(event, args) {
        listeners[event].slice().forEach(function (listener) {
            listener.apply(null, args);
        });
    }

    function error(message, action) {
        fire("error", [message, action]);
    }

    var api = {
        getVersion: function () {
            return "3.0";
        },
        getState: function () {
            return state;
        },
        isViewable: function () {
            return viewable;
        },
        addEventListener: function (event, listener) {
            if (!listeners[event] || typeof listener !== "function") return error("Unknown event or no listener: " + event, "addEventListener");
            listeners[event].push(listener);
        },
        removeEventListener: function (event, listener) {
            if (!listeners[event]) return error("Unknown event: " + event, "removeEventListener");
            listeners[event] = listener ? listeners[event].filter(function (l) { return l !== listener; }) : [];
        },
        getExpandProperties: function () {
            var copy = {};
            for (var key in expandProperties) copy[key] = expandProperties[key];
            return copy;
        },
        setExpandProperties: function (properties) {
            ["width", "height", "useCustomClose"].forEach(function (key) {
                if (properties && key in properties) expandProperties[key] = properties[key];
            });
        },
        // The page navigates to the link, which the SDK's web view opens and reports as a click.
        open: function (url) {
            if (!url) return error("No url to open", "open");
            window.location.href = url;
        },
        onViewableChange: function (isViewable) {
            viewable = isViewable;
            fire("viewableChange", [isViewable]);
        },
        onStateChange: function (newState) {
            state = newState;
            fire("stateChange", [newState]);
        }
    };

    // Ready once this script has run, after the creative's own scripts that follow it registered their listeners.
    setTimeout(function () {
        state = "default";
        fire("ready", []);
    }, 0);
    return api;
})();
