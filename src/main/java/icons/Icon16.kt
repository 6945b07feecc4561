/*
 * Icon with size fixed at 16; equality and hashing use resId only, because size is declared in the
 * body.
 */
package icons

data class Icon16(override val resId: Int) : Icon {
    override val size: Float = 16f
}
