/*
 * Stacks up to three end-aligned rows in a padded column: an optional price disclaimer, the HQ id,
 * and the NixFooter component. Vertical padding depends on screen size, and horizontal padding is
 * taken from C7_2.a().
 */
package app.ui.message

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.ui.components.NixFooter
import productdetail.viewdata.ProductExtraInfoViewData
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

/*
* Footer with the price disclaimer, the HQ id and the NIX18 notice.
* */
@Composable
internal fun NixFooter(viewData: ProductExtraInfoViewData, onNixFooterClick: () -> Unit, showNix18: Boolean) {

    val horizontalPadding: Dp = C7_2.a()
    // Compact screens get the larger vertical inset (large spacing) and wider screens the medium
    // one.
    val verticalPadding: Dp = if (ThemeLocals.screenSize.current.isCompact()) { ThemeLocals.spacings.current.largeSpacing() } else { ThemeLocals.spacings.current.mediumSpacing() }

    Column(modifier = Modifier
        .padding(horizontal = horizontalPadding, vertical = verticalPadding)
        .wrapContentSize(),
        horizontalAlignment = Alignment.End) {

        // A null disclaimer skips the row entirely. The text is start-aligned inside its own
        // bounds, while the column places the block at the end.
        viewData.priceDisclaimerText?.let {
            Text(text = it,
                textAlign = TextAlign.Start,
                style = ThemeLocals.typography.current.bodySmall().copy(
                    color = ThemeLocals.colors.current.secondaryTextColor(),
                    letterSpacing = 0.0125.em,
                ))
        }

        // Zero counts as no id, and the row is left out. Any other value is printed in decimal, so
        // 12345 shows as "12345".
        if (viewData.hqId != 0L) {
            Text(text = "${viewData.hqId}",
                modifier = Modifier.padding(top = ThemeLocals.spacings.current.largeSpacing(), bottom = ThemeLocals.spacings.current.extraSmallSpacing()),
                fontSize = 12.sp,
                textAlign = TextAlign.End,
                style = ThemeLocals.typography.current.bodySmall().copy(
                    color = ThemeLocals.colors.current.secondaryTextColor(),
                    letterSpacing = 0.0125.em,
                ))
        }

        // The named arguments show and onNixFooterClick match the imported
        // app.ui.components.NixFooter, not this function. It is shown only when both showNix18 and
        // viewData.showNix18 are true.
        NixFooter(
            show = showNix18 && viewData.showNix18,
            onNixFooterClick = onNixFooterClick,
        )
    }
}
