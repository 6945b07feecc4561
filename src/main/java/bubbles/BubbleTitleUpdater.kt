@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package bubbles

import kotlin.jvm.internal.FunctionReferenceImpl

import androidx.lifecycle.viewModelScope
import app.bubble2.BubbleRecipeViewData
import kotlinx.coroutines.launch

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


        val selectedBubble = viewModel.selectedBubble
        val materialCast = selectedBubble
        // Ignores updates for any bubble but the selected recipe bubble, so stale callbacks change
        // nothing.
        if (materialCast is BubbleRecipeViewData && materialCast.bubbleId == bubbleId) {
            // Launched in the view model scope, so the update is cancelled with the view model.
            viewModel.viewModelScope.launch(block = PlayerPositionUpdate(viewModel, bubbleId, title, subtitle, startPosition, endPosition, null))
        }
    }
}
