package app.blueberry.tokens

import p0.h_2

internal object ShapeDefaults {
    /**
     * Corner sizes double from 4 to 16, then step to 24.
     */
    val shapes: BlueberryShapes =
        BlueberryShapes(
            xsmall = h_2.b(
                4.0F
            ),
            small = h_2.b(
                8.0F
            ),
            medium = h_2.b(
                16.0F
            ),
            large = h_2.b(
                24.0F
            )
        )
}
