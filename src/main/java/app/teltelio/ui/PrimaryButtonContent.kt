/*
 * Draws a vertically centred row with a shop icon followed by a pluralised label. count is passed
 * twice to pluralStringResource: once to choose the plural form and once as the format argument,
 * so a count of 1 and a count of 5 each get their own wording with the number filled in.
 */
package app.teltelio.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import app.ui.theme3.ThemeLocals

class PrimaryButtonContent(val count: Int) {
    @Composable
    operator fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null content description the icon is skipped by accessibility services, and
            // the text carries the meaning.
            Icon(
                painter = painterResource(id = R.drawable.shop_02),
                contentDescription = null,
            )
            // The start padding of itemSpacing keeps the label apart from the icon.
            Text(
                text = pluralStringResource(id = R.plurals.ingredients_suggestions_add_recipes, count, count),
                modifier = Modifier.padding(start = ThemeLocals.spacings.current.itemSpacing()),
            )
        }
    }
}
