package app.profile.flutter

import Ig.a_2
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener
import profile.channel.ProfileMethodChannel

/**
 * Publishes the channel only after the first frame is displayed, so collectors never send before
 * that.
 */
internal class FirstFrameListener(
    private val binding: a_2.b_2,
    private val plugin: ProfileFlutterPlugin,
    private val channel: ProfileMethodChannel,
) : FlutterUiDisplayListener {

    override fun a() {
    }

    override fun b() {
        // Stop listening and make the channel available to collectors.
        binding.b.b.d(this)
        plugin.bindingHolder.value = channel
    }
}
