package com.eldevex.albertheijn.listener;

/**
 * Notified by {@link com.eldevex.albertheijn.notification.NotificationCenter}; a listener registers for the
 * notifications it wants.
 */
public interface FacebookListener {

    void receivedSuccessfullySendPost(Object sender, String message);

    void receivedFailedToSendPost(Object sender, String message);
}
