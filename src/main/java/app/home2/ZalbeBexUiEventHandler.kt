/*
 * Routes each link event to the external or in-app link handler, launching each in its own view
 * model coroutine.
 */
package app.home2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun HomeViewModel.onZalbeBexUIEvent(uiEvent: LinkEvent) {
    when (uiEvent) {
        is LinkEvent.OnZalbeBexExternalLink -> viewModelScope.launch { handleExternalLinkClicked(uiEvent.link) }
        is LinkEvent.OnZalbeBexInAppLink -> viewModelScope.launch { handleInAppLinkClicked(uiEvent.link) }
    }
}
