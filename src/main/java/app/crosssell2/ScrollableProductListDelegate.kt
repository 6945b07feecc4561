/*
 * Declares a delegate bound to a filter screen's mutable state, a scroll event stream and card
 * types; loading consumes the delegate itself and yields Unit.
 */
package app.crosssell2

import kotlinx.coroutines.flow.MutableStateFlow
import app.util.flow.SingleLiveEvent
import filter.FilterScreenState
import kotlin.reflect.KClass

interface ScrollableProductListDelegate<T : FilterScreenState> :
    ViewModelDelegate<ScrollableProductListDelegate.Params<out T>,
        ScrollableProductListDelegate<T>, Unit> {
    data class Params<T : FilterScreenState>(
        val state: MutableStateFlow<out T>,
        val scrollFlow: SingleLiveEvent<Int>,
        val cardTypes: List<KClass<*>>,
    ) : ViewModelDelegate.Params
}
