/*
 * Renders one filter group as a pill-shaped button whose colors, label and count badge depend on
 * how many of its filters are selected. The chip holds no state of its own, and a click hands the
 * whole group to onClick.
 */
package app.compose4

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import filter.DefaultFilterGroupViewData
import app.ui.theme3.ThemeLocals
import order.tracking.DiscountItemMapper
import com.eldevex.albertheijn.R

@Composable
fun FilterGroupChip(
    filterGroup: DefaultFilterGroupViewData,
    onClick: (
        filterGroup: DefaultFilterGroupViewData,
    ) -> Unit,
    modifier: Modifier = Modifier
) {
    val countSelectedFilters = filterGroup.countSelectedFilters()
    // Selecting any filter switches the chip to the selected colors that DiscountItemMapper
    // resolves.
    val selected = countSelectedFilters > 0
    val primaryColor = DiscountItemMapper.resolvePrimaryColor(selected)
    val secondaryColor = DiscountItemMapper.resolveSecondaryColor(selected)
    // A single-select group with a selection shows the selected filter's label. For example, a
    // group titled Brand with Organic selected reads Organic; every other case shows the title.
    val groupFilter =
        if (!filterGroup.isMultiSelect && selected)
            filterGroup.filters.first { it.isSelected }
        else null
    val label = groupFilter?.label
        ?: filterGroup.title
    val chipShape = RoundedCornerShape(
        32.dp
    )
    // animateContentSize comes first so that label and badge changes resize the chip smoothly.
    // drawBehind sits before height and padding, so the fill covers the full 40 dp height,
    // including the horizontal padding.
    val chipModifier = modifier
        .animateContentSize()
        .drawBehind {
            // The fill uses a 24 dp corner radius, while the button's own shape uses 32 dp.
            drawRoundRect(
                color = primaryColor,
                cornerRadius = CornerRadius(
                    24.dp.toPx(),
                    24.dp.toPx()
                )
            )
        }
        .height(40.dp)
        .padding(horizontal = ThemeLocals.spacings.current.spacingMedium)

    TextButton(
        onClick = { onClick(filterGroup) },
        modifier = chipModifier,
        shape = chipShape,
        colors = ButtonDefaults.textButtonColors(contentColor = secondaryColor)
    ) {
        Text(
            text = label,
            style = ThemeLocals.typography.current.headlineLarge
        )
        // Multi-select groups keep their title and add a badge instead; for example, three
        // selected filters put 3 next to the title.
        val showCount = filterGroup.isMultiSelect && selected
        if (showCount) {
            // Padding comes before size and background, so the 22 dp circle starts after the gap,
            // and wrapContentSize centers the number inside it.
            Text(
                text = "$countSelectedFilters",
                modifier = Modifier
                    .padding(start = ThemeLocals.spacings.current.spacingMedium)
                    .size(22.dp)
                    .background(ThemeLocals.colors.current.iconTint, CircleShape)
                    .wrapContentSize(),
                color = ThemeLocals.colors.current.badgeTextColor,
                textAlign = TextAlign.Center,
                style = ThemeLocals.typography.current.bodySmall
            )
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_action),
            contentDescription = "",
            modifier = Modifier
                .padding(start = ThemeLocals.spacings.current.spacingExtraSmall)
                .size(20.dp),
            tint = secondaryColor
        )
    }
}
