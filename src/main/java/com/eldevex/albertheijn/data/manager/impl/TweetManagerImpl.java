package com.eldevex.albertheijn.data.manager.impl;

import com.eldevex.albertheijn.data.manager.TweetManager;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.util.Log;

/**
 * Plain stand-in: the Twitter service this manager fronted can't be had, so no tweet is sent and the
 * registered TweetListeners are told it failed.
 */
public class TweetManagerImpl implements TweetManager {

    @Override
    public void tweet(String tweet) {
        Log.w("Twitter is not available; tweet not sent");
        NotificationCenter.defaultCenter().postTwitterErrorNotification(this, tweet);
    }
}
