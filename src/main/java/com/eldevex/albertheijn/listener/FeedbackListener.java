/*
 * Callbacks for feedback and polls: one error method with an AppieError, and success methods for a
 * received poll, a sent poll answer, a received header and sent feedback.
 */
package com.eldevex.albertheijn.listener;

import com.eldevex.albertheijn.data.domain.poll.Poll;
import com.eldevex.albertheijn.network.result.AppieError;

/**
 * Notified by {@link com.eldevex.albertheijn.notification.NotificationCenter}; a listener registers for the
 * notifications it wants.
 */
public interface FeedbackListener {

    void receiveFeedbackErrorNotification(Object sender, AppieError error);

    void receiveFeedbackPollAnswerSentSuccessfully(Object sender, Poll poll);

    void receiveFeedbackPollReceivedNotification(Object sender, Poll poll);

    void receiveFeedbackHeaderReceivedNotification(Object sender, String header);

    void receiveFeedbackSentSuccessfullyNotification(Object sender);
}
