@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.base

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function0

// Opens the more-options sheet for the author of the loaded recipe, if one is loaded
class ShowMoreOptionsCallback(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : Function0<Unit>, FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
) {
    override fun invoke() {
        val viewModel = receiver as RecipeDetailViewModel
        // asLoaded is null until the load state is loaded, so nothing opens while loading.
        val loadedState = viewModel.state.value.asLoaded()

        // Does nothing when recipeDetail is null; no sheet is shown without an author.
        loadedState?.recipeDetail?.let {
            viewModel.navigator.trySend(Destination.MoreOptionsBottomSheet(it.source.recipeAuthor))
        }
    }
}
