/*
 * Moves a list line from one position to another in the view model's active list. It acts as a
 * bound function reference whose receiver is the owner passed to the constructor, and it reports
 * false when the move is refused.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package telrinex

import kotlin.jvm.internal.FunctionReferenceImpl

class MoveLineAction(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>?,
    owner: Any?,
    name: String?,
    signature: String?,
) : FunctionReferenceImpl(arity, owner, ownerClass, name, signature, flags), (Number, Number) -> Boolean {

    override operator fun invoke(value: Number, value2: Number): Boolean {
        val overlay = value.toInt()
        val height = value2.toInt()
        val viewModel = receiver as TelriNexViewModel
        // Lines cannot be reordered while in order mode
        return if (viewModel.isOrderModeUseCase.isOrderMode()) {
            false
        } else {
            viewModel.linesEditor.getActiveList()?.move(overlay, height)
            // True is returned even when there is no active list and nothing moves.
            true
        }
    }
}
