package app.recipes.storage

import app.model.BubbleViewedModel
import kotlinx.coroutines.flow.MutableStateFlow

public class ViewedBubblesHolder {
    /**
     * Null means not yet loaded, which is distinct from an empty list.
     */
    public val state: MutableStateFlow<ArrayList<BubbleViewedModel>?> = MutableStateFlow(null)
}
