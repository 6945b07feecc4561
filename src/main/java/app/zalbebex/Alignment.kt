package app.zalbebex

/**
 * Side of a quote block on which its image is placed.
 */
enum class Alignment {
    LEFT,
    RIGHT,
}
