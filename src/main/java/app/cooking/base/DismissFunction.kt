/*
 * Wraps a VariantsBottomSheet so its dismissal can be passed as a no-argument callback.
 */
package app.cooking.base

class DismissFunction(private val fragment: VariantsBottomSheet) : () -> Unit {
    override fun invoke() = fragment.dismiss()
}
