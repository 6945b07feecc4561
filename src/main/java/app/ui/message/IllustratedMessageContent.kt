/*
 * Draws a message card as one column: a headline taken from the bonus segment description, then a
 * row with a swipe prompt and a right arrow, then a divider. Colours, spacings and typography come
 * from the theme locals, except the prompt and arrow tint, which comes from the view data's colour
 * style. The card sets no bottom padding of its own, so the row's bottom spacing and the divider
 * close it off.
 */
package app.ui.message

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.em
import app.ui.theme3.ThemeLocals
import productdetail.viewdata.AlvoVanViewData

@Composable
fun IllustratedMessageContent(
    horizontalPadding: Dp,
    verticalPadding: Dp,
    content: AlvoVanViewData,
) {
    // horizontalPadding applies to both start and end, and verticalPadding applies only to the
    // top.
    Column(
        Modifier.padding(
            start = horizontalPadding,
            end = horizontalPadding,
            top = verticalPadding,
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        // The headline is capped at two lines and ends in an ellipsis, so a long description
        // cannot grow the card past that height.
        Text(
            text = content.bonusSegmentDescription,
            style = ThemeLocals.typography.current.headlineLarge().copy(
                fontFamily = FontFamily(Font(2131296260)),
                letterSpacing = 0.0125.em,
            ),
            modifier = Modifier.padding(bottom = ThemeLocals.spacings.current.contentSpacing()),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // The row wraps its content and aligns to the start, so the prompt and the arrow sit
        // together on the left instead of spreading across the width.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(end = ThemeLocals.spacings.current.contentSpacing(), bottom = ThemeLocals.spacings.current.bottomSpacing())
                .align(Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Prompt text and icon both take content.colorStyle.color(), so they always share one
            // tint.
            Text(
                text = AnnotatedString(stringResource(R.string.dynamic_message_swipe_card)),
                style = ThemeLocals.typography.current.headlineLarge().copy(
                    color = content.colorStyle.color(),
                    fontFamily = FontFamily(Font(2131296258)),
                    letterSpacing = 0.0125.em,
                ),
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(end = ThemeLocals.spacings.current.iconSpacing()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The arrow follows the prompt at the gap set by the prompt's iconSpacing end padding,
            // and its content description stands in for the image in accessibility services.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = stringResource(R.string.app_cd_arrow),
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                tint = content.colorStyle.color(),
            )
        }
        // The divider, drawn in the theme outline colour, marks the card's lower edge.
        HorizontalDivider(color = ThemeLocals.colors.current.outline)
    }
}
