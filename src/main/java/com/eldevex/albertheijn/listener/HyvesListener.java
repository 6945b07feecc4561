package com.eldevex.albertheijn.listener;

/**
 * Told by the {@link com.eldevex.albertheijn.data.manager.HyvesManager} whether a message was posted.
 */
public interface HyvesListener {

    void postHyvesSentNotification(String message);

    void postHyvesErrorNotification(String message);
}
