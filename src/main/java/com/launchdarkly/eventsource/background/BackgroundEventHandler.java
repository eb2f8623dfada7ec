package com.launchdarkly.eventsource.background;

import com.launchdarkly.eventsource.MessageEvent;

/**
 * A handler for SSE events delivered by {@link BackgroundEventSource}.
 *
 */
public interface BackgroundEventHandler {
    /**
     * Called when the stream is opened.
     */
    void onOpen();

    /**
     * Called when the stream is closed.
     */
    void onClosed();

    /**
     * Called when an event is received.
     * @param event the event identifier
     * @param messageEvent a {@link MessageEvent} object encapsulating all the usual properties of an SSE event
     */
    void onMessage(String event, MessageEvent messageEvent);

    /**
     * Called when a comment line is received.
     * @param comment contents of the comment line
     */
    void onComment(String comment);

    /**
     * Called when an error occurs.
     * @param t an exception
     */
    void onError(Throwable t);
}
