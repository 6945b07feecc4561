package app.checkout2

import androidx.compose.foundation.lazy.LazyListState

// True when the list is scrolled all the way to the top.
class IsEmptyTotalCheck(
    private val state: LazyListState,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Both index and offset must be zero; index 0 with offset 12 means the first item is
        // partly scrolled off.
        if (state.firstVisibleItemIndex == 0) {
            return state.firstVisibleItemScrollOffset == 0
        }
        
        return false
    }
}
