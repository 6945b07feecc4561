package com.eldevex.albertheijn.data.dao;

import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.domain.poll.Poll;
import com.eldevex.albertheijn.data.domain.poll.PollAnswer;

/**
 * Votes are stored per member and per poll, so each member has at most one stored answer for a
 * given poll.
 */
public interface PollDao {

    /**
     * Store poll answer for the specified member.
     * 
     * @param member member to store vote
     * @param poll that was used for member's vote
     * @param pollAnswer member's vote
     * @return true/false if success/failed.
     */
    boolean saveMembersVote(Member member, Poll poll, PollAnswer pollAnswer);

    /**
     * Checks if the member is voted on the given poll.
     * 
     * @param member to check
     * @param poll to check
     * @return PollAnswer the member has give for the given poll. Or {@code null} if member did not vote.
     */
    PollAnswer membersVoteOnPoll(Member member, Poll poll);

    /**
     * This deletes all stored votes for every member and returns true on success.
     */
    boolean clearPolls();
    
}
