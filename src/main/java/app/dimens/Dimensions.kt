/*
 * Holds three fixed Float size constants, available at compile time.
 */
package app.dimens

object Dimensions {
    const val sizeOne : Float = 642f
    const val sizeTwo : Float = 519f
    const val sizeThree : Float = 1196f
}
