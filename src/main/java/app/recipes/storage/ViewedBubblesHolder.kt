package app.recipes.storage

import app.model.Bubble
import kotlinx.coroutines.flow.MutableStateFlow

public class ViewedBubblesHolder {
    /**
     * Holds the loaded bubbles; null means not yet loaded, which is distinct from an empty list.
     */
    public val state: MutableStateFlow<List<Bubble>?> = MutableStateFlow(null)
}
