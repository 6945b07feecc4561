@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package bubbles

import kotlin.jvm.internal.FunctionReferenceImpl

import app.bubble2.BubbleRecipeViewData

class BubbleTitleUpdater(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Int, String, String?, Long, Long) -> Unit {
    override fun invoke(
        bubbleId: Int,
        title: String,
        subtitle: String?,
        startPosition: Long,
        endPosition: Long,
    ) {
        val viewModel = receiver as BubblesViewModel


        val selectedBubble = viewModel.getSelectedBubble()
        val materialCast = selectedBubble
        // Ignores updates for any bubble but the selected recipe bubble, so stale callbacks change
        // nothing.
        if (materialCast is BubbleRecipeViewData && materialCast.id == bubbleId) {
            // The view model launches the tracking in its scope, so it is cancelled with the view model.
            viewModel.onPlayerCurrentPositionUpdated(bubbleId, title, subtitle, startPosition, endPosition)
        }
    }
}
