package builder

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Lazy-list item content as a class, drawn in its item scope (the cooking tab's week menu lane item extends it). */
abstract class ComposableFunction3Holder {
    @Composable
    abstract operator fun invoke(item: LazyItemScope)
}
