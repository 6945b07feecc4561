/*
 * Handles IMA ad errors raised during playback events: it logs the error message and reports
 * adFailed to the controller's eventListener. Nothing is reported while that listener is null.
 */
package app.player.ui

import android.util.Log
import app.event.EventType
import com.google.ads.interactivemedia.v3.api.AdErrorEvent

class EventAdErrorListener constructor(private val adController: AdController) :
    AdErrorEvent.AdErrorListener {
    override fun onAdError(event: AdErrorEvent) {
        Log.d(
            "AdController",
            "onEvent: Found IMA ad error: " + event.error.message + '\n'.toString()
        )
        adController.eventListener?.onComplete(EventType.adFailed)
    }
}
