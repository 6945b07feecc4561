/*
 * Builds a composable whose two arguments are untyped and are cast according to kind. The casts
 * run inside the returned lambda, so a wrong argument type surfaces as a ClassCastException only
 * when it is composed, not when AdvertisementLambda is called.
 */
package Uv

import ads.Advertisement
import androidx.compose.runtime.Composable
import browser.AdsBrowserViewModel
import browserstate.AdsBrowserPageState
import browserui.AdsBrowserPage
import screen.WallpaperDimensions

// Shared content lambda: kind 0 shows an advertisement model, any other kind the ads browser page.
fun AdvertisementLambda(
    kind: Int,
    first: Any,
    second: Any
): @Composable () -> Unit = {
    when (kind) {
        0 -> {
            // For kind 0, first must be WallpaperDimensions and second must be an Advertisement.
            val isLandscape = (first as WallpaperDimensions).isLandscape
            val model = second as Advertisement
            if (isLandscape) {
                ModelDetails(model)
            } else {
                ModelSummary(model)
            }
        }
        else -> {
            // For any other kind, second must be an AdsBrowserViewModel and first must be an
            // AdsBrowserPageState.
            val offeredItem = second as AdsBrowserViewModel
            val modelClicked = { offeredItem.onModelClicked() }
            val adClicked = { offeredItem.onAdClicked() }
            val viewPortChanged = { offeredItem.onViewPortChanged() }
            AdsBrowserPage(null, first as AdsBrowserPageState, modelClicked, adClicked, viewPortChanged)
        }
    }
}
