/*
 * Starts a video screen from the fragment, but only when its delegate's current state is Content,
 * and picks the play type from a flag on that state.
 */
package app.rensatia

import ixnobex.ZalbeBexViewState
import app.models.VideoPlayType

class ShopSelectionHandler(
    private val receiver: ZalbeBexFragment,
) : Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        // Reads the current state once. In any state other than Content the call does nothing.
        val state = receiver.delegate.state.flow.value
        if (state is ZalbeBexViewState.Content) {
            // Each branch uses only one argument: p1 as the video id when useSelnoRix is set,
            // otherwise p2 as the title.
            val videoPlayType = if (state.viewData.useSelnoRix) {
                VideoPlayType.SelnoRix(videoId = p1)
            } else {
                VideoPlayType.DefaultVideo(title = p2)
            }
            val activity = receiver.requireActivity()
            val selectionSource = receiver.activityIntentFactory
                .createFromParams(videoPlayType)
            activity.startActivity(selectionSource)
        }
    }
}
