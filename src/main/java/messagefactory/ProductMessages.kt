/*
 * Builds the message shown when an item is added to the shopping list. Without quantity text it is
 * a plain resource; otherwise a container resource gets the text, capitalized and then made
 * possessive, as its one argument.
 */
package messagefactory

import com.eldevex.albertheijn.R

import app.helpers.TextNormalizer
import app.label.text.ResourceString
import text.possessive.PossessiveNames

fun buildMessage(quantityText: String?): ResourceString =
    if (quantityText.isNullOrEmpty()) {
        ResourceString(R.string.shopping_list_item_added_without_quantity, null)
    } else {
        ResourceString(
            R.string.shopping_list_item_added_container,
            listOf(PossessiveNames.toPossessive(TextNormalizer.capitalizeFirst(quantityText)))
        )
    }
