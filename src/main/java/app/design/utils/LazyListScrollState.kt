package app.design.utils

import androidx.compose.foundation.lazy.LazyListState

/** Whether the list shows its first item from its top (nothing scrolled away yet). */
fun LazyListState.isScrolledToTheStart(): Boolean =
    firstVisibleItemIndex == 0 && firstVisibleItemScrollOffset == 0
