package app.blueberry.tokens

import G1.h_2

internal object ElevationDefaults {
    /**
     * Elevation values grow from small 4 through medium 8 to large 24.
     */
    val elevation: BlueberryElevation =
        BlueberryElevation(
            small = h_2(4.0F),
            medium = h_2(8.0F),
            large = h_2(24.0F)
        )
}
