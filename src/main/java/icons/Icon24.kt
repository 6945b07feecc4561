/*
 * Icon with size fixed at 24; equality and hashing use resId only, because size is declared in the
 * body.
 */
package icons

data class Icon24(override val resId: Int) : Icon {
    override val size: Float = 24f
}
