package indoor

/** The member's position in the store from indoor positioning: longitude, latitude and floor level, and the heading in degrees. */
data class HeadPosition(val x: Double, val y: Double, val z: Int, val heading: Float = 0f)
