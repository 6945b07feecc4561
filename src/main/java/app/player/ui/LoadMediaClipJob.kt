package app.player.ui

import Vh.K_2
import Vh.O_2
import com.selnorix.bbnativeshared.model.MediaClip

class LoadMediaClipJob(
    private val playerView: NativePlayerView,
    private val clip: MediaClip,
    private val autoplayClip: O_2<String>,
    private val isAutoPlay: K_2,
    private val startIndex: O_2<Number>
) {
    suspend fun run() {
        // With no controller set, this does nothing and the clip is dropped.
        playerView.getProgramController()?.load(clip, autoplayClip.a, isAutoPlay.a, startIndex.a)
    }
}
