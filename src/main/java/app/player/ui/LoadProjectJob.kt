package app.player.ui

import Vh.K_2
import Vh.O_2
import com.selnorix.bbnativeshared.model.Project

class LoadProjectJob(
    private val playerView: NativePlayerView,
    private val project: Project,
    private val autoplayClip: O_2<String>,
    private val isAutoPlay: K_2,
    private val startIndex: O_2<Number>
) {
    suspend fun run() {
        playerView.getProgramController()?.load(project, autoplayClip.a, isAutoPlay.a, startIndex.a)
    }
}
