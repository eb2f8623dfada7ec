package com.launchdarkly.eventsource.background;

/**
 * A handler for determining the desired behavior in the event of an HTTP error.
 *
 */
public interface ConnectionErrorHandler {
    /**
     * An enumeration of possible actions to take after a connection error.
     */
    enum Action {
        /**
         * The {@link BackgroundEventSource} should proceed to retry the connection.
         */
        PROCEED,
        /**
         * The {@link BackgroundEventSource} should shut down and not attempt to retry the connection.
         */
        SHUTDOWN
    }
}
