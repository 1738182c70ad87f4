// Stand-in for the Facebook SDK core (facebook-core is served, but it needs an app id and client token and talks to Facebook's servers on start and when it flushes events): the kinds of extra SDK logging.
package com.facebook;

public enum LoggingBehavior {
    REQUESTS,
    INCLUDE_ACCESS_TOKENS,
    INCLUDE_RAW_RESPONSES,
    CACHE,
    APP_EVENTS,
    DEVELOPER_ERRORS,
    GRAPH_API_DEBUG_WARNING,
    GRAPH_API_DEBUG_INFO
}
