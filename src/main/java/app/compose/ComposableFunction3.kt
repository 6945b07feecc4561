package app.compose

import androidx.compose.runtime.Composable

/** Slot content as a class, drawn in its scope (the recipe builder's drawer content implements it). */
interface ComposableFunction3<A> {
    @Composable
    fun content(scope: A)
}
