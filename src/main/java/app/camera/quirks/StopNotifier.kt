/*
 * Sends empty message 2 to the given State's handler and returns nothing.
 */
package app.camera.quirks

object StopNotifier : (app.camera.quirks.State) -> Unit {
    override fun invoke(state: app.camera.quirks.State) {
        state.handler.sendEmptyMessage(2)
    }
}
