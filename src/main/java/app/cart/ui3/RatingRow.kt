/*
 * Shows a rating as a star icon followed by text of the form average/scale (count), with the
 * average printed to one decimal. The visible pieces are hidden from accessibility and replaced by
 * one content description built from the average and the number of ratings.
 */
package app.cart.ui3

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import model.Rating
import app.ui.theme3.ThemeLocals
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@Composable
fun RenderRating(rating: Rating) {
    val resources = LocalContext.current.resources

    // clearAndSetSemantics drops the semantics of the icon and the Text. The row is announced once
    // with the localized description rather than the raw slash-and-parentheses string.
    Row(
        modifier =
        Modifier.clearAndSetSemantics {
            contentDescription = resources.getString(
                R.string.recipe_rating_content_description,
                rating.averageRate,
                rating.numberOfRates,
            )
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_star),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = ThemeLocals.colors.current.primaryContent(),
        )
        // The locale's symbols are used, but the decimal separator is forced to '.', so the
        // average always prints with a dot. With DecimalFormat's default HALF_EVEN rounding, 4.25
        // prints as "4.2" and 10 prints as "10.0".
        val formatter =
            DecimalFormat(
                "0.0",
                DecimalFormatSymbols(Locale.getDefault()).apply {
                    decimalSeparator = '.'
                },
            )
        // ratingScale and numberOfRates are appended in their own string form, unformatted. With
        // averageRate 4.25, a scale printing as 5 and 12 ratings, the text is "4.2/5 (12)".
        val ratingText =
            buildString {
            append(formatter.format(rating.averageRate))
            append("/")
            append(rating.ratingScale)
            append(" ")
            append("(")
            append(rating.numberOfRates)
            append(")")
        }
        Text(
            text = ratingText,
            modifier =
            Modifier.padding(
                start = ThemeLocals.spacings.current.m(),
            ),
            color = ThemeLocals.colors.current.primaryContent(),
            style = ThemeLocals.typography.current.bodyLarge(),
        )
    }
}
