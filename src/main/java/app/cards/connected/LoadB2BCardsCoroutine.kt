/*
 * Fills the view model's state with the connected cards page text. The title and body are taken
 * from a fetched resource bundle when it loads, and from string resources otherwise. Both outcomes
 * end in PageState.Content.
 */
package app.cards.connected

import com.eldevex.albertheijn.R

import app.cards.PageState
import app.label.text.RawString
import app.label.text.ResourceString
import builder.ResourceTextFactory
import kotlinx.coroutines.flow.update

internal suspend fun B2BCardsViewModel.loadB2BCards() {

    val result = useCase.getConnectedCardsResourceBundle()

    result.onSuccess { bundle ->
        mutableState.update {
            // Each key is looked up on its own, so a bundle holding only "b2b-title" gives that
            // raw title with the body from resources.
            PageState.Content(
                title = bundle["b2b-title"]?.let { RawString(it) } ?: ResourceTextFactory.create(R.string.connected_cards_screen_title, description = "fallback"),
                body = bundle["b2b-body"]?.let { RawString(it) } ?: ResourceTextFactory.create(R.string.connected_cards_screen_body, description = "fallback"),
            )
        }
    }

    result.onFailure {
        // On failure, both texts come from resources without the "fallback" description.
        mutableState.update {
            PageState.Content(
                title = ResourceString(R.string.connected_cards_screen_title, null),
                body = ResourceString(R.string.connected_cards_screen_body, null),
            )
        }

    }
}
