/*
 * Returns the lazily created shared State after sending empty message 5 to its handler.
 */
package app.camera.quirks

object ReadyNotifier: () -> app.camera.quirks.State {
    override fun invoke(): app.camera.quirks.State {
        val state = app.camera.quirks.SharedHolder.sharedInstance.value
        state.handler.sendEmptyMessage(5)
        return state
    }
}
