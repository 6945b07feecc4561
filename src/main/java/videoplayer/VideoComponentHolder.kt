/*
 * A single shared holder keeps a VideoPlayerComponent, replaceable through its var, whose inject
 * hands its credentials and player component to a FullscreenVideoActivity's fields.
 */
package videoplayer

import bbplayer.PlayerComponent
import nl.ah.appie.component.video.FullscreenVideoActivity

object VideoComponentHolder {

    var component: VideoPlayerComponent = VideoPlayerComponent()
}

class VideoPlayerComponent(
    private val credentials: BbwCredentials = BbwCredentials(),
    private val playerComponent: PlayerComponent = PlayerComponent("https://video.example", false),
) {

    fun inject(activity: FullscreenVideoActivity) {
        activity.bbwCredentials = credentials
        activity.bbComponent = playerComponent
    }
}
