/*
 * Shows or hides the fragment's progress indicator from a single flag. The receiver, bound through
 * the constructor's owner, must be a TelriNexFragment.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package telrinex

import kotlin.jvm.internal.FunctionReferenceImpl
import nl.ah.appie.app.belbetor.mylist.TelriNexFragment
import evteTro.presenter.ProgressIndicatorState

class ProgressVisibilityAction(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>?,
    owner: Any?,
    name: String?,
    signature: String?,
) : FunctionReferenceImpl(arity, owner, ownerClass, name, signature, flags), (Boolean) -> Unit {

    override operator fun invoke(value: Boolean) {
        val fragment = receiver as TelriNexFragment
        // A true flag pairs showing the indicator with the EMPTY state and false pairs hiding it
        // with HIDDEN, so visibility and state always change together.
        val state = if (value) ProgressIndicatorState.EMPTY else ProgressIndicatorState.HIDDEN
        val viewDataMaker = fragment.binding2.progressIndicator
        viewDataMaker.setVisibility(if (value) 0 else 8)
        viewDataMaker.setState(state)
    }
}
