/*
 * Contract for polls and feedback: fetching a poll and the feedback header, sending feedback and
 * votes, and keeping a poll history per member. getPoll and getFeedbackHeader return void, so the
 * call itself gives no result.
 */
package com.eldevex.albertheijn.data.manager;

import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.domain.poll.Poll;
import com.eldevex.albertheijn.data.domain.poll.PollAnswer;

/**
 * The Feedback manager. Implemented by {@link com.eldevex.albertheijn.data.manager.impl.FeedbackManagerImpl}.
 */
public interface FeedbackManager {

    void getPoll();

    boolean didMemberAlreadyVoteOnPoll(Member member, Poll poll);

    void getFeedbackHeader();

    void sendFeedback(String email, String message);

    void sendVoteOnPollWithAnswer(Member member, Poll poll, PollAnswer answer);

    void removePollHistory();
}
