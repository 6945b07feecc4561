package nl.ah.appie.app.settings;

import android.content.SharedPreferences;

import common.app.core.platform.preferences.AppPreferences;
import common.app.core.platform.startup.StartupTask;

import kotlin.jvm.internal.Intrinsics;

/**
 * Counts app launches by bumping a stored session counter once per run of this startup task.
 */
public final class InitAppSettingsTask extends StartupTask {
    public final AppPreferences appPreferences;

    public InitAppSettingsTask(AppPreferences appPreferences) {
        Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        this.appPreferences = appPreferences;
    }

    @Override
    public void execute() {
        AppPreferences preferences = this.appPreferences;
        // A missing key reads as 0, so the first run stores 1.
        int sessionCount = preferences.sharedPreferences.getInt("session_count", 0) + 1;
        SharedPreferences.Editor edit = preferences.sharedPreferences.edit();
        l.b(edit, "editor");
        edit.putInt("session_count", sessionCount);
        // apply() writes asynchronously, so completion does not wait for the counter to reach
        // disk.
        edit.apply();
        complete();
    }
}
