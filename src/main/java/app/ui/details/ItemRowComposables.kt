/*
 * Draws one checklist row: a check icon followed by the given text, centered vertically in a
 * full-width row with large vertical padding.
 */
package app.ui.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.eldevex.albertheijn.R
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

/**
 * The caller's modifier comes first, so its settings apply before the row's own fillMaxWidth and
 * padding.
 */
@Composable
fun ItemRow(
    modifier: Modifier = Modifier,
    itemText: String,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = LocalSpacings.current.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so contentDescription is null and screen readers skip it, and
        // its end padding separates it from the text.
        Image(
            painter = painterResource(id = R.drawable.ic_check_revamped),
            contentDescription = null,
            modifier = Modifier.padding(end = LocalSpacings.current.extraLarge)
        )
        Text(
            text = itemText,
            textAlign = TextAlign.Start,
            style = LocalTypography.current.bodyLarge,
        )
    }
}
