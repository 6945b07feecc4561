/*
 * Draws a category heading whose opacity animates between shown and hidden, and offers a scroll
 * test a caller can use to decide whether the grid sits near its top. The two are independent:
 * isNearTop reads only the grid state's first visible index and offset.
 */
package app.productgrid

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import app.design.utils.resources
import app.label.text.UiText
import app.ui.theme3.ThemeLocals

@Composable
internal fun renderBonusHeader(
  heading: UiText,
  color: Color,
  showBonusHeader: Boolean
) {
  // Fades the header in or out depending on whether it should be shown
  val runBonusHeaderAlphaAnimation =
    animateFloatAsState(
      targetValue = if (showBonusHeader) 1f else 0f,
      animationSpec = tween(
        durationMillis = 400,
        easing = LinearEasing
      ),
      label = "BONUS_HEADER_ALPHA_ANIMATION_LABEL"
    )

  val localResources = resources()
  val spacings = ThemeLocals.spacings.current

  // Alpha only hides the text, so the padded heading keeps its space in the layout and the content
  // below does not shift when it fades.
  Text(
    text = heading.resolve(localResources),
    modifier = Modifier
      .alpha(runBonusHeaderAlphaAnimation.value)
      .padding(
        start = spacings.horizontalSpacing,
        end = spacings.horizontalSpacing,
        bottom = spacings.verticalSpacing
      ),
    color = color,
    style = ThemeLocals.typography.current.headlineSmall
  )
}

// True while the first item is visible and scrolled by at most 30% of the given offset.
internal fun isNearTop(
  lazyGridState: LazyGridState,
  scrollToTopMaxOffset: Int
): Boolean {
  // Example: with a max offset of 200 the limit is 60.0, so an offset of 60 passes and 61 fails,
  // and any later first visible item fails.
  return lazyGridState.firstVisibleItemIndex <= 0 &&
    lazyGridState.firstVisibleItemScrollOffset <= scrollToTopMaxOffset * 0.3
}
