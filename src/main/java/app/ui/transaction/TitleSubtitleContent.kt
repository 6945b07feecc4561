/*
 * Builds one list row in a ConstraintLayout, placing every child through links between references:
 * the icon and price are centred vertically at the two ends, the title and subtitle stack beside
 * the icon, and the divider lies on the bottom edge. Margins come from the theme's spacing.
 */
package app.ui.transaction

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.theme3.ThemeLocals

/**
 * Fixed square for the icon; linking it to both parent top and bottom centres it vertically.
 */
private val IconSize = 24.dp

/** Row with a tinted icon, a title above a subtitle, a price on the end and a divider at the bottom. */
@Composable
fun TitleSubtitleContent(
    @DrawableRes icon: Int, title: String, subtitle: String, price: String, priceColor: Color,
) {
    ConstraintLayout {
        // All refs are created up front because title, subtitle and price link to each other
        // before each is declared.
        val (iconRef, titleRef, dividerRef, subtitleRef, priceRef) = createRefs()
        val spacing = ThemeLocals.spacing.current

        Image(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = Modifier
                .size(IconSize)
                .constrainAs(iconRef) {
                    top.linkTo(parent.top)
                    // Horizontal margins throughout this row use spacing.vertical, so changing
                    // that value moves both insets and gaps.
                    start.linkTo(parent.start, spacing.vertical)
                    bottom.linkTo(parent.bottom)
                },
            colorFilter = ColorFilter.tint(ThemeLocals.colors.current.icon)
        )

        Text(
            text = title,
            modifier = Modifier.constrainAs(titleRef) {
                // Title bottom and subtitle top link to each other, stacking the two lines between
                // the parent's top and bottom margins.
                bottom.linkTo(subtitleRef.top)
                start.linkTo(iconRef.end, spacing.vertical)
                top.linkTo(parent.top, spacing.vertical)
            },
            maxLines = 1,
            style = ThemeLocals.typography.current.body
        )

        Text(
            text = subtitle,
            modifier = Modifier.constrainAs(subtitleRef) {
                // Bounded by the title's start and the price's start with bias 0, the subtitle
                // stays left aligned; preferredWrapContent lets it shrink to that span so Ellipsis
                // cuts long text.
                linkTo(start = titleRef.start, end = priceRef.start, bias = 0f)
                width = Dimension.preferredWrapContent
                bottom.linkTo(parent.bottom, spacing.vertical)
                top.linkTo(titleRef.bottom, spacing.small)
            },
            color = ThemeLocals.colors.current.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        Text(
            text = price,
            modifier = Modifier.constrainAs(priceRef) {
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end, spacing.vertical)
                top.linkTo(parent.top)
            },
            color = priceColor,
            maxLines = 1,
            style = ThemeLocals.typography.current.body
        )

        Divider(
            modifier = Modifier
                .constrainAs(dividerRef) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end, spacing.vertical)
                    start.linkTo(parent.start, spacing.vertical)
                }
                .padding(horizontal = spacing.vertical),
            color = ThemeLocals.colors.current.divider
        )
    }
}
