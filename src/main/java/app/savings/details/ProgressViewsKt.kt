/*
 * Renders a product's savings detail screen in Compose. ViewScreen builds a scaffold with a
 * back-button top bar, and its body is FillBar, a lazy list that shows the disclaimer text. Stamp
 * progress runs through Item, then ProgressBar, then content. Below one booklet it shows a
 * "count/total" label with a fraction bar; at or above one booklet it shows a badge with the
 * number of completed booklets. Colors, type styles and spacing all come from ThemeLocals.
 */
package app.savings.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import app.compose.wrappers.showColoredText
import app.design.utils.quantityString
import app.pricing.showPriceLabel
import app.pricing.PriceText
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import app.ui.components.AppScaffold
import app.ui.components.AppTopBar
import app.ui.components.FractionBar
import app.ui.components.NavigationBackButton
import app.ui.theme3.ThemeLocals
import app.savings.details.VelsaRioProductDetailsViewData as ProductDetailsViewData

@Composable
internal fun ProgressLayout(price: PriceDisplay, label: PriceOriginalViewData) {
    Row {
        showPriceLabel(label)
        Spacer(modifier = Modifier.width(ThemeLocals.dimens.current.spacing))
        Column(modifier = Modifier.align(Alignment.Bottom)) {
            showColoredText(
                color = ThemeLocals.colors.current.textPrimary,
                style = ThemeLocals.typography.current.bodyLarge,
            )
            PriceText(price)
        }
    }
}
@Composable
internal fun ProductDetailsViewData.FillBar() {
    val isPremium = this.isPremium
    val padding = if (isPremium) ThemeLocals.dimens.current.large else ThemeLocals.dimens.current.small
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(contentPadding = PaddingValues(horizontal = padding)) {
            item {
                // The disclaimer is resolved against the current context's resources inside the
                // item, because LocalContext can only be read in composable scope.
                val resources = LocalContext.current.resources
                LabelText(disclaimerText.resolve(resources))
            }
        }
    }
}
@Composable
fun ViewScreen(viewData: ProductDetailsViewData, onClick: () -> Unit = {}) {
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { ActionButton(onClick) },
    ) {
        viewData.FillBar()
    }
}
@Composable
fun LabelText(
    text: String
) {
    Text(
        text = text,
        modifier = Modifier.padding(bottom = ThemeLocals.dimens.current.small),
        color = ThemeLocals.colors.current.textSecondary,
        style = ThemeLocals.typography.current.bodyMedium
    )
}

@Composable
fun badge(
    hasFillBar: Boolean,
    count: Int
) {
    Row(
        modifier = Modifier.semantics(mergeDescendants = true) {}
    ) {
        Image(
            painter = painterResource(if (hasFillBar) 2131231846 else 2131231845),
            contentDescription = null,
            modifier = Modifier.padding(end = ThemeLocals.dimens.current.spacing),
            alignment = Alignment.Center
        )
        Text(
            text = quantityString(2131820590, count),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = ThemeLocals.colors.current.textPrimary,
            maxLines = 1,
            style = ThemeLocals.typography.current.labelMedium
        )
    }
    Spacer(modifier = Modifier.height(ThemeLocals.dimens.current.spacing))
    Text(
        text = stringResource(2131953880),
        color = ThemeLocals.colors.current.textSecondary,
        maxLines = 1,
        style = ThemeLocals.typography.current.bodyMedium
    )
}
@Composable
fun TitleSubtitle(
    title: String,
    subtitle: String
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = title,
            color = ThemeLocals.colors.current.textPrimary,
            style = ThemeLocals.typography.current.titleMedium
        )
        Text(
            text = subtitle,
            color = ThemeLocals.colors.current.textSubtle,
            style = ThemeLocals.typography.current.bodyLarge
        )
    }
}
@Composable
fun ProductDetailsViewData.StampsCountViewData.Item(
    hasFillBar: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = ThemeLocals.dimens.current.itemSpacing),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        ProgressBar(
            count = stampsCount,
            total = stampsPerBookletCount,
            hasFillBar = hasFillBar,
        )
    }
}
@Composable
fun content(
    hasFillBar: Boolean,
    count: Int,
    total: Int
) {
    // A full booklet is shown as a badge with the number of completed booklets
    if (count >= total) {
        // The booklet count is rounded down by integer division. For example, count 25 with total
        // 10 gives a badge of 2 and drops the remaining 5 stamps.
        badge(
            hasFillBar = hasFillBar,
            count = count / total,
        )
    } else {
        // Below a full booklet the raw progress is shown; count 7 with total 10 prints "7/10".
        Text(
            text = "$count/$total",
            color = ThemeLocals.colors.current.textPrimary,
            maxLines = 1,
            style = ThemeLocals.typography.current.labelMedium
        )
        Spacer(
            modifier = Modifier.height(ThemeLocals.dimens.current.gap)
        )
    }
}
@Composable
fun RowScope.ProgressBar(
    count: Int,
    total: Int,
    hasFillBar: Boolean
) {
    Column(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .weight(1f)
            .align(Alignment.Bottom)
    ) {
        content(
            hasFillBar = hasFillBar,
            count = count,
            total = total,
        )
        if (count < total) {
            val color = if (hasFillBar) {
                ThemeLocals.colors.current.highlight
            } else {
                ThemeLocals.colors.current.textSubtle
            }
            // count is converted to Float before dividing, so 7 of 10 gives a fill of 0.7 rather
            // than the integer result 0.
            FractionBar(
                count.toFloat() / total,
                Modifier
                    .height(ThemeLocals.dimens.current.spacing)
                    .fillMaxWidth(),
                SolidColor(color),
                height = ThemeLocals.dimens.current.spacing
            )
            Spacer(
                modifier = Modifier.height(ThemeLocals.dimens.current.spacing)
            )
        }
    }
}
@Composable
fun ActionButton(
    onClick: () -> Unit
) {
    AppTopBar(
        title = {},
        navigationIcon = {
            NavigationBackButton(onBackPressed = { onClick() })
        },
        windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal)
    )
}
@Composable
fun Dot() {
    Text(
        text = "●",
        modifier = Modifier
            .padding(end = ThemeLocals.dimens.current.medium)
            .clearAndSetSemantics {},
        color = ThemeLocals.colors.current.textPrimary,
        style = ThemeLocals.typography.current.bodyLarge
    )
}
