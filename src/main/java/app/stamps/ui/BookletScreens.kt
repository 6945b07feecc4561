package app.stamps.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import app.label.text.LiteralString
import app.label.text.ResourceString
import app.stamps.model.BookletViewData
import app.stamps4.TooltipViewData
import app.ui.components.ClickableCard
import app.ui.theme3.LocalShapes
import app.ui.theme3.ThemeLocals
import app.ui.tooltip.TooltipPosition
import app.ui.tooltip.TooltipSpacing

@Composable
fun StampsTitleSection() {
    Column(
        Modifier.fillMaxSize().padding(vertical = ThemeLocals.spacings.current.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.stamps_title_label),
            color = ThemeLocals.colors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.displaySmall
        )
        Text(
            text = stringResource(R.string.stamps_title_placeholder),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.bodySmall
        )
    }
}

@Composable
fun RowScope.FullBookletsRow(count: Int, isEnabled: Boolean, isCompleted: Boolean) {
    // Both cards take weight 1f, so they split the leftover width equally after the 5dp gap and
    // the trailing spacer.
    CounterCard(
        Modifier.fillMaxHeight().weight(1f),
        ResourceString(2131952545, null),
        0,
        enabled = isEnabled
    )
    Spacer(Modifier.width(5.dp))
    BookletCountCard(
        LiteralString(""),
        0,
        count,
        isCompleted,
        isEnabled,
        Modifier.fillMaxHeight().weight(1f)
    )
    // The trailing spacer keeps column spacing after the second card, so the pair does not reach
    // the row's end padding.
    Spacer(Modifier.width(ThemeLocals.spacings.current.columnSpacing))
}

@Composable
fun BookletCardContent(
    bookletViewData: BookletViewData,
    tooltipViewData: TooltipViewData,
    isCompleted: Boolean,
    isEnabled: Boolean,
    animateStamps: Boolean,
    onTooltipDismiss: () -> Unit,
) {
    Box {
        Row(
            Modifier.fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(
                    start = ThemeLocals.spacings.current.contentPadding,
                    end = ThemeLocals.spacings.current.contentPadding,
                    top = ThemeLocals.spacings.current.contentPadding
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each booklet state picks its own body inside the same padded Row. Placeholder shows
            // the title section in place of stamps.
            when (bookletViewData) {
                is BookletViewData.InProgress -> InProgressBooklet(
                    bookletViewData,
                    tooltipViewData,
                    isCompleted,
                    isEnabled,
                    animateStamps,
                    onTooltipDismiss
                )
                is BookletViewData.Completed -> CompletedBooklet(
                    bookletViewData,
                    tooltipViewData,
                    isCompleted,
                    isEnabled,
                    animateStamps,
                    onTooltipDismiss
                )
                is BookletViewData.Placeholder -> StampsTitleSection()
                is BookletViewData.FullBooklets -> FullBookletsRow(bookletViewData.count, isEnabled, isCompleted)
            }
        }
        // The tooltip sits in the Box after the Row, so it is drawn on top of the booklet content.
        // It shows only while the tooltip type is the campaign progress card type; any other type
        // keeps it hidden.
        StampsTooltip(
            stringResource(2131952549),
            tooltipViewData.kind == TooltipViewData.TooltipKind.CAMPAIGN_PROGRESS_CARD_TOOLTIP,
            TooltipPosition.Default,
            TooltipSpacing(),
            onTooltipDismiss
        )
    }
}

@Composable
fun EmptyStateContent() {
    // The bottom padding here mirrors the top padding in BookletCardContent, so the empty state
    // and the booklet content sit the same way inside a card.
    Row(
        Modifier.fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(
                start = ThemeLocals.spacings.current.contentPadding,
                end = ThemeLocals.spacings.current.contentPadding,
                bottom = ThemeLocals.spacings.current.contentPadding
            ),
        horizontalArrangement = Arrangement.spacedBy(
            ThemeLocals.spacings.current.itemSpacing,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.empty_stamps3),
            contentDescription = stringResource(R.string.all_empty),
            alignment = Alignment.CenterStart
        )
        Text(
            text = stringResource(R.string.stamps_empty_content_label),
            color = ThemeLocals.colors.current.textSecondary,
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.bodyMedium
        )
    }
}

@Composable
fun StampsBookletCard(
    modifier: Modifier = Modifier,
    bookletViewData: BookletViewData,
    tooltipViewData: TooltipViewData,
    isCompleted: Boolean,
    isEnabled: Boolean = true,
    elevation: Dp = 2.dp,
    animateStamps: Boolean = true,
    onClick: () -> Unit = {},
    onTooltipDismiss: () -> Unit = {},
    header: @Composable () -> Unit = { BookletHeader(isCompleted, bookletViewData) },
) {
    // The whole card, header included, is one click target that calls onClick.
    ClickableCard(
        onClick = onClick,
        modifier = modifier,
        shape = LocalShapes.current.card,
        backgroundColor = ThemeLocals.colors.current.cardBackground,
        elevation = elevation,
    ) {
        // The header goes above the content. By default it is rebuilt from isCompleted and
        // bookletViewData, so callers passing a custom header lose that default behaviour.
        header()
        BookletCardContent(
            bookletViewData,
            tooltipViewData,
            isCompleted,
            isEnabled,
            animateStamps,
            onTooltipDismiss
        )
    }
}
