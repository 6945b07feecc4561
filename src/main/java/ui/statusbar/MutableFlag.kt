package ui.statusbar

import Fh.e_2

@e_2
sealed interface MutableFlag {
    public fun setLightStatusBars(isLight: Boolean)

    public fun setLightNavigationBars(isLight: Boolean)
}
