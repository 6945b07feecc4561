package app.blueberry.tokens

import androidx.compose.ui.unit.Dp
internal object ElevationDefaults {
    /**
     * Elevation values grow from small 4 through medium 8 to large 24.
     */
    val elevation: BlueberryElevation =
        BlueberryElevation(
            small = Dp(4.0F),
            medium = Dp(8.0F),
            large = Dp(24.0F)
        )
}
