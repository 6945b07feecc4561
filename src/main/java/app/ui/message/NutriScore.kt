/*
 * Lays out a Nutri-Score block: a row with the NutriScoreLabel badge at a fixed 136 by 70 dp
 * beside a one-line description, then a full-width divider. Tapping the description calls
 * onNutriScoreLinkClick. The column fills the width and is inset on both sides by C7_2.a().
 */
package app.ui.message

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import app.model.basket.NutriScoreLabelViewData
import app.compose.wrappers.NutriScoreLabel
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

@Composable
internal fun NutriScore(
    modifier: Modifier = Modifier,
    nutriScoreViewData: NutriScoreLabelViewData,
    onNutriScoreLinkClick: () -> Unit,
) {

    val horizontalPadding: Dp = C7_2.a()

    // The caller's modifier comes first in the chain, so its settings wrap the width fill and the
    // symmetric horizontal padding added here.
    val rootModifier: Modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(start = horizontalPadding, end = horizontalPadding)

    Column(modifier = rootModifier) {

        Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = ThemeLocals.spacings.current.mediumSpacing())) {
            // The fixed size keeps the badge from shrinking, and the text's fillMaxWidth then
            // takes only the width left in the row.
            NutriScoreLabel(viewData = nutriScoreViewData, modifier = Modifier.width(136.dp).height(70.dp))

            // The text is wrapped as an AnnotatedString because ClickableText takes that type. It
            // has no spans, so a tap anywhere on it fires the same callback and the offset is
            // ignored.
            val text = AnnotatedString(stringResource(R.string.product_detail_nutriscore_column_description))

            // Copies the theme's titleSmall style with the link colour, a font family built from a
            // resource id, and slightly wider letter spacing.
            val textStyle: TextStyle = ThemeLocals.typography.current.titleSmall().copy(
                color = ThemeLocals.colors.current.linkTextColor(),
                fontFamily = FontFamily(Font(2131296258)),
                letterSpacing = 0.0125.em,
            )

            // maxLines 1 with Ellipsis cuts the description short on narrow screens instead of
            // wrapping it. The top padding and CenterVertically place it against the 70 dp badge.
            ClickableText(text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = ThemeLocals.spacings.current.extraSmallSpacing(),
                        top = ThemeLocals.spacings.current.mediumLargeSpacing(),
                        end = ThemeLocals.spacings.current.extraSmallSpacing(),
                    )
                    .align(Alignment.CenterVertically),
                style = textStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                onClick = { onNutriScoreLinkClick() })
        }

        // A divider, spaced below the row by medium spacing, closes the block.
        HorizontalDivider(
            modifier = Modifier.padding(top = ThemeLocals.spacings.current.mediumSpacing()).fillMaxWidth(),
            color = ThemeLocals.colors.current.dividerColor(),
        )

    }

}
