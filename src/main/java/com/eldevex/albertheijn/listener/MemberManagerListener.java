package com.eldevex.albertheijn.listener;

import com.eldevex.albertheijn.data.domain.member.Member;

/**
 * Told by the member manager when a member is created and when the active member changes.
 */
public interface MemberManagerListener {

    void startMemberCreation();

    void memberCreated(Member member);

    void activeMemberChanged(Member activeMember);

    void memberCreationFailed(String errorMessage);
}
