package app.advertisement2

import Y9.f_2
import com.google.android.gms.internal.ads.Vi_2

/**
 * This listener exists because the format registration requires a click listener, even though
 * clicks are ignored.
 */
object NoOpAdListener : f_2.a_2 {
    override fun a(
        nativeCustomFormatAd: Vi_2,
        text: String,
    ) {
        // Clicks on custom format ads need no handling here.
    }
}
