/*! welredor stand-in engine 1.0 */
// The engine script the stand-in API serves. Queries count events by name; a query's result is
// true (the user is in that segment) once the count reaches its minimum. Changes are reported
// through onStateChange(delta JSON); events it cannot use through onErrors.
var QUERIES = {
    "101": {event: "VideoPlay", min: 1},
    "102": {event: "NewsletterSignup", min: 1},
    "103": {event: "nativoClick", min: 2}
};
var states = {};
var environment = {};

function query_ids() {
    return Object.keys(QUERIES);
}

function init(queryStates, env, history) {
    states = {};
    var recount = [];
    for (var id in QUERIES) {
        if (queryStates[id]) states[id] = queryStates[id];
        else { states[id] = {state: 0, result: false}; recount.push(id); }
    }
    environment = env || {};
    count(history || [], recount, []);
    onStateChange(JSON.stringify(states));
}

function update_environment(env) {
    for (var key in env) environment[key] = env[key];
}

function process_events(events) {
    var errors = [];
    var delta = count(events, Object.keys(QUERIES), errors);
    if (Object.keys(delta).length > 0) onStateChange(JSON.stringify(delta));
    if (errors.length > 0) onErrors(JSON.stringify(errors));
}

function count(events, ids, errors) {
    var delta = {};
    for (var i = 0; i < events.length; i++) {
        var e = events[i];
        if (!e.name) { errors.push("event without a name at " + e.time); continue; }
        for (var j = 0; j < ids.length; j++) {
            var q = QUERIES[ids[j]];
            if (q.event !== e.name) continue;
            var s = states[ids[j]];
            s = states[ids[j]] = {state: s.state + 1, result: s.state + 1 >= q.min};
            delta[ids[j]] = s;
        }
    }
    return delta;
}
