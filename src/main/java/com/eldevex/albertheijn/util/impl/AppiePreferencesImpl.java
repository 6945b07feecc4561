package com.eldevex.albertheijn.util.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.domain.member.CardType;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.domain.settings.FacebookCredentials;
import com.eldevex.albertheijn.data.domain.settings.HyvesCredentials;
import com.eldevex.albertheijn.data.domain.settings.TwitterCredentials;
import com.eldevex.albertheijn.guice.ContextProvider;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Implementation of Domain Storage using Shared Preferences as storage mechanism.
 * 
 */
@Singleton
public class AppiePreferencesImpl implements AppiePreferences {

	/** String key for preference under which we store the current credential state */
	private static final String PREF_CREDENTIALS_SIGNED_IN_STATE = "member-signed-in";
	/** String key for preference under which we store the credentialsMemberId */
	private static final String PREF_CREDENTIALS_MEMBER_ID = "credentialsMemberId";
	/** String key for preference under which we store the credentialsPassword */
	private static final String PREF_CREDENTIALS_PASSWORD = "credentialsPassword";
	/** String key for preference under which we store the credentials email */
	private static final String PREF_CREDENTIALS_EMAIL = "member-email";
	/** String key for preference if hyves user name is used */
	private static final String PREF_HYVES_USER_NAME = "hyves_user_name";
	/** String key for preference if hyves password is used */
	private static final String PREF_HYVES_PASSWORD = "hyves_password";
	/** String key for preference if twitter user name is used */
	private static final String PREF_TWITTER_USER_NAME = "twitter_user_name";
	/** String key for preference if twitter password is used */
	private static final String PREF_TWITTER_PASSWORD = "twitter_password";
	/** String key for preference under which we store the facebook access token */
	private static final String PREF_FACEBOOK_TOKEN = "fb_access_token";
	private static final String PREF_FACEBOOK_EXPIRE = "fb_expires_in";
	/** Prefix of the keys that indicate if a loyaltyCard has been stored */
	private static final String PREF_HAS_LOYALTY_CARD_STORED = "hasLoyaltyCardStored";
	/** String key to store CommonContainerChecksum */
	public static final String AUTO_SUGGEST_COMMON_CHECKSUM = "common-checksum";
	/** String key for preference that checks in recipe spinner has been used */
	private static final String RECIPE_SPINNER_FIRST_USE = "recipe_spinner_first_use";
	/** Date of the last read important news */
	private static final String LAST_READ_IMPORTANT_NEWS = "last_read_important_news";
	/** Boolean if user uses cookview for the first time */
	private static final String PREF_COOKVIEW_FIRST_USE = "cookview_first_time";
	/** last used client version */
	private static final String PREF_PREVIOUS_CLIENT_VERSION = "previous_client_version";
	/** Count shopping list items individually */
	private static final String PREF_SETTINGS_COUNT_ITEMS_INDIVIDUALLY = "settingsCountItemsIndividually";
	/** Count shopping list notes */
	private static final String PREF_SETTINGS_COUNT_NOTES = "settingsCountNotes";
	/** Count of scanned products */
	private static final String COUNT_SCANNED_PRODUCTS = "count_scanned_products";
	/** Used to store if user is an existing user */
	private boolean existingUser = false;
    /** String key for preference under which we store the current synchronization state */
    private static final String PREF_SYNCHRONIZATION_ENABLED = "synchronizationEnabled";
    /** String key for preference under which we store if synchronization has ever been used */
    private static final String PREF_SYNCHRONIZATION_USED = "synchronizationUsed";
    /** String key for preference under which we store the current recipes synchronization state */
    private static final String PREF_RECIPES_SYNCHRONIZATION_ENABLED = "recipesSynchronizationEnabled";
    /** String key for preference under which we store if recipes synchronization has ever been used */
    private static final String PREF_RECIPES_SYNCHRONIZATION_USED = "recipesSynchronizationUsed";
    /** String key for preference under which we store the most recent synchronization moment */
    private static final String PREF_RECIPES_SYNCHRONIZATION_DATE = "recipesSynchronizationDate";
    /** String key for preference under which we store the anonymous credentials member ID */
    private static final String PREF_ANONYMOUS_CREDENTIALS_MEMBER_ID = "anonymous-credentialsMemberId";
    /** String key for preference under which we store the anonymous credentials password */
    private static final String PREF_ANONYMOUS_CREDENTIALS_PASSWORD = "anonymous-credentialsPassword";
    /** String key for preference under which we store the anonymous credentials email */
    private static final String PREF_ANONYMOUS_CREDENTIALS_EMAIL = "anonymous-member-email";
    /** String key for preference under which we store the anonymous credentials state */
    private static final String PREF_ANONYMOUS_CREDENTIALS_SIGNED_IN_STATE = "anonymous-member-signed-in";
    /** String key for saving if the dialog asking for location services is hidden */
    private static final String PREF_LOCATION_DIALOG_ENABLED = "locationDialogEnabled";
    /** Store for indicating the user has seen the new recipe (=spinner) UI, for version 1.6.2 or higher */
    private static final String RECIPE_SPINNER_FIRST_USE_1_6_2_OR_HIGHER = "recipe_spinner_first_use_1.6.2_or_higher";
    /** String keys for the timetravel settings */
    private static final String PREF_TIMETRAVEL_DAY_KEY = "timetravelDateDay";
    private static final String PREF_TIMETRAVEL_HOST_KEY = "timetravelHost";
    private static final String PREF_TIMETRAVEL_MODE_KEY = "timetravelMode";
    private static final String PREF_TIMETRAVEL_MONTH_KEY = "timetravelDateMonth";
    private static final String PREF_TIMETRAVEL_PROXY_KEY = "timetravelProxy";
    private static final String PREF_TIMETRAVEL_TAN_KEY = "timetravelTAN";
    private static final String PREF_TIMETRAVEL_YEAR_KEY = "timetravelDateYear";

	/** The preferences instance that holds all preferences relevant for this application */
	private SharedPreferences preferences;
	/** The contextProvider providing our application context for Guice */
	@Inject
	private ContextProvider contextProvider;

	/** Date format */
	private static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Guice creates the singleton through this constructor. Preferences are opened on first use in
	 * getPreferences.
	 */
	@Inject
	public AppiePreferencesImpl() {
	}

	public AppiePreferencesImpl(Context context) {
		// Mode 0 is private mode. This constructor opens the file at once, so the context provider
		// is never needed on this path.
		preferences = context.getSharedPreferences("appie.prefs", Context.MODE_PRIVATE);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasSavedLoyaltyCard(Member member, CardType cardType) {
		// When no member is provided, we should ALWAYS return false since we cannot
		// guarantee that this information has been supplied for the correct user.
		if (member == null) {
			Log.w("Requesting loyaltyCard state for cardType: " + cardType.toString() + " for <null> member");
			return false;
		}

		// The key combines the card type and the member, e.g. card type TYPE and member ID 123
		// give "hasLoyaltyCardStored_type_123", so each member keeps a separate flag per card type
		// and setSavedLoyaltyCard must build exactly the same key.
		String preferenceKey = PREF_HAS_LOYALTY_CARD_STORED + "_" + cardType.toString().toLowerCase() + "_"
				+ member.getMemberID();
		return getPreferences().getBoolean(preferenceKey, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setSavedLoyaltyCard(Member member, CardType cardType, boolean data) {
		// Saving information when no member has been supplied is quite useless.
		if (member != null) {
			SharedPreferences.Editor editor = getPreferences().edit();

			// Must match the key built in hasSavedLoyaltyCard, otherwise the stored flag is never
			// read back. A null member writes nothing, and the reader then answers false.
			String preferenceKey = PREF_HAS_LOYALTY_CARD_STORED + "_" + cardType.toString().toLowerCase() + "_"
					+ member.getMemberID();
			editor.putBoolean(preferenceKey, data);
			// commit writes synchronously; its result is not passed on here.
			editor.commit();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Member getStoredMember() {
		SharedPreferences preferences = getPreferences();
		String memberID = preferences.getString(PREF_CREDENTIALS_MEMBER_ID, null);
		String password = preferences.getString(PREF_CREDENTIALS_PASSWORD, null);
		Member storedMember = null;
		// An empty or missing member ID or password means no usable member is stored. In that case
		// the email and signed-in state are ignored.
		if (memberID == null || password == null || password.length() <= 0 || memberID.length() <= 0) {
			return null;
		} else {
			storedMember = new Member();
			storedMember.setMemberID(memberID);
			storedMember.setPassword(password);
			storedMember.setEmailAddress(preferences.getString(PREF_CREDENTIALS_EMAIL, null));
			storedMember.setSignedIn(preferences.getBoolean(PREF_CREDENTIALS_SIGNED_IN_STATE, false));
		}
		return storedMember;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean storeMember(Member member) {
		// A null member clears all four credential keys together, so a later getStoredMember
		// returns null.
		SharedPreferences.Editor editor = getPreferences().edit();
		if (member != null) {
			editor.putString(PREF_CREDENTIALS_MEMBER_ID, member.getMemberID());
			editor.putString(PREF_CREDENTIALS_PASSWORD, member.getPassword());
			editor.putString(PREF_CREDENTIALS_EMAIL, member.getEmailAddress());
			editor.putBoolean(PREF_CREDENTIALS_SIGNED_IN_STATE, member.isSignedIn());
		} else {
			editor.remove(PREF_CREDENTIALS_MEMBER_ID);
			editor.remove(PREF_CREDENTIALS_PASSWORD);
			editor.remove(PREF_CREDENTIALS_EMAIL);
			editor.remove(PREF_CREDENTIALS_SIGNED_IN_STATE);
		}
		return editor.commit();
	}

	/**
	 * Lazily opens the application's shared preferences.
	 */
	private synchronized SharedPreferences getPreferences() {
		if (preferences == null)
			preferences = contextProvider.getContext().getSharedPreferences("appie.prefs", Context.MODE_PRIVATE);
		return preferences;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isCountNotes() {
		return getPreferences().getBoolean(PREF_SETTINGS_COUNT_NOTES, false);
	}

	/** {@inheritDoc} */
	@Override
	public boolean setCountNotes(boolean setting) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putBoolean(PREF_SETTINGS_COUNT_NOTES, setting);
		return editor.commit();
	}

	/** {@inheritDoc} */
	@Override
	public boolean isCountShoppingListItemsIndividually() {
		return getPreferences().getBoolean(PREF_SETTINGS_COUNT_ITEMS_INDIVIDUALLY, false);
	}

	/** {@inheritDoc} */
	@Override
	public boolean setCountShoppingListItemsIndividually(boolean setting) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putBoolean(PREF_SETTINGS_COUNT_ITEMS_INDIVIDUALLY, setting);
		return editor.commit();
	}

	/** {@inheritDoc} */
	@Override
	public boolean setHyvesCredentials(String userName, String password) {
		SharedPreferences.Editor editor = getPreferences().edit();

		// Both values are required; if either is null, both stored values are removed rather than
		// keeping half a pair.
		if (userName != null && password != null) {
			editor.putString(PREF_HYVES_USER_NAME, userName);
			editor.putString(PREF_HYVES_PASSWORD, password);

		} else {
			Log.d("Prefs->Removing hyves credentials");
			editor.remove(PREF_HYVES_USER_NAME);
			editor.remove(PREF_HYVES_PASSWORD);
		}
		return editor.commit();
	}

	@Override
	public boolean setTwitterCredentials(String userName, String password) {
		SharedPreferences.Editor editor = getPreferences().edit();

		// Same pairing rule as the Hyves credentials.
		if (userName != null && password != null) {
			editor.putString(PREF_TWITTER_USER_NAME, userName);
			editor.putString(PREF_TWITTER_PASSWORD, password);

		} else {
			Log.d("Prefs->Removing twitter credentials");
			editor.remove(PREF_TWITTER_USER_NAME);
			editor.remove(PREF_TWITTER_PASSWORD);
		}
		return editor.commit();

	}

	@Override
	public boolean setFacebookCredentials(String accessToken, long expiresIn) {
		SharedPreferences.Editor editor = getPreferences().edit();

		// A null token or a negative expiry removes both keys. Because of this, -1 never gets
		// stored and can serve as the "absent" default when reading.
		if (accessToken != null && expiresIn >= 0) {
			editor.putString(PREF_FACEBOOK_TOKEN, accessToken);
			editor.putLong(PREF_FACEBOOK_EXPIRE, expiresIn);
		} else {
			Log.d("Prefs->Removing facebook credentials");
			editor.remove(PREF_FACEBOOK_TOKEN);
			editor.remove(PREF_FACEBOOK_EXPIRE);
		}
		return editor.commit();
	}

	/** {@inheritDoc} */
	@Override
	public HyvesCredentials getHyvesCredentials() {
		SharedPreferences preferences = getPreferences();
		String userName = preferences.getString(PREF_HYVES_USER_NAME, DEFAULT_PREF_HYVES_USER_NAME_VALUE);
		String password = preferences.getString(PREF_HYVES_PASSWORD, DEFAULT_PREF_HYVES_PASSWORD_VALUE);
		Log.d("HyvesCredentials: " + userName);
		// The identity check works because getString hands back the very default reference passed
		// in when the key is absent. If either the user name or the password is missing, no
		// credentials are returned.
		if (userName == DEFAULT_PREF_HYVES_USER_NAME_VALUE || password == DEFAULT_PREF_HYVES_PASSWORD_VALUE) {
			return null;
		} else {
			return new HyvesCredentials(userName, password);
		}
	}

	@Override
	public TwitterCredentials getTwitterCredentials() {
		SharedPreferences preferences = getPreferences();
		String userName = preferences.getString(PREF_TWITTER_USER_NAME, DEFAULT_PREF_TWITTER_USER_NAME_VALUE);
		String password = preferences.getString(PREF_TWITTER_PASSWORD, DEFAULT_PREF_TWITTER_PASSWORD_VALUE);
		// Same identity check as for Hyves: a missing user name or password yields null instead of
		// partial credentials.
		if (userName == DEFAULT_PREF_TWITTER_USER_NAME_VALUE || password == DEFAULT_PREF_TWITTER_PASSWORD_VALUE) {
			return null;
		} else {
			return new TwitterCredentials(userName, password);
		}

	}

	@Override
	public FacebookCredentials getFacebookCredentials() {
		SharedPreferences preferences = getPreferences();
		// Never returns null: when nothing is stored the object holds a null token and an expiry
		// of -1.
		return new FacebookCredentials(preferences.getString(PREF_FACEBOOK_TOKEN, null), preferences.getLong(
				PREF_FACEBOOK_EXPIRE, -1));
	}

	/** {@inheritDoc} */
	@Override
	public boolean isFirstTimeRecipeSpinner() {
		// This read-then-clear makes the method return true only on the very first call ever;
		// every later call returns false, even within the same session.
		boolean firstTime = getPreferences().getBoolean(RECIPE_SPINNER_FIRST_USE, true);
		if (firstTime) {
			SharedPreferences.Editor editor = getPreferences().edit();
			editor.putBoolean(RECIPE_SPINNER_FIRST_USE, false);
			editor.commit();
		}
		return firstTime;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isFirstTimeRecipeSpinner_1_6_2_OrHigher() {
		// Same one-shot behaviour as isFirstTimeRecipeSpinner, but on its own key, so this prompt
		// is tracked independently of the older spinner flag.
		boolean firstTime = getPreferences().getBoolean(RECIPE_SPINNER_FIRST_USE_1_6_2_OR_HIGHER, true);
		if (firstTime) {
			SharedPreferences.Editor editor = getPreferences().edit();
			editor.putBoolean(RECIPE_SPINNER_FIRST_USE_1_6_2_OR_HIGHER, false);
			editor.commit();
		}
		return firstTime;
	}

	/**
	 * Store a string that contains the checksum of the common container. This string is used to
	 * determine if a new snapshot of CommonContainer has to be loaded or not.
	 * 
	 * @param checksum
	 *            Checksum to be stored.
	 */
	@Override
	public boolean setCommonAutosuggestChecksum(String checksum) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putString(AUTO_SUGGEST_COMMON_CHECKSUM, checksum);
		return editor.commit();
	}

	/**
	 * Return the checksum of the common container if available.
	 * 
	 * @return String with checksum of common container. Null if not available.
	 */
	@Override
	public String getCommonAutosuggestChecksum() {
		return getPreferences().getString(AUTO_SUGGEST_COMMON_CHECKSUM, null);
	}

	/** {@inheritDoc} */
	@Override
	public Date lastReadImportantNews() {

		Date lastRead = null;
		try {
			// An unparseable stored date is logged and treated as never read, so null is returned.
			String date = getPreferences().getString(LAST_READ_IMPORTANT_NEWS, null);
			if (date != null)
				lastRead = df.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return lastRead;

	}

	/** {@inheritDoc} */
	@Override
	public boolean setLastReadImportantNews(Date newsDate) {
		SharedPreferences.Editor editor = getPreferences().edit();
		// Stored as yyyy-MM-dd, so the time of day is dropped; e.g. a moment on 5 March 2012 reads
		// back as midnight of that day.
		if (newsDate != null)
			editor.putString(LAST_READ_IMPORTANT_NEWS, df.format(newsDate));
		else
			editor.remove(LAST_READ_IMPORTANT_NEWS);
		return editor.commit();
	}

	/** {@inheritDoc} */
	@Override
	public boolean isFirstTimeCookview() {
		// One-shot flag: true on the first call, after which false is persisted.
		boolean firstTime = getPreferences().getBoolean(PREF_COOKVIEW_FIRST_USE, true);
		if (firstTime) {
			SharedPreferences.Editor editor = getPreferences().edit();
			editor.putBoolean(PREF_COOKVIEW_FIRST_USE, false);
			editor.commit();
		}
		return firstTime;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isFirstTimeStartupAfterInstall() {
		// Any stored version other than "2.2.3", including none, counts as a first start. The
		// marker is written then, so only the first call returns true.
		String previousVersion = getPreferences().getString(PREF_PREVIOUS_CLIENT_VERSION, null);
		if ("2.2.3".equals(previousVersion))
			return false;

		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putString(PREF_PREVIOUS_CLIENT_VERSION, "2.2.3");
		editor.commit();
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean getFirstTimeStartupAfterInstall() {
		// Read-only twin of isFirstTimeStartupAfterInstall: it answers the same question without
		// storing the version, so repeated calls keep returning true.
		String previousVersion = getPreferences().getString(PREF_PREVIOUS_CLIENT_VERSION, null);
		return (!"2.2.3".equals(previousVersion));
	}

	/** {@inheritDoc} */
	@Override
	public void clearPreferences() {
		// Removes every key, including both member credential sets, loyalty card flags, one-shot
		// flags and the version marker, so afterwards first-time checks return true again.
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.clear();
		editor.commit();

	}

	/** {@inheritDoc} */
	@Override
	public int getCountScanned() {
		return getPreferences().getInt(COUNT_SCANNED_PRODUCTS, 0);
	}

	/** {@inheritDoc} */
	@Override
	public boolean setCountScanned(int number) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putInt(COUNT_SCANNED_PRODUCTS, number);
		return editor.commit();
	}

	/** {@inheritDoc} */
	@Override
	public boolean isExistingUser() {
		// Held in memory only and never persisted, so it resets whenever this instance is
		// recreated.
		return existingUser;
	}

	/** {@inheritDoc} */
	@Override
	public void setExistingUser(boolean existingUser) {
		this.existingUser = existingUser;
	}

	/** {@inheritDoc} */
    @Override
    public Member getAnonymousMember() {
        final SharedPreferences preferences = getPreferences();
        final String memberID = preferences.getString(PREF_ANONYMOUS_CREDENTIALS_MEMBER_ID, null);
        final String password = preferences.getString(PREF_ANONYMOUS_CREDENTIALS_PASSWORD, null);
        Member retrunmember = null;
        // Same completeness rule as getStoredMember, but on the separate anonymous keys, so both
        // members can be stored side by side.
        if (memberID == null || password == null || password.length() <= 0 || memberID.length() <= 0) {
            return null;
        } else {
            retrunmember = new Member();
            retrunmember.setMemberID(memberID);
            retrunmember.setPassword(password);
            retrunmember.setEmailAddress(preferences.getString(PREF_ANONYMOUS_CREDENTIALS_EMAIL, null));
            retrunmember.setSignedIn(preferences.getBoolean(PREF_ANONYMOUS_CREDENTIALS_SIGNED_IN_STATE, false));
        }
        return retrunmember;
    }

    /** {@inheritDoc} */
    @Override
    public boolean storeAnonymousMember(final Member member) {
        // Null clears the anonymous keys only; the regular member's keys are left untouched.
        final SharedPreferences.Editor editor = getPreferences().edit();
        if (member != null) {
            editor.putString(PREF_ANONYMOUS_CREDENTIALS_MEMBER_ID, member.getMemberID());
            editor.putString(PREF_ANONYMOUS_CREDENTIALS_PASSWORD, member.getPassword());
            editor.putString(PREF_ANONYMOUS_CREDENTIALS_EMAIL, member.getEmailAddress());
            editor.putBoolean(PREF_ANONYMOUS_CREDENTIALS_SIGNED_IN_STATE, member.isSignedIn());
        } else {
            editor.remove(PREF_ANONYMOUS_CREDENTIALS_MEMBER_ID);
            editor.remove(PREF_ANONYMOUS_CREDENTIALS_PASSWORD);
            editor.remove(PREF_ANONYMOUS_CREDENTIALS_EMAIL);
            editor.remove(PREF_ANONYMOUS_CREDENTIALS_SIGNED_IN_STATE);
        }
        return editor.commit();
    }

    /** {@inheritDoc} */
    @Override
    public boolean setSynchronization(boolean enabled) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(PREF_SYNCHRONIZATION_ENABLED, enabled);
        return editor.commit();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isSynchronizationEnabled() {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean(PREF_SYNCHRONIZATION_ENABLED, false);
    }

    /** {@inheritDoc} */
    @Override
    public boolean setRecipesSynchronization(boolean enabled) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(PREF_RECIPES_SYNCHRONIZATION_ENABLED, enabled);
        return editor.commit();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isRecipesSynchronizationEnabled() {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean(PREF_RECIPES_SYNCHRONIZATION_ENABLED, false);
    }

    /** {@inheritDoc} */
    @Override
    public boolean setSynchronizationUsed() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(PREF_SYNCHRONIZATION_USED, true);
        return editor.commit();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isSynchronizationUsed() {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean(PREF_SYNCHRONIZATION_USED, false);
    }

    /** {@inheritDoc} */
    @Override
    public boolean setRecipesSynchronizationUsed() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(PREF_RECIPES_SYNCHRONIZATION_USED, true);
        return editor.commit();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isRecipesSynchronizationUsed() {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean(PREF_RECIPES_SYNCHRONIZATION_USED, false);
    }

    /** {@inheritDoc} */
    @Override
    public boolean setRecipesSynchronizationDate(long milliSeconds) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(PREF_RECIPES_SYNCHRONIZATION_DATE, milliSeconds);
        return editor.commit();
    }

    /** {@inheritDoc} */
    @Override
    public long getRecipesSynchronizationDate() {
        SharedPreferences preferences = getPreferences();
        // 0 means no recipes synchronization moment has been stored yet.
        return preferences.getLong(PREF_RECIPES_SYNCHRONIZATION_DATE, 0);
    }

    /**
     * Time travel settings are not kept: getters return false or null and setters report failure
     * by returning false.
     */
    @Override
    public boolean isRunningInTimetravelMode() {
        return false;
    }

    @Override
    public boolean setTimetravelMode(boolean timetravelMode) {
        return false;
    }

    @Override
    public Calendar getTimetravelDate() {
        return null;
    }

    @Override
    public boolean setTimetravelDate(Calendar timetravelDate) {
        return false;
    }

    @Override
    public String getTimetravelHost() {
        return null;
    }

    @Override
    public boolean setTimetravelHost(String timetravelHost) {
        return false;
    }

    @Override
    public String getTimetravelTAN() {
        return null;
    }

    @Override
    public boolean setTimetravelTAN(String timetravelTAN) {
        return false;
    }

    @Override
    public boolean isLocationServicesDialogHidden() {
        SharedPreferences preferences = getPreferences();
        // True means the dialog should stay hidden; the default of false shows it until
        // hideLocationServicesDialog stores true.
        return preferences.getBoolean(PREF_LOCATION_DIALOG_ENABLED, false);
    }

    @Override
    public boolean hideLocationServicesDialog(boolean locationSettingsDialogActive) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(PREF_LOCATION_DIALOG_ENABLED, locationSettingsDialogActive);
        return editor.commit();
    }

    @Override
    public String getTimetravelProxy() {
        return null;
    }

    @Override
    public boolean setTimetravelProxy(String timetravelProxy) {
        return false;
    }
}
