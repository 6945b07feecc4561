/*
 * Declares a read-only contract for three float components: x, y and z.
 */
package app.ui.geometry

interface ThreeFloatMeasures {

    val x: Float

    val y: Float

    val z: Float
}
