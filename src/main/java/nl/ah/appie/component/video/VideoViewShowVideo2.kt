/*
 * Holds a kept fullscreen callback that only posts an empty task to the main thread.
 */
package nl.ah.appie.component.video

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep

class VideoViewShowVideo2 {

    @Keep
    fun onFullscreen() {
        Handler(Looper.getMainLooper()).post {
            // noop
        }
    }
}
