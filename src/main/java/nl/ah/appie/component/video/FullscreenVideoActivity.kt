/*
 * Plays one video full screen in an immersive window, taking the video id, start offset in seconds
 * and mute flag from intent extras. onCreate inflates the layout, injects the credentials and
 * player component, then starts the player, so the injected fields are set before startVideo reads
 * them. startVideo builds the player view, asks it to play and seek, adds it to the container and
 * registers handlers that close the activity on the fullscreen event and mute on playing.
 */
package nl.ah.appie.component.video

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import bbplayer.PlayerComponent
import bbplayer.PlayerSetup
import bbplayer.PlayerView
import databinding.ComponentVideoBinding
import javax.inject.Inject
import videoplayer.BbwCredentials
import videoplayer.VideoComponentHolder

class FullscreenVideoActivity : AppCompatActivity() {

    @Inject
    lateinit var bbwCredentials: BbwCredentials
    @Inject
    lateinit var bbComponent: PlayerComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )

        val binding = ComponentVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        injectComponents()

        // A missing video id throws here and the activity fails to start; the offset defaults to 0
        // and mute to false.
        val id = requireNotNull(intent.getStringExtra("key_video_id"))
        val offset = intent.getFloatExtra("key_offset_seconds", 0f)
        val mute = intent.getBooleanExtra("key_is_muted", false)

        startVideo(binding.videoContainer, id, offset, mute)
    }

    private fun injectComponents() {
        VideoComponentHolder.component.inject(this)
    }

    private fun startVideo(container: ViewGroup, videoId: String, offset: Float, isMuted: Boolean) {
        val setup = PlayerSetup()
        setup.profile = bbwCredentials.profile
        val component = bbComponent
        var playerUri = component.buildUri(component.baseUrl, "AndroidAppPlayer")
        val baseUri = component.buildUri(component.baseUrl, null)
        if (component.debug) {
            Log.d("BBComponent", "Uri for player: $playerUri")
            setup.debug = component.debug
            // Adds the debug flag to the URI fragment: "x#a" becomes "x#a&_bbdebug=true", and a
            // URI with no '#' gets "#_bbdebug=true"; a '#' at index 0 counts as none.
            playerUri = playerUri + (if (playerUri.indexOf('#') > 0) "&" else "#") + "_bbdebug=true"
        }
        val playerView = PlayerView(this, playerUri, videoId, baseUri, setup)

        // A player that is still loading gets the call queued instead of sent directly.
        if (playerView.isLoading) {
            playerView.queueCall("play", null, null, null)
        } else {
            playerView.call("play", null)
        }
        // A loading player gets the seek queued, so the offset is applied once it has loaded.
        if (playerView.isLoading) {
            playerView.queueCall("seek", offset.toString(), null, null)
        } else {
            playerView.call("seek", offset.toString())
        }

        container.addView(playerView)

        // The player invokes the named method on the handler object when the event fires
        playerView.addEventListener("fullscreen", object {
            @Keep
            fun onFullscreen() {
                // The fullscreen event closes this activity and returns to the caller.
                finish()
            }
        }, "onFullscreen")

        playerView.addEventListener("playing", object {
            @Keep
            fun playing() {
                // Posts to the main looper so the mute call runs on the main thread; it repeats
                // each time playing fires.
                Handler(Looper.getMainLooper()).post {
                    if (isMuted) {
                        playerView.call("mute", null)
                    }
                }
            }
        }, "playing")
    }
}
