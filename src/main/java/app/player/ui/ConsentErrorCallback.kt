/*
 * When a consent request fails, logs the error code and message, copies the consent object's
 * current ad permission onto the view, and then loads the given JSON URL with its options
 * regardless.
 */
package app.player.ui

import android.util.Log
import app.ads.consent.ConsentError
import app.ads.consent.ConsentRequestManager
import app.ads.webview.ConsentInformation

class ConsentErrorCallback(public val consentRequest: ConsentInformation, public val view: NativePlayerView, public val jsonUrl: String, public val options: Map<String, Any?>) : ConsentRequestManager.ConsentErrorListener { 
    public override fun onConsentError(requestConsentError: ConsentError) {
        Log.d("BBNativePlayerView", "${requestConsentError.code}: ${requestConsentError.message}" + "\n");
        view.canRequestAds = consentRequest.canRequestAds();
        view.load(jsonUrl, options);
    }
}
