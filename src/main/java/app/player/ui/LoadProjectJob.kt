/*
 * Suspending job that loads a project into the player's program controller, along with the
 * autoplay clip, autoplay flag and start index.
 */
package app.player.ui

import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import com.selnorix.bbnativeshared.model.Project

class LoadProjectJob(
    private val playerView: NativePlayerView,
    private val project: Project,
    private val autoplayClip: ObjectRef<String>,
    private val isAutoPlay: BooleanRef,
    private val startIndex: ObjectRef<Number>
) {
    suspend fun run() {
        // With no controller set, nothing is loaded and run simply returns.
        playerView.getProgramController()?.load(project, autoplayClip.element, isAutoPlay.element, startIndex.element)
    }
}
