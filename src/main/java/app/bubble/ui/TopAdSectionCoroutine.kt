/*
 * Wraps a dismiss callback and its ad as a suspend block for LaunchedEffect, calling the callback
 * once and ignoring the scope.
 */
package app.bubble.ui

import shopping.intent.state.GarleTroState
import kotlinx.coroutines.CoroutineScope

class TopAdSectionCoroutine(
  val onAdDismiss: (GarleTroState)->Unit,
  val ad: GarleTroState,
): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) =
    onAdDismiss(ad)
}
