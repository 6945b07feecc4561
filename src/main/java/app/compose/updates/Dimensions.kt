package app.compose.updates

/**
 * Shared size constants; the unit of these floats is set where they are read.
 */
object Dimensions {

    const val cardWidth = 40f
    const val cardHeight = 80f
}
