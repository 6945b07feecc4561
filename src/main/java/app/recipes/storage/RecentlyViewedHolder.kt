package app.recipes.storage

import kotlinx.coroutines.flow.MutableStateFlow

public class RecentlyViewedHolder {
    public val state: MutableStateFlow<ArrayList<Int>?> = MutableStateFlow(null)
}
