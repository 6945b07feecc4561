package com.eldevex.albertheijn.util;

import com.eldevex.albertheijn.data.domain.member.CardType;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.domain.settings.FacebookCredentials;
import com.eldevex.albertheijn.data.domain.settings.HyvesCredentials;
import com.eldevex.albertheijn.data.domain.settings.TwitterCredentials;

import java.util.Calendar;
import java.util.Date;

/**
 * Appie Preferences interface.
 */
public interface AppiePreferences {
    public static final long DEFAULT_PREF_FACEBOOK_EXPIRE = -1;
    public static final String DEFAULT_PREF_TWITTER_USER_NAME_VALUE = null;
    public static final String DEFAULT_PREF_TWITTER_PASSWORD_VALUE = null;
    public static final String DEFAULT_PREF_FACEBOOK_OAUTH = null;
    public static final String DEFAULT_PREF_HYVES_USER_NAME_VALUE = null;
    public static final String DEFAULT_PREF_HYVES_PASSWORD_VALUE = null;
    public static final boolean DEFAULT_PREF_SETTINGS_COUNT_ITEMS_INDIVIDUALLY_VALUE = false;
    public static final boolean DEFAULT_PREF_SETTINGS_COUNT_NOTES_VALUE = false;

    /**
     * Is synchronization enabled.
     *
     * @return boolean
     */
    public boolean isSynchronizationEnabled();


    /**
     * Is synchronization used, for first time scenario's.
     *
     * @return boolean
     */
    public boolean isSynchronizationUsed();


    /**
     * Is recipe synchronization used, for first time scenario's.
     *
     * @return boolean
     */
    public boolean isRecipesSynchronizationUsed();


    /**
     * Set seens status to synchronization.
     *
     * @return true if successful
     */
    public boolean setSynchronizationUsed();


    /**
     * Set seens status to recipe synchronization.
     *
     * @return true if successful
     */
    public boolean setRecipesSynchronizationUsed();


    /**
     * Set synchronization.
     *
     * @param synchronization flag
     * @return true if successful
     */
    public boolean setSynchronization(boolean synchronization);

    /**
     * Set synchronization date.
     *
     * @param recipeSynchronizationDate to set
     * @return true if successful
     */
    public boolean setRecipesSynchronizationDate(long recipeSynchronizationDate);

    /**
     * Returns date from last recipe synchronization.
     *
     * @return date
     */
    public long getRecipesSynchronizationDate();


    /**
     * Set recipes synchronization.
     *
     * @param synchronization flag
     * @return true if successful
     */
    public boolean setRecipesSynchronization(boolean synchronization);



    /**
     * Is recipe synchronization enabled.
     *
     * @return boolean
     */
    public boolean isRecipesSynchronizationEnabled();


    /**
     * Returns count scanned products.
     *
     * @return int
     */
    public int getCountScanned();


    /**
     * Set count scanned products.
     *
     * @param countScanned value
     * @return true if successful
     */
    public boolean setCountScanned(int countScanned);


    /**
     * Is first time startup after install.
     *
     * @return true if first startup after install
     */
    public boolean isFirstTimeStartupAfterInstall();


    /**
     * Return if it's the first startup after install.
     * If true, the value will be set to false for consecutive calls of this method.
     *
     * @return true if first startup after install
     */
    public boolean getFirstTimeStartupAfterInstall();


    /**
     * Is first time using animated recipe spinner.
     *
     * @return true if for first time
     */
    public boolean isFirstTimeRecipeSpinner();

    /**
     * Is first time using animated recipe spinner after Appie version 1.6.2
     *
     * @return true if for first time
     */
    public boolean isFirstTimeRecipeSpinner_1_6_2_OrHigher();


    /**
     * Is first time using cookview.
     *
     * @return true if for first time
     */
    public boolean isFirstTimeCookview();


    /**
     * Store member.
     *
     * @param memberToStore instance.
     * @return true if successful
     */
    public boolean storeMember(Member memberToStore);


    /**
     * Store anonymous member.
     *
     * @param memberToStore instance.
     * @return true if successful
     */
    public boolean storeAnonymousMember(Member memberToStore);


    /**
     * Get stored member.
     *
     * @return member instance.
     */
    public Member getStoredMember();


    /**
     * Get stored anonymous member.
     *
     * @return member instance.
     */
    public Member getAnonymousMember();


    /**
     * Sets the common autosuggest checksum.
     *
     * @param autoSuggestChecksum to store
     * @return true if successful
     */
    boolean setCommonAutosuggestChecksum(final String autoSuggestChecksum);


    /**
     * Returns the common autosuggest checksum from storage.
     *
     * @return autosuggest checksum
     */
    public String getCommonAutosuggestChecksum();


    /**
     * Returns true if user is already used this application.
     *
     * @return true if user already used application
     */
    public boolean isExistingUser();


    /**
     * Set existing user.
     *
     * @param isExistingUser flag
     */
    public void setExistingUser(boolean isExistingUser);


    /**
     * Return true if loyalty card has been saved for given member and given card type.
     *
     * @param member   to verfy for
     * @param cardType to verify for
     * @return true if loyalty card has been stored
     */
    public boolean hasSavedLoyaltyCard(final Member member, final CardType cardType);


    /**
     * Set true if loyalty card has been saved for given member and given card type or false if not stored.
     *
     * @param member   to verfy for
     * @param cardType to verify for
     * @param stored   true if the card has been stored
     */
    public void setSavedLoyaltyCard(final Member member, final CardType cardType, boolean stored);


    /**
     * Check if to show location services alert dialog.
     *
     * @return boolean indicating false if to show dialog.
     */
    public boolean isLocationServicesDialogHidden();


    /**
     * Hide alert dialog for location services.
     *
     * @param hide is true, otherwise false.
     * @return true if successful.
     */
    public boolean hideLocationServicesDialog(boolean hide);


    /**
     * Set Facebook credentials.
     *
     * @param accessToken to store.
     * @param dateExpire  date value for expiry (long)
     * @return true if successful.
     */
    public boolean setFacebookCredentials(String accessToken, long dateExpire);


    /**
     * Returns Facebook credentials from storage.
     *
     * @return Facebook credentials.
     */
    public FacebookCredentials getFacebookCredentials();


    /**
     * Set Twitter credentials.
     *
     * @param userName of the account.
     * @param password of the account.
     * @return true if successful.
     */
    public boolean setTwitterCredentials(String userName, String password);


    /**
     * Returns Twitter credentials from storage.
     *
     * @return Twitter credentials.
     */
    public TwitterCredentials getTwitterCredentials();


    /**
     * Set Hyves credentials.
     *
     * @param userName to store
     * @param password to store
     * @return true if successful.
     */
    public boolean setHyvesCredentials(String userName, String password);


    /**
     * Returns Hyves credentials from storage.
     *
     * @return Hyves credentials credentials
     */
    public HyvesCredentials getHyvesCredentials();


    /**
     * Sets the flag to determine if items are to be counted individually or as one.
     *
     * @param countItemsIndividually whether items are to be counted as a group or individually
     * @return true if successful
     */
    public boolean setCountShoppingListItemsIndividually(boolean countItemsIndividually);


    /**
     * Returns the flag if given items must be counted individually.
     *
     * @return the flag
     */
    public boolean isCountShoppingListItemsIndividually();


    /**
     * Sets the flag to determine if items are to be displayed with their count.
     *
     * @param countNotes whether the item counts need to be displayed.
     * @return true if successful
     */
    public boolean setCountNotes(boolean countNotes);


    /**
     * Returns the flag if item counts must be displayed.
     *
     * @return the flag
     */
    public boolean isCountNotes();


    /**
     * Sets the boolean that indicates if time traveling mode is active.
     *
     * @param enabled to set.
     */
    public boolean setTimetravelMode(boolean enabled);


    /**
     * Returns the boolean indicating if time traveling mode is active.
     *
     * @return if time travel mode is active
     */
    public boolean isRunningInTimetravelMode();


    /**
     * Sets the timetravel proxy server.
     *
     * @param proxy to set.
     */
    public boolean setTimetravelProxy(String proxy);


    /**
     * Returns the timetravel proxy server for time traveling.
     *
     * @return timetravel proxy server
     */
    public String getTimetravelProxy();


    /**
     * Sets the timetravel date.
     *
     * @param date the timetravel date for time traveling.
     */
    public boolean setTimetravelDate(Calendar date);


    /**
     * Returns the timetravel date for time traveling.
     *
     * @return timetravel date
     */
    public Calendar getTimetravelDate();


    /**
     * Sets the timetravel host URL.
     *
     * @param hostUrl to set.
     */
    public boolean setTimetravelHost(String hostUrl);


    /**
     * Returns the timetravel host URL for time traveling.
     *
     * @return timetravel host URL
     */
    public String getTimetravelHost();


    /**
     * Sets the timetravel TAN code.
     *
     * @param tanCode to set.
     */
    public boolean setTimetravelTAN(String tanCode);


    /**
     * Returns the timetravel TAN code for time traveling.
     *
     * @return timetravel TAN code
     */
    public String getTimetravelTAN();


    /**
     * Retuns the last date important news was read.
     *
     * @return date
     */
    public Date lastReadImportantNews();


    /**
     * Sets the latest date important news was read.
     *
     * @return true when successful
     */
    public boolean setLastReadImportantNews(Date date);


    /**
     * Clears the stored preferences.
     */
    public void clearPreferences();

}
