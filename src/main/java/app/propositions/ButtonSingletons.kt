/*
 * Holds reusable composable lambdas for button labels and icons. Each one reads its text from
 * string resources, and some also read theme colors or typography from ThemeLocals when they
 * compose.
 */
package app.propositions

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

internal object ButtonSingletons {
  /**
   * The RowScope receiver means this lambda can only be invoked inside a row-like scope, such as a
   * button's content slot.
   */
  val primaryButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.fintech_heading_option_5)) }

  /**
   * The tint is the current theme's error color, read each time the icon composes.
   */
  val errorIcon: @Composable () -> Unit =
    { Icon(painterResource(R.drawable.componnet_Interact_call), stringResource(R.string.app_track_icon_button_1), tint = ThemeLocals.colors.current.error) }

  /** The opt-in screen's back button: the left arrow. */
  val backIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_set_arrow_left), stringResource(R.string.back)) }

  val textLinkButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.navigation_label_option_3), style = ThemeLocals.typography.current.headlineLarge)
  }
}
