/*
 * Runs a ten-second timeout on the IO dispatcher that stops listening for consent preference
 * changes and, if the view holds a deferred load, performs it with ads allowed.
 */
package app.player.ui

import android.content.SharedPreferences
import app.coroutine.CoroutineJob
import kotlinx.coroutines.CoroutineScope
import app.coroutine.Dispatchers
import app.coroutine.async

class ConsentSetupCoroutine(public val preferences: SharedPreferences, internal val view: NativePlayerView) {
    public suspend fun run(coroutineScope: CoroutineScope) {
        // After ten seconds stop waiting for a consent string and load any pending setup.
        var job: CoroutineJob = coroutineScope.async(Dispatchers.IO) {
            Thread.sleep(10000);
            var listener: PrefsConsentListener = view.prefsListener;
            preferences.unregisterOnSharedPreferenceChangeListener(listener);
            if (view.pendingJsonUrl.length > 0) {
                view.canRequestAds = true;
                view.load(view.pendingJsonUrl, view.pendingOptions);
                // Clearing the pending URL and options means a later trigger finds an empty URL
                // and does not load the same setup twice.
                view.pendingJsonUrl = "";
                view.pendingOptions = null;
            }

        }
;
        job.join();
    }
}
