/*
 * Suspending job that passes argMap's single-clip entry to the player's program controller, along
 * with the autoplay clip, flag and start index.
 */
package app.player.ui

import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import com.selnorix.bbnativeshared.model.MediaClip

class LoadClipParamsJob(
    private val playerView: NativePlayerView,
    private val argMap: Map<String, Any>,
    private val autoplayClip: ObjectRef<String>,
    private val isAutoPlay: BooleanRef,
    private val startIndex: ObjectRef<Number>
) {
    suspend fun run() {
        // The safe call skips the cast entirely when there is no controller, so a missing clipData
        // matters only when one is set.
        playerView.getProgramController()?.load(argMap["clipData"] as MediaClip, autoplayClip.element, isAutoPlay.element, startIndex.element)
    }
}
