package app.compose.renderers

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.design.utils.testTagged
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.theme3.LocalSpacing

/**
 * Holds the icon lambda as a single shared value, so every selected slot reuses the same
 * composable rather than building a new one.
 */
object CheckInIconHolder {
  // Icon shown inside the selected check-in slot container.
  val selectedIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
    val painter = painterResource(2131232346)
    val modifier =
        Modifier.padding(end = LocalSpacing.current.spacingMedium)
            .testTagged(
                ComponentId(ComponentType.IMAGE).apply {
                  // The screen and hint form the test tag that UI tests use to find this icon, so
                  // renaming them breaks those lookups.
                  screen = "checkIn"
                  hint = "slotContainerSelectedIcon"
                },
                false)
    Image(painter, null, modifier)
  }
}
