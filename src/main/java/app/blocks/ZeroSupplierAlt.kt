/*
 * Returns 0 on every call; passed as the related bundles lane index.
 */
package app.blocks

object ZeroSupplierAlt : () -> Int {
    override fun invoke(): Int = 0
}
