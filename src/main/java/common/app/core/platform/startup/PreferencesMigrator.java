package common.app.core.platform.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.preferences2.AppPreferences;

/**
 * The old store (the app's default shared preferences) that MigratePreferencesTask moves keys out
 * of, and the app preferences it moves them into.
 */
public final class PreferencesMigrator {
    public final SharedPreferences deprecatedPrefs;
    public final AppPreferences appPreferences;

    public PreferencesMigrator(Context context, AppPreferences appPreferences) {
        this.deprecatedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.appPreferences = appPreferences;
    }
}
