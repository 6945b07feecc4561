package app.gifting.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import app.form.InputField
import app.gifting.GiftingState.GiftingForm
import app.design.utils.LifecycleObserverDisposable
import app.lifecycle.StateLifecycleObserver

/**
 * Shared one-argument callback; [kind] selects what it does:
 * 0 fills a LazyColumn with the gifting form, 1 registers a lifecycle observer
 * inside a DisposableEffect, any other value forwards a text change together with the field's id.
 */
class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    /**
     * Each branch casts first, second and arg to its own types; a mismatched kind throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                (arg as LazyListScope).giftingFormItem(first as GiftingForm, second as (Int) -> Boolean)
                return Unit
            }
            1 -> {
                arg as DisposableEffectScope
                // The observer wraps second; first is the lifecycle it is added to.
                val observer = StateLifecycleObserver(second as androidx.compose.runtime.MutableState<*>)
                val lifecycle = first as androidx.lifecycle.z_2
                lifecycle.a(observer)
                // The returned disposable holds both lifecycle and observer so the effect can
                // detach the same observer.
                return LifecycleObserverDisposable(lifecycle, observer)
            }
            else -> {
                // Text callbacks receive the field id first and the new text second.
                val text = arg as String
                val id = (second as InputField).id
                (first as (String, String) -> Any?).invoke(id, text)
                return Unit
            }
        }
    }
}
