/*
 * Loads the CMS text bundle and the card list side by side on the default dispatcher and waits for
 * both. It then lays the CMS title and description over the card state and publishes the result to
 * uiState. The two private fetchers only wrap view model calls so that each can run in its own
 * async block.
 */
package app.cards.connected

import com.eldevex.albertheijn.R

import androidx.lifecycle.viewModelScope
import app.cards.ViewState
import kotlinx.coroutines.Dispatchers
import app.label.text.RawString
import kotlinx.coroutines.async

// Helper class for managing view data and fetching card list
class UpdateViewData(
    private val viewModel: ConnectedCardsViewModel,
) {
    suspend fun invoke() {
        // Both async jobs start before either await, so the two fetches overlap. They belong to
        // viewModelScope and are cancelled with it.
        val cmsResourceBundleResult = viewModel.viewModelScope.async(
            context = Dispatchers.Default
        ) {
            CmsFetcher(viewModel = viewModel).invoke()
        }

        val cardListResult = viewModel.viewModelScope.async(
            context = Dispatchers.Default
        ) {
            CardsFetcher(viewModel = viewModel).invoke()
        }

        val resourceBundle = cmsResourceBundleResult.await()
        val cardListState = cardListResult.await()

        // Each CMS key falls back to its string resource when it is absent, so an empty bundle
        // gives the default page title. EnrollNotAvailable replaces only pageTitle and keeps its
        // own description.
        val newUiState = when (cardListState) {
            is ViewState.CardsAvailable -> {
                // Use fixed CMS title and subtitle keys for connected cards screen
                cardListState.copy(
                    pageTitle = resourceBundle["intro-title"]
                        ?.let { RawString(it) }
                        ?: R.string.connected_cards_page_title.resource(),
                    description = resourceBundle["intro-body"]
                        ?.let { RawString(it) }
                        ?: R.string.preapproved_credit_accounts_updated_description.resource(),
                )
            }

            is ViewState.EnrollNotAvailable -> {
                // Use fixed CMS title and subtitle keys for connected cards screen
                cardListState.copy(
                    pageTitle = resourceBundle["intro-title"]
                        ?.let { RawString(it) }
                        ?: R.string.connected_cards_page_title.resource(),
                )
            }

            else -> {
                // Other states are published without CMS text.
                cardListState
            }
        }

        viewModel.uiState.value = newUiState
    }

    private class CmsFetcher(private val viewModel: ConnectedCardsViewModel) {
        suspend fun invoke(): Map<String, String> {
            val connectedCardsResourceBundle =
                viewModel.getCmsResourceBundle.getConnectedCardsResourceBundle()
            // Any failure of the bundle call becomes an empty map, so the screen still loads with
            // its default texts.
            return connectedCardsResourceBundle.getOrDefault(emptyMap())
        }
    }

    private class CardsFetcher(private val viewModel: ConnectedCardsViewModel) {
        suspend fun invoke(): ViewState {
            return viewModel.fetchCards()
        }
    }
}
