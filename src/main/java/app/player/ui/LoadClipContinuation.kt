package app.player.ui

import app.ref.BooleanHolder
import app.ref.DialogHolder
import com.selnorix.bbnativeshared.model.MediaClipList

/** Passes the clip list and the held values on to the player view's program, if it has one. */
internal class LoadClipContinuation(
    private val playerView: NativePlayerView,
    private val clipList: MediaClipList,
    private val contentId: DialogHolder<String>,
    private val flag: BooleanHolder,
    private val position: DialogHolder<Number>,
) {
    /**
     * Nothing is loaded and no error is raised when the view has no program; the held values are
     * read only at call time, not at construction.
     */
    fun invoke() {
        playerView.program?.loadClip(clipList, contentId.value, flag.value, position.value)
    }
}
