package com.eldevex.albertheijn.data.manager;

/**
 * The Twitter manager: sends a tweet for the member; the {@link com.eldevex.albertheijn.listener.TweetListener}s
 * registered with the {@link com.eldevex.albertheijn.notification.NotificationCenter} hear how it went.
 */
public interface TweetManager {

    void tweet(String tweet);
}
