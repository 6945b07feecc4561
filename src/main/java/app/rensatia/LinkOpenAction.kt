/*
 * Opens a link directly through the view model or, when the tap should be tracked, by launching
 * ButtonClickHandler with that URL in the view model's scope.
 */
package app.rensatia

import androidx.lifecycle.viewModelScope
import app.coroutine.CoroutineLauncher

class LinkOpenAction(
    private val viewModel: ZalbeBexViewModel
) : Function2<String, Boolean, Unit> {

    override operator fun invoke(link: String, trackButtonClick: Boolean) {
        if (trackButtonClick) {
            CoroutineLauncher.launch(
                scope = viewModel.viewModelScope,
                action = ButtonClickHandler(
                    viewModel = viewModel,
                    url = link
                )
            )
        } else {
            viewModel.openLink(columnKey = link)
        }
    }
}
