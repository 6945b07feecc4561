/*
 * Turns a tap into skip(15.0, true) on the controls view's program controller, wrapped in
 * Dynatrace click enter and exit callbacks.
 */
package app.player.ui

class ForwardClickListener(
    private val controlsView: PlaybackControlsView
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        com.dynatrace.android.callback.Callback.onClick_ENTER(view)
        try {
            controlsView.getProgramController()?.skip(15.0, true)
            com.dynatrace.android.callback.Callback.onClick_EXIT()
        } catch (e: Throwable) {
            // Exit also runs on the error path before the rethrow, so every enter is paired with
            // an exit.
            com.dynatrace.android.callback.Callback.onClick_EXIT()
            throw e
        }
    }
}
