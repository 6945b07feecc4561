/*
 * Contract for member accounts: the active member, account creation and subscription, login,
 * merging an anonymous account, loyalty cards and password reminders. Several operations come in
 * pairs: a blocking form that returns its result or throws, and an async form that returns void.
 * Listeners of type MemberManagerListener are added, removed and listed through their own calls.
 */
package com.eldevex.albertheijn.data.manager;

import com.eldevex.albertheijn.data.domain.CMSDocument;
import com.eldevex.albertheijn.data.domain.member.CardType;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.domain.member.MembershipType;
import com.eldevex.albertheijn.exceptions.BadCredentialsException;
import com.eldevex.albertheijn.exceptions.EmailAlreadyInUseException;
import com.eldevex.albertheijn.exceptions.EmailNotConfirmedException;
import com.eldevex.albertheijn.exceptions.InvalidServerResponseException;
import com.eldevex.albertheijn.exceptions.PasswordValidationException;
import com.eldevex.albertheijn.listener.MemberManagerListener;
import com.eldevex.albertheijn.network.result.AppieError;

import java.util.List;

/**
 * Manages the member accounts: the active member, creating, subscribing and logging in members, their loyalty
 * cards. Implemented by {@link com.eldevex.albertheijn.data.manager.impl.MemberManagerImpl}.
 */
public interface MemberManager {

    String generatePassword();

    boolean subscribeMember(Member member, MembershipType membershipType);

    /**
     * Returns an AppieError instead of throwing. asyncMergeAccount is its void counterpart.
     */
    AppieError mergeAccount(Member member, Member anonymousMember);

    void asyncMergeAccount(Member member, Member anonymousMember);

    /**
     * This overload takes only a password and may throw InvalidServerResponseException. The
     * no-argument createMember declares no checked exception.
     */
    Member createMember(String password) throws InvalidServerResponseException;

    /**
     * Takes no arguments and declares no checked exception, unlike the e-mail and password
     * overload.
     */
    Member createAndSubscribeMember();

    Member createMember();

    Member getActiveMember();

    boolean hasActiveMember();

    void setActiveMember(Member activeMember);

    void addMemberManagerListener(MemberManagerListener listener);

    void removeMemberManagerListener(MemberManagerListener listener);

    List<MemberManagerListener> getMemberManagerListeners();

    /**
     * Asks about one card type for the given member. The no-argument overload below takes neither
     * member nor card type.
     */
    boolean memberHasSavedLoyaltyCard(Member member, CardType cardType);

    boolean memberHasSavedLoyaltyCard();

    boolean saveLoyaltyCard(Member member, CardType cardType, String cardNumber);

    /**
     * The void counterpart of saveLoyaltyCard, taking the same three arguments.
     */
    void asyncSaveLoyaltyCard(Member member, CardType cardType, String cardNumber);

    /**
     * Takes only a card type, unlike the save calls, which also take a member.
     */
    void removeLoyaltyCard(CardType cardType);

    /**
     * Declares three checked exceptions: e-mail in use, password validation, and an invalid server
     * response. The async form below declares none.
     */
    Member createAndSubscribeMember(String email, String password) throws EmailAlreadyInUseException, PasswordValidationException, InvalidServerResponseException;

    void asyncCreateAndSubscribeMember(String email, String password);

    Member createMember(String email, String password) throws EmailAlreadyInUseException, PasswordValidationException, InvalidServerResponseException;

    void asyncCreateMember(String email, String password);

    /**
     * The blocking lookup returns the number directly. asyncRequestSavedLoyaltyCardNumber is the
     * void counterpart.
     */
    String getSavedLoyaltyCardNumber(Member member, CardType cardType);

    void asyncRequestSavedLoyaltyCardNumber(Member member, CardType cardType);

    /**
     * Reports an unconfirmed e-mail or bad credentials as checked exceptions. The async form
     * declares none.
     */
    Member loginWithExistingMember(String email, String password) throws EmailNotConfirmedException, BadCredentialsException;

    void asyncLoginWithExistingMember(String email, String password);

    /**
     * Returns a boolean outcome. asyncSendPasswordReminder is its void counterpart.
     */
    boolean sendPasswordReminder(String email);

    void asyncSendPasswordReminder(String email);

    CMSDocument getSyncDisclaimer();
}
