// Stand-in for the Facebook SDK core (facebook-core is served, but it needs an app id and client token and talks to Facebook's servers on start and when it flushes events): the kinds of extra SDK logging.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
