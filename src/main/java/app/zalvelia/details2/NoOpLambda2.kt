/*
 * Whatever value kind holds, it only selects between two empty branches, so a call has no effect.
 */
package app.zalvelia.details2

// Both variants ignore their arguments.
internal class NoOpLambda2(val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }
}
