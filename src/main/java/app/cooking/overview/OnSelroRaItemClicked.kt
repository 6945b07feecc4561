/*
 * Five-argument click handler for a SelroRa item. Its only work is to launch
 * SelroRaLaneClickContinuation through CoroutineLauncher with the view model's scope.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.lifecycle.viewModelScope
import app.coroutine.CoroutineLauncher
import app.swipe.ItemRelativePosition
import ixnobex.SelroRaItem

public class OnSelroRaItemClicked(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function5<SelroRaItem, ItemRelativePosition, String, String, Int, Unit> {
    override fun invoke(
        item: SelroRaItem,
        itemPosition: ItemRelativePosition,
        id: String,
        title: String,
        recipePosition: Int
    ) {
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        // The continuation is built from the view model, the item, its relative position, the
        // title and the recipe position, plus a trailing null. Nothing is tracked or posted before
        // the launch.
        CoroutineLauncher.launch(
            viewModel.viewModelScope,
            SelroRaLaneClickContinuation(
                viewModel,
                item,
                itemPosition,
                title,
                recipePosition,
                null,
            ),
        )
    }
}
