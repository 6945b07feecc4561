/*
 * Display data for one debit card whose default texts are string resources, with cardAlias as the
 * format argument for both the hint and the content description.
 */
package app.cards

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Immutable
import app.label.text.ResourceString
import app.label.text.UiText

@Immutable
data class DebitCardViewData(
    val id: String,
    val issuerId: String,
    val cardAlias: String,
    val cardArtUrl: String?,
    val title: UiText = ResourceString(R.string.title_dua_debit_card),
    val hint: UiText = ResourceString(R.string.label_skeleton_screen, listOf(cardAlias)),
    val contentDescription: UiText = ResourceString(
        R.string.description_skeleton_screen_button,
        listOf(cardAlias)
    )
)
