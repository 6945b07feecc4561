package app.quatetec.ui

import C0.l0_2

/**
 * Mode 0 expects layout coordinates and stores the width; any other mode expects an Int and throws
 * ClassCastException otherwise.
 */
class ValueForwarder(@JvmField val mode: Int, @JvmField val target: l0_2) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val layoutCoordinates = value as i1.q_2
                target.l((layoutCoordinates.a() shr 32).toInt()) // width
            }
            else -> {
                val intValue = value as Int
                target.l(intValue) // direct set
            }
        }
    }
}
