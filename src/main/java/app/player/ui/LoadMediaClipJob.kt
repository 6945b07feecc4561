/*
 * Suspending job that loads one given clip into the player's program controller, along with the
 * autoplay clip, flag and start index.
 */
package app.player.ui

import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import com.selnorix.bbnativeshared.model.MediaClip

class LoadMediaClipJob(
    private val playerView: NativePlayerView,
    private val clip: MediaClip,
    private val autoplayClip: ObjectRef<String>,
    private val isAutoPlay: BooleanRef,
    private val startIndex: ObjectRef<Number>
) {
    suspend fun run() {
        // The Ref boxes are read at run time, not at construction, so updates made in between are
        // used.
        playerView.getProgramController()?.load(clip, autoplayClip.element, isAutoPlay.element, startIndex.element)
    }
}
