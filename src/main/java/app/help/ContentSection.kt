/*
 * Renders a CMS-backed help page as one vertically scrolling column. The column holds a centered
 * title and subtitle, a short divider, one item per entry in the state's bullets, and, when the
 * footer has entries, a spaced footer list followed by a surface-colored filler. Sizes come from
 * the theme's spacing locals, with fixed width caps on the header and divider. onCmsClick is not
 * used here directly; it is only handed to the footer list.
 */
@file:JvmName("ContentSection")

package app.help

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import app.ui.theme3.ThemeLocals
import content.view.FaqViewState

/**
 * The column creates its own scroll state, so a caller that wraps it in another vertical scroll
 * would give it an unbounded height, which Compose rejects for nested same-direction scrolling.
 */
@Composable fun ContentSection(
    modifier: Modifier = Modifier,
    viewData: FaqViewState.CmsState,
    onCmsClick: (String, Boolean) -> Unit
) = Column(
    modifier = modifier.verticalScroll(rememberScrollState())
) {
    // The 310dp cap keeps the header narrow on wide screens, so long titles wrap instead of
    // spreading across the full width.
    titleSubtitle(
        modifier = Modifier.align(Alignment.CenterHorizontally)
            .widthIn(max = 310.dp),
        title = viewData.title,
        subtitle = viewData.subtitle
    )
    Spacer(
        modifier = Modifier.height(
            height = ThemeLocals.spacings.current.contentSpacing
        )
    )
    // The 265dp cap makes the divider narrower than the 310dp header, and its vertical padding
    // adds to the gap left by the spacer above.
    HorizontalDivider(
        modifier = Modifier.align(Alignment.CenterHorizontally)
            .widthIn(max = 265.dp)
            .padding(vertical = ThemeLocals.spacings.current.dividerSpacing),
        color = ThemeLocals.colors.current.outline
    )

    // Items are drawn in list order, and an empty bullets list leaves nothing between the divider
    // and the footer. The padding is applied before the width cap, so each item fills the space
    // left after horizontal padding, up to the dimension-resource maximum.
    viewData.bullets.forEach { bulletHolder ->
        viewDataItem(
            Modifier.align(Alignment.CenterHorizontally)
                .padding(
                    vertical = ThemeLocals.spacings.current.itemSpacing,
                    horizontal = ThemeLocals.spacings.current.contentSpacing
                )
                .widthIn(max = dimensionResource(2131165624))
                .fillMaxWidth(),
            bulletHolder
        )
    }

    val details = viewData.footer
    // When the footer list is empty, the section spacer, the list and the filler are all skipped,
    // so no stray gap is left at the bottom.
    if (details.list.isNotEmpty()) {
        Spacer(
            modifier = Modifier.height(
                height = ThemeLocals.spacings.current.sectionSpacing
            )
        )
        ItemListContent(
            Modifier.fillMaxWidth(), details, onCmsClick
        )
        // Fills the remaining height below the footer list.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 1f, fill = true),
            shape = RectangleShape,
            color = ThemeLocals.colors.current.surface
        ) {}
    }
}
