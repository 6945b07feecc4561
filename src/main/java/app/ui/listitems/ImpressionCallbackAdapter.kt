package app.ui.listitems

import app.swipe.ItemRelativePosition

/**
 * Passes every impression on to the [onImpression] callback.
 */
internal class ImpressionCallbackAdapter(
    private val onImpression: (impressionData: ItemRelativePosition?, item: Any) -> Unit,
) : (ItemRelativePosition, Any) -> Unit {
    /**
     * Passes the non-null position to the nullable parameter of onImpression; the item passes
     * unchanged.
     */
    override fun invoke(position: ItemRelativePosition, item: Any) {
        onImpression.invoke(position, item)
    }
}
