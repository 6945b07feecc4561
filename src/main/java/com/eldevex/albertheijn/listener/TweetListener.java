package com.eldevex.albertheijn.listener;

/**
 * Notified by {@link com.eldevex.albertheijn.notification.NotificationCenter}; a listener registers for the
 * notifications it wants.
 */
public interface TweetListener {

    void receivedSuccessfullySendTweet(Object sender, String tweet);

    void receivedFailedToSendTweet(Object sender, String tweet);
}
