/*
 * Watches for the consent string preference to change. When it does, logs its value, allows ads on
 * the view, loads the deferred JSON URL and options, and clears them. Other keys are ignored.
 */
package app.player.ui

import android.content.SharedPreferences
import android.util.Log

class PrefsConsentListener(public val view: NativePlayerView) : SharedPreferences.OnSharedPreferenceChangeListener {
    public override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == ("IABTCF_TCString")) {
            Log.d("BBNativePlayerView", "shared preference consent_string: ${sharedPreferences.getString("IABTCF_TCString", "")}\n");
            view.canRequestAds = true;
            view.load(view.pendingJsonUrl, view.pendingOptions);
            view.pendingJsonUrl = "";
            view.pendingOptions = null;
        }
    }
}
