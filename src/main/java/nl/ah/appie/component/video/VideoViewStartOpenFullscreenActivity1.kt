/*
 * Gathers the current time and mute state, which arrive separately through kept callbacks, in
 * shared references and opens the fullscreen player once both are known, from whichever callback
 * comes last. A non-string or non-numeric time stays null; any string yields a mute flag, true
 * only for "true" in any case.
 */
package nl.ah.appie.component.video

import androidx.annotation.Keep
import kotlin.jvm.internal.Ref
import videoplayer.VideoPlayer

class VideoViewStartOpenFullscreenActivity1 {

    lateinit var player: VideoPlayer
    lateinit var videoId: String
    lateinit var currentTime: Ref.ObjectRef<Float?>
    lateinit var muted: Ref.ObjectRef<Boolean?>

    @Keep
    fun getCurrentTime(value: Any) {
        currentTime.element = (value as? String)?.toFloatOrNull()
        if (currentTime.element != null && muted.element != null) {
            player.openFullscreen(videoId, currentTime.element!!, muted.element!!)
        }
    }

    @Keep
    fun getMuted(value: Any) {
        muted.element = (value as? String)?.toBoolean()
        if (currentTime.element != null && muted.element != null) {
            player.openFullscreen(videoId, currentTime.element!!, muted.element!!)
        }
    }
}
