/*
 * Renders a screen's web content inside the Scaffold padding, with an overlay chosen by the screen
 * status. Across recompositions it keeps a coroutine scope tied to the composition, a navigator
 * built on that scope and a callback that writes visibility into isVisible. All callbacks go to
 * WebViewComponent, and after it comes an empty Box, a loading indicator or an error indicator
 * whose retry reloads through the navigator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.feedback

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.ui.Modifier
import app.ui.components.ProgressIndicator
import evteTro.presenter.ProgressIndicatorState
import app.feedback.screen.ScreenStatus
import webflow3.ScreenContent
import webflow3.WebFlowUpdate
import webview.AppieWebViewNavigator
import clientinfo.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

internal class WebComponentContent(
    @JvmField val uiState: ScreenContent,
    @JvmField val config: UserAgent,
    @JvmField val onTitleChanged: (String) -> Unit,
    @JvmField val onUrlChange: (String) -> Unit,
    @JvmField val onPdfDownload: (String) -> Unit,
    @JvmField val onOpenBrowserError: () -> Unit,
    @JvmField val onWebFlowHandleUrl: (WebFlowUpdate) -> Unit,
    @JvmField val shouldCancelUserAction: (WebFlowUpdate) -> Boolean,
    @JvmField val onClose: () -> Unit,
    @JvmField val isVisible: MutableState<Boolean>
) {
  // The Scaffold's content: a composable taking the content padding (the composer is the current one).
  @Composable
  operator fun invoke(
    p0: PaddingValues,
  ) {
    val p1: Composer = currentComposer
    val p2 = 0
    var changed = p2
    // These bits start out unknown, so the composer compares p0 with the value it stored last
    // time: 4 marks it changed and 2 unchanged.
    if ((changed and 6) == 0) {
      changed = changed or (if (p1.changed(p0)) 4 else 2)
    }
    if ((changed and 0x13) == 18 && p1.skipping) {
      p1.skipToGroupEnd()
      return
    }
    // Every start group below is matched by an end group before the function returns; an
    // unbalanced pair would misalign the composer's slots.
    p1.startReplaceableGroup(650399359)
    p1.startReplaceableGroup(773894976)
    p1.startReplaceableGroup(-492369756)
    var scopeHolder = p1.rememberedValue()
    // On the first composition the slot holds Composer.Empty, so the scope is created once and
    // stored, and later passes reuse the same scope.
    if (scopeHolder == Composer.Empty) {
      val compositionScope = createCompositionCoroutineScope(EmptyCoroutineContext, p1)
      val canceller = CompositionScopedCoroutineScopeCanceller(compositionScope)
      p1.updateRememberedValue(canceller)
      scopeHolder = canceller
    }
    p1.endReplaceableGroup()
    val coroutineScope: CoroutineScope =
        (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
    p1.endReplaceableGroup()
    p1.startReplaceableGroup(2007061821)
    val scopeChanged = p1.changed(coroutineScope)
    var rememberedNavigator = p1.rememberedValue()
    // The navigator is rebuilt only on the first pass or when the remembered scope changes, so its
    // navigation state survives ordinary recompositions.
    if (scopeChanged || rememberedNavigator == Composer.Empty) {
      rememberedNavigator = AppieWebViewNavigator(coroutineScope)
      p1.updateRememberedValue(rememberedNavigator)
    }
    val navigator = rememberedNavigator as AppieWebViewNavigator
    p1.endReplaceableGroup()
    p1.endReplaceableGroup()
    val modifier = Modifier.padding(p0)
    p1.startReplaceableGroup(-567013869)
    var rememberedVisibilityCallback = p1.rememberedValue()
    if (rememberedVisibilityCallback == Composer.Empty) {
      // With flag 0 the adapter writes each Boolean it receives into isVisible.
      rememberedVisibilityCallback = BundlePriceAdapter(isVisible, 0)
      p1.updateRememberedValue(rememberedVisibilityCallback)
    }
    val onVisibilityChanged = rememberedVisibilityCallback as (Boolean) -> Unit
    p1.endReplaceableGroup()
    WebViewComponent(uiState, config, modifier, onTitleChanged, onUrlChange, onPdfDownload,
        onOpenBrowserError, onWebFlowHandleUrl, shouldCancelUserAction, onVisibilityChanged, onClose, navigator)
    // Each status branch has its own group key, so a switch between Idle, Loading and Error
    // replaces the overlay's slots instead of reusing another branch's.
    when (uiState.screenStatus) {
      ScreenStatus.Idle -> {
        p1.startReplaceableGroup(-567006565)
        // An empty Box with a plain Modifier draws nothing, so no overlay covers the web view
        // while the status is idle.
        Box(Modifier)
        p1.endReplaceableGroup()
      }
      ScreenStatus.Loading -> {
        p1.startReplaceableGroup(-567004496)
        LoadingIndicator()
        p1.endReplaceableGroup()
      }
      ScreenStatus.Error -> {
        p1.startReplaceableGroup(-567002586)
        val errorModifier = Modifier.fillMaxSize()
        val errorState = ProgressIndicatorState.ERROR
        p1.startReplaceableGroup(-566997179)
        val navigatorChanged = p1.changedInstance(navigator)
        var rememberedRetry = p1.rememberedValue()
        // The retry lambda is rebuilt when the navigator instance changes, so it never reloads
        // through an older navigator.
        if (navigatorChanged || rememberedRetry == Composer.Empty) {
          rememberedRetry = { navigator.reload() }
          p1.updateRememberedValue(rememberedRetry)
        }
        val retry = rememberedRetry as () -> Unit
        p1.endReplaceableGroup()
        ProgressIndicator(errorModifier, errorState, retry)
        p1.endReplaceableGroup()
      }
    }
  }
}
