/*
 * Declares a read-only contract for two float components: x and y.
 */
package app.ui.geometry

interface TwoFloatMeasures {

    val x: Float

    val y: Float
}
