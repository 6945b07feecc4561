/*
 * Wraps one of two composable calls as a plain (Composer, Int) -> Unit function. Kind 0 renders
 * label text with a modifier, and any other kind installs a lifecycle hook with a callback and a
 * factory supplier. The untyped value and extra fields are cast by kind, so a caller must pair
 * them to match it.
 */
package app.home.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.label.text.UiText
import app.mylist.basket.BasketProductDeferredFactory

internal class DelegatingComposable(
    private val value: Any,
    private val changedFlags: Int,
    private val kind: Int,
    private val extra: Any,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The incoming changed argument is ignored here and below; the stored flags, with
                // their lowest bit set, go through updateChangedFlags instead.
                val newChanged = updateChangedFlags(changedFlags or 0b1)
                EntryPointSections.labelText(
                    newChanged,
                    composer,
                    extra as Modifier,
                    value as UiText,
                )
            }
            else -> {
                val newChanged = updateChangedFlags(changedFlags or 0b1)
                LifecycleModule.install(
                    callback = value as () -> Unit,
                    factory = extra as () -> BasketProductDeferredFactory,
                    composer = composer,
                    changed = newChanged,
                )
            }
        }
    }
}
