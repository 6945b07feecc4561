/*
 * Callbacks for account events, mostly in outcome pairs: account creation, sign-in, password
 * reminder and account merging each have a success method and a failure method. The loyalty card
 * number arrives alone. Every method takes the sender first.
 */
package com.eldevex.albertheijn.listener;

import com.eldevex.albertheijn.data.domain.member.CardType;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.network.result.AppieError;

/**
 * Notified by {@link com.eldevex.albertheijn.notification.NotificationCenter}; a listener registers for the
 * notifications it wants.
 */
public interface AccountMemberListener {

    void accountMemberCreated(Object sender, Member member);

    void failedToCreateAccountMember(Object sender, Exception ex);

    void failedToSendPasswordReminder(Object sender, String emailAddress);

    void memberFailedToSignIn(Object sender, Exception ex);

    void memberSignedIn(Object sender, Member member);

    void passwordReminderSent(Object sender, String emailAddress);

    void receivedLoyaltyCardNumber(Object sender, Member member, CardType cardType, String cardNumber);

    /**
     * The failure carries both member ids, as the success does, plus an AppieError.
     */
    void failedMergeAccounts(Object sender, String authenticatedMemberId, String notAuthenticatedMemberId, AppieError error);

    void accountsMerged(Object sender, String authenticatedMemberId, String notAuthenticatedMemberId);
}
