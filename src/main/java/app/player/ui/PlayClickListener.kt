package app.player.ui

class PlayClickListener(
    private val controlsView: PlaybackControlsView
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        // g and h always pair up, because h also runs when play throws.
        a8.a_2.g(view)
        try {
            controlsView.getProgramController()?.play(true)
            a8.a_2.h()
        } catch (e: Throwable) {
            a8.a_2.h()
            throw e
        }
    }
}
