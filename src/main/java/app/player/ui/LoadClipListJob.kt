package app.player.ui

import Vh.K_2
import Vh.O_2
import com.selnorix.bbnativeshared.model.MediaClipList

class LoadClipListJob(
    private val playerView: NativePlayerView,
    private val argMap: Map<String, Any>,
    private val autoplayClip: O_2<String>,
    private val isAutoPlay: K_2,
    private val startIndex: O_2<Number>
) {
    suspend fun run() {
        // The map is read only when a controller is set. A missing or non-MediaClipList
        // "clipListData" then throws.
        playerView.getProgramController()?.load(argMap["clipListData"] as MediaClipList, autoplayClip.a, isAutoPlay.a, startIndex.a)
    }
}
