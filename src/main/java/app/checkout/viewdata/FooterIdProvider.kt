/*
 * Reads the footer icon's resource id from the current theme's icons.
 */
package app.checkout.viewdata

import androidx.compose.runtime.Composable
import app.ui.theme3.ThemeLocals

@Composable
internal fun footerIconId() = ThemeLocals.icons.current.footer().resId
