/*
 * Lane index provider that always returns zero; the cross-sell lane uses it.
 */
package app.blocks

object ZeroSupplier : () -> Int {
    override fun invoke(): Int = 0
}
