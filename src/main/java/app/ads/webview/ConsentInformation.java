/*
 * Answers consent queries from stored preferences, but only once the initialized flag is set;
 * before that, each getter returns a default. The flag is read under lock, while the stored values
 * are read outside it.
 */
package app.ads.webview;

import ump.ConsentInfo;

public final class ConsentInformation implements ConsentInfo {
    public final Object lock = new Object();
    public final PreferenceStore prefs;
    public boolean initialized = false;
    public final ConsentConfig config;

    public ConsentInformation(PreferenceStore prefs, ConsentConfig config) {
        this.prefs = prefs;
        this.config = config;
    }

    /**
     * Ads are allowed only for a stored status of 1 or 3. An uninitialized object or a missing key
     * gives 0 and therefore false; for example, a stored 2 also returns false.
     */
    public boolean canRequestAds() {
        boolean initState;
        synchronized (lock) {
            initState = initialized;
        }

        int consentStatusVal = 0;
        if (initState) {
            consentStatusVal = prefs.preferences.getInt("consent_status", 0);
        }

        boolean result = false;
        if ((consentStatusVal == 1 || consentStatusVal == 3)) {
            result = true;
        }
        return result;
    }

    /**
     * Returns 0 both before initialization and when the key is absent, so callers cannot tell
     * those cases apart.
     */
    public int getConsentStatus() {
        boolean initState;
        synchronized (lock) {
            initState = initialized;
        }

        if (!initState) {
            return 0;
        }


        return prefs.preferences.getInt("consent_status", 0);
    }

    /**
     * Returns UNKNOWN before initialization or when nothing is stored. valueOf throws
     * IllegalArgumentException if the stored string names no constant.
     */
    public ConsentInfo.PrivacyOptionsStatus getPrivacyOptionsRequirementStatus() {
        boolean initState;
        synchronized (lock) {
            initState = initialized;
        }
        if (!initState) {
            return ConsentInfo.PrivacyOptionsStatus.UNKNOWN;
        }
        PreferenceStore store = this.prefs;
        store.getClass();
        String defaultStatus = ConsentInfo.PrivacyOptionsStatus.UNKNOWN.name();
        return ConsentInfo.PrivacyOptionsStatus.valueOf(store.preferences.getString("privacy_options_requirement_status", defaultStatus));
    }
}
