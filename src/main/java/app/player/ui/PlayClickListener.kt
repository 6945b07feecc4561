/*
 * Turns a tap into play(true) on the controls view's program controller, wrapped in Dynatrace
 * click enter and exit callbacks.
 */
package app.player.ui

class PlayClickListener(
    private val controlsView: PlaybackControlsView
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        com.dynatrace.android.callback.Callback.onClick_ENTER(view)
        try {
            // With no controller set, the call is skipped, but the exit callback still runs.
            controlsView.getProgramController()?.play(true)
            com.dynatrace.android.callback.Callback.onClick_EXIT()
        } catch (e: Throwable) {
            com.dynatrace.android.callback.Callback.onClick_EXIT()
            throw e
        }
    }
}
