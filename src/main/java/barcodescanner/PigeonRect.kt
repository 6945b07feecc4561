package barcodescanner

/** Data class containing all elements describing the position and size of a rectangle. */
data class PigeonRect (
  val x: Double,
  val y: Double,
  val width: Double,
  val height: Double
)
