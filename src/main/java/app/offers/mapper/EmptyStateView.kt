/*
 * Renders the offers empty state as a centered column framed by a divider above and below, with
 * section-sized gaps just inside them. Between the gaps it draws the item count with a title
 * prefix and a plural header suffix, then a centered description in the secondary text color.
 */
package app.offers.mapper

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.scratch2.drawAffixedCount
import com.eldevex.albertheijn.R
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import com.google.android.gms.internal.pal.C7_2

@Composable
fun ShowEmptyState(itemTag: Int) {
    Column(
        modifier = Modifier.padding(horizontal = C7_2.a()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Divider(color = LocalColors.current.divider())

        Spacer(modifier = Modifier.height(LocalSpacing.current.sectionPadding()))

        // itemTag is both the number shown and the quantity that picks the plural form, so a count
        // of 1 and a count of 5 can get different header wording.
        drawAffixedCount(
            count = itemTag,
            prefix = stringResource(R.string.empty_state_offers_title),
            postfix = LocalContext.current.resources.getQuantityString(R.plurals.offers_header_format, itemTag),
        )

        // A smaller item-sized gap separates the count line from the description, unlike the
        // section-sized gaps at the edges.
        Spacer(modifier = Modifier.height(LocalSpacing.current.itemPadding()))

        Text(
            text = stringResource(R.string.empty_state_offers_description),
            style = LocalTypography.current.bodyMedium(),
            textAlign = TextAlign.Center,
            color = LocalColors.current.textSecondary(),
            )

        Spacer(modifier = Modifier.height(LocalSpacing.current.sectionPadding()))
        Divider(color = LocalColors.current.divider())
    }
}
