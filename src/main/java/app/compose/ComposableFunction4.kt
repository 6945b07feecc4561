package app.compose

import androidx.compose.runtime.Composable

/** Navigation-destination content as a class, drawn in its scope for its back stack entry (the recipe builder's graph implements it). */
interface ComposableFunction4<A, B> {
    @Composable
    fun content(scope: A, navBackStackEntry: B)
}
