package app.compose.lambdas

import androidx.compose.runtime.Composable

/**
 * Lazy-list item content as a class: the bubble screen's items (`ProductItem`, `ProductRowItem`, `TopAdItem0`) implement it
 * with the item scope and the index.
 */
interface ComposableFunction3<A, B> {
    @Composable
    operator fun invoke(item: A, index: B)
}
