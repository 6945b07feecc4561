/*
 * Moves values from an older preferences store (deprecatedPrefs) into the app preferences at
 * startup. It handles two groups: the bonus onboarding flag, which is saved under a new key, and
 * three recent-search query strings, which keep their key names. In each group the new values are
 * applied before the old keys are removed. Once the old keys are gone, the contains checks fail,
 * so a later run copies nothing and just completes.
 */
package nl.ah.appie.app.startup;

import android.content.SharedPreferences;

import common.app.core.platform.startup.PreferencesMigrator;
import app.startup.StartupTask;

import kotlin.jvm.internal.Intrinsics;

public final class MigratePreferencesTask extends StartupTask {
    public final PreferencesMigrator preferencesMigrator;

    public MigratePreferencesTask(PreferencesMigrator preferencesMigrator) {
        Intrinsics.checkNotNullParameter(preferencesMigrator, "preferencesMigrator");
        this.preferencesMigrator = preferencesMigrator;
    }

    @Override
    public void run() {
        PreferencesMigrator migrator = this.preferencesMigrator;
        // Checking contains first keeps an absent flag from being written as the default true.
        if (migrator.deprecatedPrefs.contains("BONUS_ONBOARDING_ACTIVE")) {
            SharedPreferences.Editor edit = migrator.appPreferences.appPreferences().edit();
            Intrinsics.checkExpressionValueIsNotNull(edit, "editor");
            // The old value is stored under the new key bonus_box_onboarding_active.
            edit.putBoolean("bonus_box_onboarding_active", migrator.deprecatedPrefs.getBoolean("BONUS_ONBOARDING_ACTIVE", true));
            edit.apply();
            SharedPreferences sharedPreferences = migrator.deprecatedPrefs;
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "deprecatedPrefs");
            SharedPreferences.Editor edit2 = sharedPreferences.edit();
            Intrinsics.checkExpressionValueIsNotNull(edit2, "editor");
            // The old key is removed only after its copy has been applied.
            edit2.remove("BONUS_ONBOARDING_ACTIVE").apply();
        }
        // One editor handles whichever of the three search keys exist, so their copies are applied
        // together.
        if (migrator.deprecatedPrefs.contains("recent_search_queries") || migrator.deprecatedPrefs.contains("recipe_recent_search_queries") || migrator.deprecatedPrefs.contains("store_recent_search_queries")) {
            SharedPreferences searchPreferences = migrator.appPreferences.appPreferences();
            SharedPreferences.Editor edit3 = searchPreferences.edit();
            Intrinsics.checkExpressionValueIsNotNull(edit3, "editor");
            // Each key is copied only if present, so a missing list is not written over the app
            // preferences as null.
            if (migrator.deprecatedPrefs.contains("recent_search_queries")) {
                edit3.putString("recent_search_queries", migrator.deprecatedPrefs.getString("recent_search_queries", null));
            }
            if (migrator.deprecatedPrefs.contains("recipe_recent_search_queries")) {
                edit3.putString("recipe_recent_search_queries",
                        migrator.deprecatedPrefs.getString("recipe_recent_search_queries", null));
            }
            if (migrator.deprecatedPrefs.contains("store_recent_search_queries")) {
                edit3.putString("store_recent_search_queries",
                        migrator.deprecatedPrefs.getString("store_recent_search_queries", null));
            }
            edit3.apply();
            SharedPreferences sharedPreferences2 = migrator.deprecatedPrefs;
            Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "deprecatedPrefs");
            SharedPreferences.Editor edit4 = sharedPreferences2.edit();
            Intrinsics.checkExpressionValueIsNotNull(edit4, "editor");
            // All three old keys are removed, even if only some existed; removing an absent key
            // changes nothing.
            edit4.remove("recent_search_queries").remove("recipe_recent_search_queries").remove("store_recent_search_queries").apply();
        }
        complete();
    }
}
