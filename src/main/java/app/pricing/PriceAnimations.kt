/*
 * Builds the animated price area. showPricePair feeds showFadingPrice, which runs
 * AnimatedVisibility with the shared transitions and hands its slot to AnimatedPricesContent.
 * There, the primary slot draws showPriceRow when prices exist, and the secondary slot draws
 * showPriceLoader. The dimmed flag drives opposite alphas: the prices fade to 0.2 while the loader
 * becomes fully opaque.
 */
package app.pricing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.ui.components.LoadingIndicator
import app.compose.renderers.PriceAmount
import app.ui.theme3.ThemeLocals
import totalprice2.TotalPriceViewData

@Composable
internal fun showPriceRow(
    prices: TotalPriceViewData,
    dimmed: Boolean,
    modifier: Modifier = Modifier
) {
    // Animates between 1 and 0.2, so prices stay faintly visible while dimmed rather than
    // vanishing.
    val alpha by animateFloatAsState(if (dimmed) 0.2f else 1f, label = "prices alpha")
    Row(
        modifier = modifier.animateContentSize(),
        horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.medium)
    ) {
        // Bonus (discount) comes before the default price; both share the same alpha.
        PriceAmount(prices.discount, isHighlighted = true, modifier = Modifier.alpha(alpha))
        PriceAmount(prices.price, isHighlighted = false, modifier = Modifier.alpha(alpha))
    }
}

/**
 * Slides in from one full width to the left while growing from the start edge over 300 ms, and
 * fades in with fadeIn's default spec.
 */
val enterTransition: EnterTransition =
    slideInHorizontally(tween(300)) { width -> -width } +
            expandHorizontally(
                tween(300),
                expandFrom = Alignment.Start
            ) +
            fadeIn()

/**
 * Mirrors enterTransition: it slides left, shrinks toward the start edge and fades out.
 */
val exitTransition: ExitTransition =
    slideOutHorizontally(tween(300)) { width -> -width } +
            shrinkHorizontally(
                tween(300),
                shrinkTowards = Alignment.Start
            ) +
            fadeOut()

@Composable
internal fun showFadingPrice(
    model: TotalPriceViewData?,
    dimmed: Boolean,
    primaryContent: @Composable () -> Unit,
    secondaryContent: @Composable () -> Unit,
    modifier: Modifier
) {
    // Visibility is fixed for the current prices/dimmed pair
    val visible = remember(model, dimmed) { mutableStateOf(model != null || dimmed) }
    // Visible when prices exist or when dimmed. For example, null prices with dimmed true still
    // show, so the loader can appear, while null with false hides the whole area.
    AnimatedVisibility(
        visible = visible.value,
        enter = enterTransition,
        exit = exitTransition,
        content = { AnimatedPricesContent(modifier, model, primaryContent, dimmed, secondaryContent)(this) }
    )
}

@Composable
internal fun showPriceLoader(dimmed: Boolean) {
    // This alpha is the inverse of the price alpha: 1 while dimmed, 0 otherwise. The 18 dp
    // indicator keeps its size either way, so it still takes space when invisible.
    val alpha by animateFloatAsState(if (dimmed) 1f else 0f, label = "prices alpha")
    LoadingIndicator(
        modifier = Modifier
            .size(18.dp)
            .alpha(alpha),
        color = ThemeLocals.colors.current.loadingIndicator
    )
}

@Composable
internal fun showPricePair(
    prices: TotalPriceViewData?,
    dimmed: Boolean,
    modifier: Modifier = Modifier
) {
    // Both slots are always passed. While dimmed, the prices row at 0.2 alpha sits under the
    // opaque loader in the same Box.
    showFadingPrice(
        prices,
        dimmed,
        { PricePairContent(prices, dimmed)() },
        { DimmedPriceContent(dimmed)() },
        modifier
    )
}
