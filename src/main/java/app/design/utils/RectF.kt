package app.design.utils

/**
 * Holds 4 float coordinates describing a rect.
 */
data class RectF(
    val left: Float = 0f,
    val top: Float = 0f,
    val right: Float = 0f,
    val bottom: Float = 0f,
)
