/*
 * Handles a tag tap. With a loaded state, it tracks a TagClickEvent for the tag and recipe, then
 * navigates to a search by the tag's title. It reads mutableState directly, and when that is not
 * loaded nothing is tracked or sent.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.base

import kotlin.jvm.internal.FunctionReferenceImpl
import app.recipe.action.TagClickEvent
import app.recipe.viewdata.TagItemViewData

class TagClickFunction(arity: Int, flags: Int, owner: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (TagItemViewData) -> Unit {
    override fun invoke(tag: TagItemViewData) {
        val viewModel = receiver as RecipeDetailViewModel
        val loadedState = viewModel.mutableState.value.asLoaded() ?: return
        viewModel.eventTracker.track(TagClickEvent(tag, loadedState.recipeDetail))
        viewModel.navigator.trySend(Destination.SearchByTag(tag.title))
    }
}
