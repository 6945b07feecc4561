/*
 * Builds the scrollable help section from DctState view data: an empty-state header, a more-info
 * row, an optional strip of logos, one entry per item, and an optional footer list. Data flows
 * down from viewData only. User actions leave through the two callbacks: onHowDctWorksClick goes
 * to the more-info row and onCmsClick passes through to the footer list. Most blocks are centered
 * and capped at the same dimension resource width, so on wide screens they line up in one narrower
 * column.
 */
package app.help

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource as dimenDp
import content.view.FaqViewState
import logoui.LogoIcon
import app.bank.ui.MoreInfoRow
import app.ui.theme3.ThemeLocals
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings

/**
 * The opt-in is needed because FlowRow, used below, is part of the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HelpSection(
    modifier: Modifier = Modifier,
    viewData: FaqViewState.DctState,
    onCmsClick: (slug: String, useLocalFile: Boolean) -> Unit,
    onHowDctWorksClick: () -> Unit,
) {
    // The column scrolls vertically with remembered scroll state, so the scroll position survives
    // recomposition.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        // The header is centered and limited to 310 dp wide, so its centered title and subtitle
        // wrap into a narrow block.
        EmptyStateContent(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .widthIn(max = 310.dp),
            title = viewData.title,
            subtitle = viewData.subtitle
        )
        Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.l))

        MoreInfoRow(
            onMoreLinkClick = onHowDctWorksClick
        )

        // When the list is empty, the logo strip is left out entirely, including its spacer and
        // heading text.
        if (viewData.list.isNotEmpty()) {
            Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.xl))
            // Modifier order matters here. The outer horizontal padding comes before clip and
            // background, so it stays a transparent margin. The inner padding comes after
            // background, so it sits inside the rounded, colored box. The width cap precedes
            // fillMaxWidth, so the strip fills up to the capped width. FlowRow lets the heading
            // and the logo row wrap onto separate lines when they do not fit side by side.
            FlowRow(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = ThemeLocals.spacings.current.l)
                    .clip(RoundedCornerShape(ThemeLocals.spacings.current.s))
                    .background(ThemeLocals.colors.current.backgroundSecondary, RectangleShape)
                    .padding(horizontal = ThemeLocals.spacings.current.xs, vertical = ThemeLocals.spacings.current.l)
                    .widthIn(max = dimenDp(2131165624))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.xxl)
            ) {
                Text(
                    text = stringResource(2131952826),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = ThemeLocals.colors.current.labelPrimary,
                    style = ThemeLocals.typography.current.lgBold
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.xxl)
                ) {
                    // Each entry in the list is drawn as a square icon whose side is the xs
                    // spacing.
                    viewData.list.forEach {
                        LogoIcon(it, Modifier.size(LocalSpacings.current.xs))
                    }
                }
            }
        }

        // Items render in list order with nothing between them, and each gets the same centered,
        // width-capped frame with small top and bottom padding.
        viewData.items.forEach {
            ItemContent(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        start = LocalSpacings.current.l,
                        top = LocalSpacings.current.xs,
                        end = LocalSpacings.current.l,
                        bottom = LocalSpacings.current.xxxs
                    )
                    .widthIn(max = dimenDp(2131165624))
                    .fillMaxWidth(),
                item = it
            )
        }

        val footer = viewData.footer
        // The spacer, the footer block and the filler surface all depend on the footer having
        // entries. With an empty footer list, the column ends after the items.
        if (footer.list.isNotEmpty()) {
            Spacer(modifier = Modifier.height(LocalSpacings.current.xxs))
            ItemListContent(
                modifier = Modifier.fillMaxWidth(),
                viewData = footer,
                onCmsClick = onCmsClick
            )
            // Fills the remaining height below the footer with the footer background
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                shape = RectangleShape,
                color = LocalColors.current.backgroundSecondary,
                content = {}
            )
        }
    }
}
