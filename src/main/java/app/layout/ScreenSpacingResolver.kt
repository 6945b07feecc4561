/*
 * Maps each of the five screen-size breakpoints to a typography set. XSmall and Small share the
 * mobile set, Medium and Large share the tablet set, and XLarge alone uses the desktop set.
 */
package app.layout

import typography.AhMobileTypography
import app.theme.TabletTypography
import app.ui.typography.AhDesktopTypography
import ui.theme.TextStyles
import ui.theme.ThemeMarker
import app.windowsize.ScreenSize

/** Picks the text styles that belong to a screen-size breakpoint. */
object ScreenSpacingResolver : ThemeMarker {

    val xSmallStyles: AhMobileTypography = AhMobileTypography

    val smallStyles: AhMobileTypography = xSmallStyles

    val mediumStyles: TabletTypography = TabletTypography

    val largeStyles: TabletTypography = mediumStyles

    val xLargeStyles: AhDesktopTypography = AhDesktopTypography

    fun resolveSpacing(screenSize: ScreenSize): TextStyles {

        // The when has no else branch, so adding a ScreenSize value stops this compiling until it
        // gets a branch.
        return when (screenSize) {
            ScreenSize.XSmall -> xSmallStyles
            ScreenSize.Small -> smallStyles
            ScreenSize.Medium -> mediumStyles
            ScreenSize.Large -> largeStyles
            ScreenSize.XLarge -> xLargeStyles
        }
    }
}
