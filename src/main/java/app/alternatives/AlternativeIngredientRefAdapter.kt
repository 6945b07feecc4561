@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.alternatives

import app.cooking.AlternativeIngredientEvent
import app.cooking.AlternativeIngredientViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.fenvotia.presentation.TaxonomyProductListViewModel

// referenceId selects which of the shared no-argument function references this instance stands for.
class AlternativeIngredientRefAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val referenceId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    /**
     * Ids other than 0 all fall through to the refresh branch, so the receiver must match the
     * branch its id selects or the cast throws ClassCastException.
     */
    override fun invoke() {
        when (referenceId) {
            0 -> (this.receiver as AlternativeIngredientViewModel).eventChannel.post(AlternativeIngredientEvent.Back)
            else -> (this.receiver as TaxonomyProductListViewModel).refresh()
        }
    }
}
