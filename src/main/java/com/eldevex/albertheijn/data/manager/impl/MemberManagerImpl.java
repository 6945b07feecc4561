/*
 * Manages member accounts against a REST backend. It creates anonymous or email-based members,
 * subscribes them to a membership type, logs in existing members, merges accounts, stores, reads
 * and removes loyalty card numbers, sends password reminders and fetches a disclaimer document.
 * Each network method builds a ConnectionTask and runs it synchronously through
 * ConnectionManager.performTask. It then maps the HTTP status, or an error code parsed from the
 * body, to a return value or an exception. The async variants wrap these calls in AsyncTask and
 * report the outcome through NotificationCenter. Shared state is the lock-guarded active member,
 * the listener list, a per-thread last loyalty-card error and at most one card removal in flight.
 */
package com.eldevex.albertheijn.data.manager.impl;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.domain.CMSDocument;
import com.eldevex.albertheijn.data.domain.member.CardType;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.domain.member.MembershipType;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.exceptions.AppieXMLDataException;
import com.eldevex.albertheijn.exceptions.BadCredentialsException;
import com.eldevex.albertheijn.exceptions.EmailAlreadyInUseException;
import com.eldevex.albertheijn.exceptions.EmailNotConfirmedException;
import com.eldevex.albertheijn.exceptions.InvalidServerResponseException;
import com.eldevex.albertheijn.exceptions.PasswordValidationException;
import com.eldevex.albertheijn.listener.MemberManagerListener;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.ConnectionTaskActionParameters;
import com.eldevex.albertheijn.network.NetworkCache;
import com.eldevex.albertheijn.network.UrlParameters;
import com.eldevex.albertheijn.network.impl.ConnectionDeleteTask;
import com.eldevex.albertheijn.network.impl.ConnectionGetTask;
import com.eldevex.albertheijn.network.impl.ConnectionPostTask;
import com.eldevex.albertheijn.network.impl.ConnectionPutTask;
import com.eldevex.albertheijn.network.impl.NetworkCacheImpl;
import com.eldevex.albertheijn.network.protocol.Response;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.network.result.AppieErrorMessage;
import com.eldevex.albertheijn.notification.AppieCallbackNotifications;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.AsyncTask;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.XmlParserFactory;
import com.eldevex.albertheijn.xml.parsing.common.CMSSiteTargetXmlParser;
import com.eldevex.albertheijn.xml.parsing.common.RestErrorXmlParser;
import com.eldevex.albertheijn.xml.parsing.member.LoyaltyCardParser;
import com.eldevex.albertheijn.xml.parsing.member.MemberAccountParser;
import com.eldevex.albertheijn.xml.parsing.member.MemberPasswordXmlParser;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

/**
 * MemberManager implementation for member accounts
 */
@Singleton
public class MemberManagerImpl implements MemberManager {

    /**
     * Runs every request here, and its Response is checked for null in most callers. Where a
     * caller does not check, a null response ends in an exception inside that caller's catch
     * block.
     */
    @Inject
    private ConnectionManager connectionManager;

    /**
     * Read and written only inside synchronized(this) blocks, so getActiveMember, hasActiveMember
     * and setActiveMember all see one consistent value.
     */
    private Member activeMember;

    /**
     * Listeners receive memberCreated when a member is created or logged in, and
     * activeMemberChanged from setActiveMember. The list allows duplicates, so a listener added
     * twice is called twice per event.
     */
    private final List<MemberManagerListener> memberManagerListeners = new CopyOnWriteArrayList<MemberManagerListener>();

    /**
     * Local record of whether a member has a saved loyalty card of each type. saveLoyaltyCard and
     * removeLoyaltyCard update it, and the memberHasSavedLoyaltyCard methods read it without any
     * network call.
     */
    @Inject
    private AppiePreferences appiePreferences;

    /**
     * Shared cache from the singleton accessor. Its "bonus" and "bonus-timeout" entries are
     * cleared after a card is stored or removed, so later lookups under those keys find nothing
     * cached.
     */
    private NetworkCache<String, Serializable> networkCache = NetworkCacheImpl.getInstance();

    /**
     * Carries the error of a failed saveLoyaltyCard to asyncSaveLoyaltyCard. This works because
     * both run on the same background thread, and saves on other threads cannot overwrite each
     * other's value.
     */
    private final ThreadLocal<AppieError> loyaltyCardError = new ThreadLocal<AppieError>();

    /**
     * Escapes characters that have a special meaning in XML.
     */
    private static String escapeXml(final String value) {
        // Null passes straight through instead of being escaped.
        if (value == null) {
            return null;
        }
        // The ampersand must be replaced first; doing it later would turn the entities produced by
        // the other replacements into "&amp;lt;" and similar. Example: "a<b&c" becomes
        // "a&lt;b&amp;c".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String generatePassword() {
        String password = null;
        // This GET sends no member credentials, so both no-argument create methods can call it
        // before any member exists.
        ConnectionTask task = new ConnectionGetTask(ConnectionTaskAction.GENERATE_PASSWORD);
        task.setRequireMember(false);
        task.setPriority(ConnectionTask.PRIORITY_BLOCKING);
        Response response = connectionManager.performTask(task);
        // A missing or unsuccessful response leaves password null, which createAndSubscribeMember
        // and createMember() treat as a failed creation.
        if (response != null && response.isSuccessful()) {
            MemberPasswordXmlParser parser;
            try {
                parser = XmlParserFactory.getMemberPasswordXmlParser();
                password = parser.parseResponse(response);

            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure is reported as null rather than thrown, so callers see only one
                // failure value.
                password = null;
            }
        }

        return password;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean subscribeMember(final Member member, final MembershipType membershipType) {
        ConnectionTaskActionParameters actionParameters = new ConnectionTaskActionParameters();
        // The enum's toString value becomes the membership-type action parameter. The create and
        // login methods pass ANDROID or AHACCOUNT here.
        actionParameters.put("membership-type", membershipType.toString());
        ConnectionTask task = new ConnectionPutTask(ConnectionTaskAction.SUBSCRIBE_MEMBERSHIP, actionParameters, null);
        task.setRequireMember(false);
        // The request uses the subscribed member's own id and password, not the active member.
        // This lets the create methods subscribe a member right after creating it.
        task.setUserCredentials(member.getMemberID(), member.getPassword());
        Response response = connectionManager.performTask(task);
        // Only 204 (No Content) counts as success; any other status, including other 2xx codes,
        // returns false. A null response returns false.
        return response != null && response.getStatusCode() == 204;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AppieError mergeAccount(final Member member, final Member anonymousMember) {

        UrlParameters parameters = new UrlParameters();
        // The anonymous member's id travels as the anonymousMemberKey URL parameter. A null
        // anonymousMember throws a NullPointerException here, before any request is sent.
        parameters.add("anonymousMemberKey", anonymousMember.getMemberID());

        ConnectionTask task = new ConnectionPutTask(ConnectionTaskAction.MERGE_ACCOUNT, null, parameters, null);

        Response response = connectionManager.performTask(task);
        // A null return means the merge succeeded, and asyncMergeAccount reads it that way when
        // choosing its notification.
        AppieError error = null;
        if (response == null) {
            // A missing response gets an empty AppieError, so the caller still sees a failure.
            error = new AppieError();
        } else if (!response.isSuccessful()) {
            RestErrorXmlParser parser;
            try {
                parser = new RestErrorXmlParser();
                error = parser.parseResponse(response);
            } catch (Exception e) {
                e.printStackTrace();
                error = null;
            }
        }
        return error;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void asyncMergeAccount(final Member member, final Member anonymousMember) {
        new AsyncTask<AppieError>() {
            @Override
            public AppieError doInBackground() {
                AppieError error = null;
                try {
                    // Any throwable from the merge is printed and leaves error null.
                    error = mergeAccount(member, anonymousMember);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return error;
            }

            @Override
            public void taskComplete(final AppieError result) {
                try {
                    // The merged notification is posted with both ids. The anonymous id is
                    // replaced by null when no anonymous member was given, and the same applies to
                    // the failure notification with its error.
                    if (result == null) {
                        NotificationCenter.defaultCenter().postAccountsMerged(MemberManagerImpl.this,
                                member.getMemberID(), anonymousMember != null ? anonymousMember.getMemberID() : null);
                    } else {
                        NotificationCenter.defaultCenter().postFailedToMergeAccounts(MemberManagerImpl.this,
                                member.getMemberID(), anonymousMember != null ? anonymousMember.getMemberID() : null,
                                result);
                    }
                } catch (NullPointerException e) {
                    // do nothing
                }
            }
        }.execute();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Member createMember(final String password) throws InvalidServerResponseException {
        Member member = null;
        StringEntity entity;
        try {
            // The password is escaped before it goes into the body. For example, "p&w" is sent as
            // <member><password>p&amp;w</password></member> after the XML prolog.
            entity = new StringEntity(
                    "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><member><password>" + escapeXml(password) + "</password></member>");
        } catch (UnsupportedEncodingException e) {
            // The encoding failure is rethrown unchecked, so it escapes the declared
            // InvalidServerResponseException.
            throw new RuntimeException(e);
        }
        ConnectionTask task = new ConnectionPostTask(ConnectionTaskAction.CREATE_MEMBER, entity);
        task.setRequireMember(false);
        task.setPriority(ConnectionTask.PRIORITY_BLOCKING);
        Response response = connectionManager.performTask(task);
        if (response != null && response.isSuccessful()) {
            // The new member's id is taken from the Location header. A successful response without
            // that header throws instead of returning null.
            Header locationHeader = response.getHeader("Location");
            if (locationHeader == null) {
                throw new InvalidServerResponseException("LocationHeader not found in response");
            }
            String location = locationHeader.getValue();
            // Everything after the last slash is the id. For example, "members/abc" has its slash
            // at index 7, so the id is "abc". A slash at index 0 or no slash (-1) creates no
            // member.
            int memberIdStartIndex = location.lastIndexOf('/');
            if (memberIdStartIndex > 0) {
                String memberId = location.substring(memberIdStartIndex + 1);
                member = new Member();
                member.setPassword(password);
                member.setMemberID(memberId);
            } else {
                Log.d("MemberId not found");
            }
        }
        // Null here covers a missing response, an unsuccessful status and a Location without a
        // usable slash.
        if (member == null) {
            Log.e("Member not created!");
        }
        return member;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Member createAndSubscribeMember() {
        Member member = null;
        Log.d("Creating and subscribing member...");

        String password = generatePassword();

        // A null or empty generated password stops the flow before any create request is sent.
        if (null != password && !"".equals(password)) {
            try {
                member = createMember(password);
            } catch (InvalidServerResponseException e) {
                // InvalidServerResponseException is logged and turned into a null member, so this
                // method never throws it.
                Log.w("Error while creating member: " + e.getMessage());
                member = null;
            }

            if (null != member) {
                Log.d("Created new member with id: " + member.getMemberID());

                // Send notification that we have created a new member
                for (MemberManagerListener listener : memberManagerListeners) {
                    // Listeners hear memberCreated before the subscription step, so they learn of
                    // the member even when subscribing then fails and null is returned.
                    listener.memberCreated(member);
                }

                // Subscribes with the ANDROID membership type, and subscribeMember counts only a
                // 204 status as success.
                if (subscribeMember(member, MembershipType.ANDROID)) {
                    Log.d("Member successfully subscribed");
                } else {
                    Log.e("Member could not be subscribed, all tasks will be suspended");
                    // The created member is dropped, so callers get null for both a failed
                    // creation and a failed subscription.
                    member = null;
                }
            }
        } else {
            Log.d("Password generation failed");
        }

        return member;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Member createMember() {
        Member member = null;
        Log.d("Creating and subscribing member...");

        // Same flow as createAndSubscribeMember, but subscribeMember is never called, so a created
        // member is returned unsubscribed.
        String password = generatePassword();

        if (null != password && !"".equals(password)) {
            try {
                member = createMember(password);
            } catch (InvalidServerResponseException e) {
                Log.w("Error while creating member: " + e.getMessage());
                member = null;
            }

            if (null != member) {
                Log.d("Created new member with id: " + member.getMemberID());

                // Send notification that we have created a new member
                for (MemberManagerListener listener : memberManagerListeners) {
                    listener.memberCreated(member);
                }
            }
        } else {
            Log.d("Password generation failed");
        }

        return member;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Member getActiveMember() {
        synchronized (this) {
            // Takes the same lock as setActiveMember, so a read waits while listeners are being
            // notified of a change.
            return this.activeMember;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasActiveMember() {
        synchronized (this) {
            return this.activeMember != null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setActiveMember(Member activeMember) {
        synchronized (this) {
            // The lock is held through the whole listener loop, and listeners run on the caller's
            // thread. Other threads calling getActiveMember block until every listener returns. A
            // listener may call back into these methods on the same thread because Java monitors
            // are reentrant. Null is accepted and passed on to listeners as-is.
            this.activeMember = activeMember;

            // Send notification that we have a new active member
            Log.d("Active member updated, notifying listeners");
            for (MemberManagerListener listener : this.memberManagerListeners) {
                listener.activeMemberChanged(activeMember);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addMemberManagerListener(final MemberManagerListener listener) {
        // The listener list is copy-on-write, so adding or removing while setActiveMember or a
        // create method iterates it is safe.
        this.memberManagerListeners.add(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeMemberManagerListener(final MemberManagerListener listener) {
        // Removes one matching registration. A listener added twice needs two removals, and
        // removing an unregistered listener changes nothing.
        this.memberManagerListeners.remove(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<MemberManagerListener> getMemberManagerListeners() {
        // Returns the live list, not a copy, so changes made through it alter who gets notified.
        return this.memberManagerListeners;
    }

    @Override
    public boolean memberHasSavedLoyaltyCard(Member member, CardType cardType) {
        // Answers from local preferences only; no request reaches the server.
        return this.appiePreferences.hasSavedLoyaltyCard(member, cardType);
    }

    @Override
    public boolean memberHasSavedLoyaltyCard() {
        // Checks the active member's bonus card. When there is no active member, null is passed
        // through to the preference lookup.
        return this.appiePreferences.hasSavedLoyaltyCard(getActiveMember(), CardType.BONUS_CARD);
    }

    @Override
    public boolean saveLoyaltyCard(final Member member, final CardType cardType, final String cardNumber) {

        Response response = null;
        try {
            StringEntity entity = null;
            try {
                // The card number is escaped into the body. For example, "12<3" is sent as
                // <loyaltycard><id>12&lt;3</id></loyaltycard>.
                entity = new StringEntity(
                        "<?xml version=\"1.0\" encoding=\"UTF-8\"?><loyaltycard><id>" + escapeXml(cardNumber)
                                + "</id></loyaltycard>");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            ConnectionTaskActionParameters actionParameters = new ConnectionTaskActionParameters();
            // The card-type parameter uses the same key as removeLoyaltyCard and
            // getSavedLoyaltyCardNumber.
            actionParameters.put("card-type", cardType.toString());

            ConnectionTask task = new ConnectionPutTask(ConnectionTaskAction.STORE_CARD_NUMBER,
                    actionParameters, entity);
            // The member argument never reaches the request; it only keys the local preference
            // below.
            response = connectionManager.performTask(task);
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }

        boolean retVal;
        // A null response reaches this line whenever the try block above failed, and is treated
        // as a failed save.
        if (response != null && response.getStatusCode() == 204) {
            // Only a 204 status counts as stored. The local flag is then set and both bonus cache
            // entries are cleared.
            this.appiePreferences.setSavedLoyaltyCard(member, cardType, true);
            networkCache.clearCache("bonus-timeout");
            networkCache.clearCache("bonus");
            retVal = true;
        } else {
            // Any failure marks the card as not saved locally, even if one was recorded as saved
            // before.
            this.appiePreferences.setSavedLoyaltyCard(member, cardType, false);
            RestErrorXmlParser parser;
            AppieError error = null;
            try {
                parser = new RestErrorXmlParser();
                // A null response skips parsing, and a parse failure is printed. Both leave error
                // null, which is replaced by an empty AppieError below.
                error = response != null ? parser.parseResponse(response) : null;
            } catch (AppieXMLDataException e) {
                e.printStackTrace();
            }
            if (error == null) {
                error = new AppieError();
            }
            // The error is tagged with the STORE_CARD_NUMBER action before it is handed on.
            error.setAction(ConnectionTaskAction.STORE_CARD_NUMBER);
            // A successful save leaves the thread-local untouched. A caller on the same thread
            // could therefore read an older error unless it clears the value first, as
            // asyncSaveLoyaltyCard does.
            loyaltyCardError.set(error);
            retVal = false;
        }
        return retVal;
    }

    @Override
    public synchronized void asyncSaveLoyaltyCard(final Member member, final CardType cardType, final String cardNumber) {

        new AsyncTask<Boolean>() {
            // Set on the background thread in doInBackground and read later in taskComplete.
            private AppieError error;

            @Override
            public Boolean doInBackground() {
                Boolean saved = false;
                // The per-thread error is reset before the save, so taskComplete reports the error
                // from this save attempt only.
                loyaltyCardError.remove();
                try {
                    // Any throwable escaping the save is printed and leaves saved false.
                    saved = saveLoyaltyCard(member, cardType, cardNumber);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // Read on the same thread that ran saveLoyaltyCard, so it holds this attempt's
                // error, or null after a success.
                error = loyaltyCardError.get();
                return saved;
            }

            @Override
            public void taskComplete(final Boolean saved) {
                // saved starts as false and is never null, so unboxing it here cannot fail.
                if (saved) {
                    NotificationCenter.defaultCenter().postSuccessfullySavedBonuskaart(MemberManagerImpl.this);
                } else {
                    NotificationCenter.defaultCenter().postFailedToSaveBonuskaart(MemberManagerImpl.this,
                            error);
                }

            }

        }.execute();

    }

    /**
     * The removal task in flight, or null when none is running. It is guarded by the instance
     * lock, set in removeLoyaltyCard and cleared in the task's finally block.
     */
    private AsyncTask<Response> bonuskaartRemoveTask;

    @Override
    public synchronized void removeLoyaltyCard(final CardType cardType) {

        // The local flag is cleared at once, before the server answers, and even when this call is
        // dropped below because a removal is already running.
        this.appiePreferences.setSavedLoyaltyCard(getActiveMember(), cardType, false);

        // Only one removal runs at a time. A second call during one is logged and ignored, even if
        // it is for a different card type.
        if (bonuskaartRemoveTask == null) {
            bonuskaartRemoveTask = new AsyncTask<Response>() {

                @Override
                public Response doInBackground() {
                    Response response = null;
                    try {

                        ConnectionTaskActionParameters actionParameters = new ConnectionTaskActionParameters();
                        actionParameters.put("card-type", cardType.toString());
                        ConnectionTask task = new ConnectionDeleteTask(ConnectionTaskAction.DELETE_CARD_NUMBER,
                                actionParameters);
                        response = connectionManager.performTask(task);
                        return response;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return response;
                    } finally {
                        // Clearing under the same lock that removeLoyaltyCard holds lets the next
                        // call start a fresh task once this background work has ended.
                        synchronized (MemberManagerImpl.this) {
                            bonuskaartRemoveTask = null;
                        }
                    }
                }

                @Override
                public void taskComplete(final Response response) {

                    if (MemberManagerImpl.this != null) {

                        // The response is null if performTask threw inside doInBackground, and
                        // is then treated as a failed removal.
                        if (response != null && response.getStatusCode() == 204) {
                            // A 204 status clears the same two cache entries as a successful save,
                            // then posts the removal success.
                            networkCache.clearCache("bonus-timeout");
                            networkCache.clearCache("bonus");
                            NotificationCenter.defaultCenter().postSuccessfullyRemovedBonuskaart(
                                    MemberManagerImpl.this);
                        } else {
                            RestErrorXmlParser parser;
                            AppieError error = null;
                            try {
                                parser = new RestErrorXmlParser();
                                // The error stays null when there was no response or its body
                                // could not be parsed, and it is posted as it is.
                                error = response != null ? parser.parseResponse(response) : null;
                            } catch (AppieXMLDataException e) {
                                e.printStackTrace();
                            }
                            // Removal failures go out through the save-failure notification, with
                            // an error that may be null and carries no action tag.
                            NotificationCenter.defaultCenter().postFailedToSaveBonuskaart(MemberManagerImpl.this,
                                    error);
                        }
                    }
                }
            };

            bonuskaartRemoveTask.execute();
        } else {
            Log.d("MemberManagerImpl->removeLoyaltyCard: Probably already loading. so wait...");
        }

    }

    @Override
    public Member createAndSubscribeMember(final String email, final String password)
            throws EmailAlreadyInUseException, PasswordValidationException, InvalidServerResponseException {

        Member member = null;
        Log.d("Creating and subscribing ah.nl-account member...");
        Log.v("With Email:" + email);

        // A null email or password throws an unchecked IllegalArgumentException before any
        // request. It is not in the throws clause.
        if (email == null || password == null) {
            throw new IllegalArgumentException("No email or password is given");
        }

        // The email is lowercased once here. That form goes into the body, the error messages and
        // the returned member.
        String emailLower = email.toLowerCase();

        StringEntity entity;
        try {

            // Both values are escaped. For example, email "a&b" appears as <email>a&amp;b</email>
            // after the password element.
            entity = new StringEntity("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><member><password>"
                    + escapeXml(password) + "</password>" + "<email>" + escapeXml(emailLower) + "</email>" + "</member>");

        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        ConnectionTask task = new ConnectionPostTask(ConnectionTaskAction.CREATE_MEMBER, entity);
        task.setRequireMember(false);
        task.setPriority(ConnectionTask.PRIORITY_BLOCKING);
        Response response = connectionManager.performTask(task);

        if (response != null) {

            if (response.isSuccessful()) {
                Header locationHeader = response.getHeader("Location");

                if (locationHeader == null) {
                    // A successful response without a Location header throws, so callers never get
                    // a member without an id from this path.
                    throw new InvalidServerResponseException("LocationHeader not found in response");
                }

                String location = locationHeader.getValue();
                int memberIdStartIndex = location.lastIndexOf('/');
                if (memberIdStartIndex > 0) {
                    String memberId = location.substring(memberIdStartIndex + 1);
                    member = new Member();
                    member.setPassword(password);
                    member.setMemberID(memberId);
                    // The returned member keeps the password it was created with and the
                    // lowercased email.
                    member.setEmailAddress(emailLower);
                } else {
                    Log.d("MemberId not found");
                }
            } else {
                RestErrorXmlParser parser;
                AppieError error = null;
                try {
                    parser = new RestErrorXmlParser();
                    error = parser.parseResponse(response);
                } catch (AppieXMLDataException e) {
                    e.printStackTrace();
                }

                if (error != null) {
                    String errorCode = error.getCode();
                    Log.v("AppieError: " + errorCode + " | HTTP status-code:" + response.getStatusCode());

                    // Error code VAL107 maps to EmailAlreadyInUseException and VAL003 to
                    // PasswordValidationException. Any other code is only logged and the method
                    // returns null, as it does when the error body cannot be parsed.
                    if ("VAL107".equals(errorCode)) {
                        throw new EmailAlreadyInUseException("Email: " + emailLower + " already in use");
                    } else if ("VAL003".equals(errorCode)) {
                        throw new PasswordValidationException();
                    } else {
                        Log.w("Creating member with email returned an unexpected error");
                        List<AppieErrorMessage> messages = error.getMessages();
                        for (AppieErrorMessage appieErrorMessage : messages) {
                            Log.v("ErrorMessage: " + appieErrorMessage.getLanguageCode() + ":"
                                    + appieErrorMessage.getMessage());
                        }
                    }
                }
            }
        }

        if (null != member) {
            Log.d("Created new member with id: " + member.getMemberID());

            // Send notification that we have created a new member
            for (MemberManagerListener listener : memberManagerListeners) {
                // Listeners are told before the subscription, so they hear of the member even when
                // the AHACCOUNT subscription then fails.
                listener.memberCreated(member);
            }
            if (subscribeMember(member, MembershipType.AHACCOUNT)) {
                Log.d("Member successfully subscribed");
            } else {
                Log.e("Member could not be subscribed, all tasks will be suspended");
                // A failed subscription returns null without an exception, unlike the creation
                // errors above.
                member = null;
            }
        }

        return member;
    }

    @Override
    public void asyncCreateAndSubscribeMember(final String email, final String password) {
        new AsyncTask<Member>() {
            private Exception exception;

            @Override
            public Member doInBackground() {
                Member member = null;
                try {
                    // Both the declared exceptions and IllegalArgumentException are captured here.
                    // A null member with no exception posts the failure with a null cause.
                    member = createAndSubscribeMember(email, password);
                } catch (Exception e) {
                    exception = e;
                }
                return member;
            }

            @Override
            public void taskComplete(final Member result) {
                AppieCallbackNotifications nc = NotificationCenter.defaultCenter();
                if (result != null) {
                    nc.postAaccountMemberCreated(MemberManagerImpl.this, result);
                } else {
                    nc.postFailedToCreateAccountMember(MemberManagerImpl.this, exception);
                }
            }
        }.execute();
    }

    @Override
    public Member createMember(final String email, final String password) throws EmailAlreadyInUseException,
            PasswordValidationException, InvalidServerResponseException {

        Member member = null;
        Log.d("Creating ah.nl-account member...");
        Log.v("With Email:" + email);

        if (email == null || password == null) {
            throw new IllegalArgumentException("No email or password is given");
        }

        String emailLower = email.toLowerCase();

        StringEntity entity;
        try {

            entity = new StringEntity("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><member><password>"
                    + escapeXml(password) + "</password>" + "<email>" + escapeXml(emailLower) + "</email>" + "</member>");

        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        ConnectionTask task = new ConnectionPostTask(ConnectionTaskAction.CREATE_MEMBER, entity);
        task.setRequireMember(false);
        task.setPriority(ConnectionTask.PRIORITY_BLOCKING);
        Response response = connectionManager.performTask(task);

        if (response != null) {

            if (response.isSuccessful()) {
                Header locationHeader = response.getHeader("Location");

                if (locationHeader == null) {
                    throw new InvalidServerResponseException("LocationHeader not found in response");
                }

                String location = locationHeader.getValue();
                int memberIdStartIndex = location.lastIndexOf('/');
                if (memberIdStartIndex > 0) {
                    String memberId = location.substring(memberIdStartIndex + 1);
                    member = new Member();
                    // Unlike createAndSubscribeMember(email, password), the password is not stored
                    // on the returned member; it holds only the id and the lowercased email.
                    member.setMemberID(memberId);
                    member.setEmailAddress(emailLower);
                } else {
                    Log.d("MemberId not found");
                }
            } else {
                RestErrorXmlParser parser;
                AppieError error = null;
                try {
                    parser = new RestErrorXmlParser();
                    error = parser.parseResponse(response);
                } catch (AppieXMLDataException e) {
                    e.printStackTrace();
                }

                if (error != null) {
                    String errorCode = error.getCode();
                    Log.v("AppieError: " + errorCode + " | HTTP status-code:" + response.getStatusCode());

                    if ("VAL107".equals(errorCode)) {
                        // Uses the same error-code mapping as createAndSubscribeMember(email,
                        // password).
                        throw new EmailAlreadyInUseException("Email: " + emailLower + " already in use");
                    } else if ("VAL003".equals(errorCode)) {
                        throw new PasswordValidationException();
                    } else {
                        Log.w("Creating member with email returned an unexpected error");
                        List<AppieErrorMessage> messages = error.getMessages();
                        for (AppieErrorMessage appieErrorMessage : messages) {
                            Log.v("ErrorMessage: " + appieErrorMessage.getLanguageCode() + ":"
                                    + appieErrorMessage.getMessage());
                        }
                    }
                }
            }
        }

        // Returned without subscribing and without calling any listener, unlike the other create
        // methods.
        return member;
    }

    @Override
    public void asyncCreateMember(final String email, final String password) {
        new AsyncTask<Member>() {
            private Exception exception;

            @Override
            public Member doInBackground() {
                Member member = null;
                try {
                    // A null email throws inside this try block, and the exception is posted as
                    // the failure cause.
                    member = createMember(email.toLowerCase(), password);
                } catch (Exception e) {
                    exception = e;
                }
                return member;
            }

            @Override
            public void taskComplete(final Member result) {
                AppieCallbackNotifications nc = NotificationCenter.defaultCenter();
                if (result != null) {
                    nc.postAaccountMemberCreated(MemberManagerImpl.this, result);
                } else {
                    nc.postFailedToCreateAccountMember(MemberManagerImpl.this, exception);
                }
            }
        }.execute();
    }

    @Override
    public String getSavedLoyaltyCardNumber(Member member, CardType cardType) {
        // A null member returns null without sending a request.
        if(member != null) {
            try {
                ConnectionTaskActionParameters actionParameters = new ConnectionTaskActionParameters();
                actionParameters.put("card-type", cardType.toString());
    
                ConnectionTask task = new ConnectionGetTask(
                        ConnectionTaskAction.STORE_CARD_NUMBER, actionParameters);
                // Authenticates with the given member's own id and password.
                task.setUserCredentials(member.getMemberID(), member.getPassword());
    
                Response response = connectionManager.performTask(task);
    
                // Only status 200 is parsed. Any other status returns null, and so does any
                // exception during the request or parsing, which is printed in the catch below.
                if (response.getStatusCode() == 200) {
                    LoyaltyCardParser parser = new LoyaltyCardParser();
                    return parser.parseResponse(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void asyncRequestSavedLoyaltyCardNumber(final Member member, final CardType cardType) {
        new AsyncTask<String>() {
            @Override
            public String doInBackground() {
                String cardNumber = null;
                try {
                    cardNumber = getSavedLoyaltyCardNumber(member, cardType);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return cardNumber;
            }

            @Override
            public void taskComplete(String cardNumber) {
                // Posted on every outcome. A null card number stands for no member, a non-200
                // status and an error alike.
                NotificationCenter.defaultCenter().postReceivedLoyaltyCardNumber(MemberManagerImpl.this, member,
                        cardType, cardNumber);
            }

        }.execute();

    }

    @Override
    public Member loginWithExistingMember(final String email, final String password)
            throws EmailNotConfirmedException, BadCredentialsException {
        Member member = null;
        Log.d("Login with and subscribe ah.nl-account member...");
        Log.v("With Email:" + email);

        if (email == null || password == null) {
            throw new IllegalArgumentException("No email or password is given");
        }
        String emailLower = email.toLowerCase();

        ConnectionTask task = new ConnectionGetTask(ConnectionTaskAction.LOGIN_MEMBER);
        task.setRequireMember(false);
        // Email and password are sent only as the request's user credentials; the GET carries no
        // body.
        task.setUserCredentials(emailLower.toLowerCase(), password);
        Response response = connectionManager.performTask(task);

        if (response != null) {

            if (response.isSuccessful()) {
                try {
                    MemberAccountParser parser = new MemberAccountParser();
                    // A parse failure returns null at once, before any listener call or
                    // subscription.
                    member = parser.parseResponse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

            } else {
                RestErrorXmlParser parser;
                AppieError error = null;
                try {
                    parser = new RestErrorXmlParser();
                    error = parser.parseResponse(response);
                } catch (AppieXMLDataException e) {
                    e.printStackTrace();
                }

                if (error != null) {
                    String errorCode = error.getCode();
                    Log.v("AppieError: " + errorCode + " | HTTP status-code:" + response.getStatusCode());

                    // Error code SEC001 maps to BadCredentialsException and SEC004 to
                    // EmailNotConfirmedException. Any other code is only logged and null is
                    // returned.
                    if ("SEC001".equals(errorCode)) {
                        throw new BadCredentialsException("Email: " + emailLower
                                + " and password do not match an ah.nl-account");
                    } else if ("SEC004".equals(errorCode)) {
                        throw new EmailNotConfirmedException("Email: " + emailLower + " is not yet confirmed");
                    } else {
                        Log.w("Creating member with email returned an unexpected error");
                        List<AppieErrorMessage> messages = error.getMessages();
                        for (AppieErrorMessage appieErrorMessage : messages) {
                            Log.v( "ErrorMessage: " + appieErrorMessage.getLanguageCode() + ":"
                                            + appieErrorMessage.getMessage());
                        }
                    }
                }
            }

        }

        if (null != member) {
            Log.d("Logged in with member-id: " + member.getMemberID());

            // Send notification that we have created a new member
            for (MemberManagerListener listener : memberManagerListeners) {
                // Listeners receive memberCreated for a logged-in existing member as well as for
                // new ones.
                listener.memberCreated(member);
            }

            if (subscribeMember(member, MembershipType.AHACCOUNT)) {
                Log.d("Member successfully subscribed");
                // The member is marked signed in only after the AHACCOUNT subscription succeeds;
                // otherwise null is returned.
                member.setSignedIn(true);
            } else {
                Log.e("Member could not be subscribed, all tasks will be suspended");
                member = null;
            }
        }

        return member;
    }

    @Override
    public void asyncLoginWithExistingMember(final String email, final String password) {
        new AsyncTask<Member>() {
            private Exception exception = null;

            @Override
            public Member doInBackground() {
                Member member = null;
                try {
                    member = loginWithExistingMember(email, password);
                } catch (Exception e) {
                    // IllegalArgumentException for a null email or password lands here too and is
                    // posted as the failure cause.
                    exception = e;
                }
                return member;
            }

            @Override
            public void taskComplete(final Member result) {
                AppieCallbackNotifications nc = NotificationCenter.defaultCenter();
                if (result != null) {
                    nc.postMemberSignedIn(MemberManagerImpl.this, result);
                } else {
                    nc.postMemberFailedToSignIn(MemberManagerImpl.this, exception);
                }
            }
        }.execute();
    }

    @Override
    public boolean sendPasswordReminder(final String email) {

        boolean success = false;
        if (email == null) {
            return false;
        }
        ConnectionTask task;
        Response response;
        try {
            UrlParameters urlParameters = new UrlParameters();
            // The email is lowercased and sent as a URL parameter, so mixed-case input addresses
            // the same account.
            urlParameters.add("email", email.toLowerCase());

            task = new ConnectionGetTask(ConnectionTaskAction.SEND_PASSWORD_REMINDER, urlParameters);
            task.setRequireMember(false);
            response = connectionManager.performTask(task);
            // Only 202 counts as sent. A null response throws here, and the catch turns that into
            // false.
            if (response.getStatusCode() == 202) {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    @Override
    public void asyncSendPasswordReminder(final String email) {
        new AsyncTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                // Starts as false and sendPasswordReminder returns a primitive, so taskComplete
                // never unboxes a null.
                Boolean success = false;
                try {
                    success = sendPasswordReminder(email);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return success;
            }

            @Override
            public void taskComplete(final Boolean result) {
                AppieCallbackNotifications notificationCenter = NotificationCenter.defaultCenter();
                if (result) {
                    notificationCenter.postPasswordReminderSent(MemberManagerImpl.this, email);
                } else {
                    notificationCenter.postFailedToSendPasswordReminder(MemberManagerImpl.this, email);
                }
            }
        }.execute();
    }

    @Override
    public CMSDocument getSyncDisclaimer() {

        CMSDocument syncDisclaimer;
        UrlParameters params = new UrlParameters();
        // The fixed sitetarget value selects which CMS document the SITE_TARGET request returns.
        params.add("sitetarget", "appie/android/voorwaarden");

        ConnectionGetTask task = new ConnectionGetTask(ConnectionTaskAction.SITE_TARGET, params);

        Response response = this.connectionManager.performTask(task);

        // Null is returned for a missing or unsuccessful response, and also when parsing fails.
        if (null != response && response.isSuccessful()) {
            CMSSiteTargetXmlParser parser;
            try {
                parser = new CMSSiteTargetXmlParser();
                syncDisclaimer = parser.parseResponse(response);
            } catch (Exception e) {
                e.printStackTrace();
                syncDisclaimer = null;
            }

        } else {
            syncDisclaimer = null;
        }

        return syncDisclaimer;

    }

}
