/*
 * Puts an available advertisement in a lazy list as a full-width carousel. A launched effect,
 * keyed on the ad model, calls the dismiss callback when the item is shown. Clicks and the effect
 * both hand the original ad state back to the caller.
 */
package app.bubble.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.advertisement.AdvertisementCarousel
import shopping.intent.state.GarleTroState
import app.ui.theme3.ThemeLocals
import app.compose.lambdas.ComposableFunction3

class TopAdItem0(
  val modifier: Modifier,
  val ad: GarleTroState,
  val onAdClick: (GarleTroState)->Unit,
  val onAdDismiss: (GarleTroState)->Unit,
): ComposableFunction3<LazyItemScope,Int> {
  @Composable
  override fun invoke(
    item: LazyItemScope,
    index: Int,
  ) {
    // Precondition: this item must only be built for an Available ad, since any other state makes
    // this cast throw.
    val available = ad as GarleTroState.Available
    AdvertisementCarousel(
      modifier = modifier.fillMaxWidth(),
      ad = available,
      sizings = ThemeLocals.sizings.current,
      onClick = { onAdClick(ad) },
      clickableCardContent = ClickableCardComposables.clickableCardContent,
    )
    // Restarts only when the ad model changes. The remembered block is rebuilt when the callback
    // or ad changes, and on each run it calls onAdDismiss once.
    LaunchedEffect(
      available.model,
      remember(onAdDismiss, ad) { TopAdSectionCoroutine(onAdDismiss, ad) },
    )
  }
}
