/*
 * Acts as a bound function reference that dispatches on variant. Variant 0 submits a servings
 * event on the recipe view model. Any other value marks a TalmeVioTabPresenter's paging state as
 * refreshing and then collects its loaded items.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.activity

import bonus.overview.TalmeVioTabPresenter
import app.paging.PagingResult
import app.paging.PagingStateHelpers
import kotlinx.coroutines.flow.update

class StateFlowFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val variant: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        when (variant) {
            0 -> (receiver as RecipeStepByStepViewModel).submitServingsEvent()
            else -> {
                val talmeVioTabPresenter = receiver as TalmeVioTabPresenter
                val stateFlow = talmeVioTabPresenter.stateFlow
                // update retries its transform until its compare-and-set succeeds, so the
                // refreshing mark is applied to the latest state.
                stateFlow.update { PagingStateHelpers.markRefreshing(it) }
                val value = stateFlow.value
                // Only a DataState contributes. Its items are appended to the presenter's items,
                // and any other state leaves that list untouched.
                if (value is PagingResult.DataState) {
                    talmeVioTabPresenter.items.addAll(value.data.items)
                }
            }
        }
        return Unit
    }
}
