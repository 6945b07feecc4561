/*
 * Holds two composables that display an advertisement's model. AdvertisementContent picks a
 * renderer by ad type, and the caller's modifier and click listener reach whichever one is chosen.
 * AdvertisementCarousel embeds a web view for the model's URI inside a fixed-height clickable box.
 */
package Uv

import advertisement3.AdType
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import shopping.intent.state.GarleTroState.Available as AdvertisementViewData
import app.windowsize.ScreenSize as WallpaperDimensions
import app.ui.theme3.ThemeLocals

@Composable
fun AdvertisementContent(
    modifier: Modifier,
    advertisementViewData: AdvertisementViewData,
    screenSize: WallpaperDimensions,
    onClickListener: () -> Unit,
    content: @Composable Modifier.(AdvertisementViewData, WallpaperDimensions, () -> Unit) -> Unit = ChevronComposables.chevronLambda
) {
    // ADHESE ads always go to ModelCard, so a custom content lambda only changes how other ad
    // types render. The lambda is called with the modifier as its receiver, so the caller's
    // padding still applies.
    if (advertisementViewData.model.adType == AdType.ADHESE) ModelCard(screenSize, advertisementViewData.model, modifier, onClickListener) else modifier.content(advertisementViewData, screenSize, onClickListener)
}

@Composable
internal fun AdvertisementCarousel(
    modifier: Modifier,
    advertisementViewData: AdvertisementViewData,
    screenSize: WallpaperDimensions,
    onClickListener: () -> Unit
) {
        // The factory runs once, when the view is created. With no update block, a later change to
        // modelUri is not pushed into the existing GlWebView.
        AndroidView(
            factory = { context -> GlWebView(context, advertisementViewData.model.modelUri) },
            modifier = modifier
                .height(200.dp)
                .padding(
                    horizontal = if (screenSize.isWide) 0.dp else ThemeLocals.spacings.current.horizontalPadding
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    role = Role.Button,
                    onClick = onClickListener,
                ),
        )
}
