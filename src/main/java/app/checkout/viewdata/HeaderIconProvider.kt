/*
 * Reads the header icon's resource id from the current theme's icons.
 */
package app.checkout.viewdata

import androidx.compose.runtime.Composable
import app.ui.theme3.ThemeLocals

@Composable
internal fun headerIconId() = ThemeLocals.icons.current.header().resId
