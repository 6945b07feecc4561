/*
 * Builds one line listing a recipe's cooking, oven and waiting times, each from its own string
 * resource, joined by a separator resource, and draws it as themed body text. Nothing is drawn
 * when preparationTime is null. If every time is missing or zero, the Text is still composed, with
 * empty text.
 */
package app.cart.ui3

import com.eldevex.albertheijn.R

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import model.PreparationTime
import app.ui.theme3.ThemeLocals

@Composable
fun RenderServings(
    modifier: Modifier,
    preparationTime: PreparationTime?,
) {
    if (preparationTime == null) {
        return
    }

    val resources = LocalContext.current.resources
    val separator = resources.getString(R.string.create_recipe_details_screen_title_button_label_separator)
    val infoText =
        buildAnnotatedString {
            val cookTime = preparationTime.cookTime
            // Each time is included only when it is non-null and greater than zero. Zero, negative
            // and null times are skipped.
            if (cookTime != null && cookTime > 0) {
                val timeText = resources.getString(R.string.create_recipe_details_screen_title_button_label_cooking, cookTime)
                append(timeText)
            }

            val ovenTime = preparationTime.ovenTime
            if (ovenTime != null && ovenTime > 0) {
                // The separator is added only when something precedes it, so no leading separator
                // appears. With cook 0, oven 20 and wait 10, the line is the oven label, then the
                // separator, then the wait label.
                if (length > 0) {
                    append(separator)
                }
                val timeText = resources.getString(R.string.create_recipe_details_screen_title_button_label_oven, ovenTime)
                append(timeText)
            }

            val waitTime = preparationTime.waitTime
            if (waitTime != null && waitTime > 0) {
                if (length > 0) {
                    append(separator)
                }
                val timeText = resources.getString(R.string.create_recipe_details_screen_title_button_label_wait, waitTime)
                append(timeText)
            }
        }

    Text(
        text = infoText,
        modifier = modifier,
        color = ThemeLocals.colors.current.primaryContent(),
        style = ThemeLocals.typography.current.bodyLarge(),
    )
}
