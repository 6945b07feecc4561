/*
 * Handles a failure to load or show the consent form by logging the error and the consent state,
 * then applying the consent's ad permission to the view and loading the JSON URL anyway.
 */
package app.player.ui

import app.ads.consent.ConsentError
import app.ads.consent.ConsentFormLoader
import app.ads.webview.ConsentInformation
import app.autoplay.ContentLogger

class LoadErrorCallback(public val consentInfo: ConsentInformation, public val view: NativePlayerView, public val jsonUrl: String, public val options: Map<String, Any?>) : ConsentFormLoader.LoadListener { 
    public override fun onLoadError(error: ConsentError?) {
        // error may be null, and then its code and message print as null.
        ContentLogger.logDebug("BBNativePlayerView", "loadAndShowError ${error?.code}: ${error?.message}");
        ContentLogger.logDebug("BBNativePlayerView", "consentStatus ${consentInfo.consentStatus}, privacyOptionsRequirementStatus: ${consentInfo.privacyOptionsRequirementStatus}, canRequestAds: ${consentInfo.canRequestAds()}");
        view.canRequestAds = consentInfo.canRequestAds();
        view.load(jsonUrl, options);
    }
}
