/*
 * Shows the alias editing screen in a Compose view and passes entered aliases to the view model.
 * Closing the screen dismisses the fragment. Outcomes arrive on the view model's actions flow,
 * which is collected while the fragment's view exists. Each outcome becomes a boolean result on
 * the parent fragment manager, and then the fragment closes itself.
 */
package app.cards.connected

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.cards.UpdateCardAliasAction
import app.theme5.AppTheme
import app.ui.components3.UpdateCardAliasContent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UpdateCardAliasFragment: ApiModule() {

    private val viewModel: UpdateCardAliasViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            val viewModel = viewModel
            // The stateFlow value drives recomposition of the alias content whenever it changes.
            val state by viewModel.stateFlow.collectAsState()
            AppThemeFromSettings(rememberWindowSizeClass(composeView)) {
                UpdateCardAliasContent(viewData = state, onDismissed = { dismiss() }, onUpdateCardAlias = viewModel::onUpdateCardAlias)
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collecting in the view lifecycle scope ends when the view is destroyed, so no action is
        // handled after that. It starts here because the view lifecycle owner exists only once
        // onCreateView has returned.
        viewModel.actions.onEach(::handleUiActions).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleUiActions(uiActions: UpdateCardAliasAction) {
        // Success maps to true and failure to false, and the when covers both action types.
        val action = when (uiActions) {
            is UpdateCardAliasAction.UpdateSuccess -> true
            is UpdateCardAliasAction.UpdateFailed -> false
        }

        // A listener on the parent fragment manager registered for "UPDATE_CARD_ALIAS_CALLBACK"
        // reads the boolean under "ARG_UPDATE_CARD_ALIAS_RESULT".
        parentFragmentManager.setFragmentResult("UPDATE_CARD_ALIAS_CALLBACK", bundleOf("ARG_UPDATE_CARD_ALIAS_RESULT" to action))
        // The collection is not paused while the host is stopped, so an action may arrive after
        // the state is saved. Dismissing with state loss allowed avoids failing in that case.
        dismissAllowingStateLoss()
    }

}
