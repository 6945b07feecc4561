/*
 * Immutable state of one snowflake: position, velocity, rotation, size, and its starting and
 * current alpha.
 */
package snowfall

data class Snowflake(
    val idx: Int,
    val positionX: Float,
    val positionY: Float,
    val speedX: Float,
    val speedY: Float,
    val rotationSpeed: Float,
    val rotation: Float,
    val size: Float,
    val startAlpha: Float,
    val curAlpha: Float,
)
