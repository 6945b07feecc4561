package app.productdetail

import ui.event.GalleryEvent

/**
 * Shared function object; [kind] 0 forwards a thumbnail index as an event to [target],
 * any other kind ignores the given list and returns [target] as the list.
 */
class ListMapperLambda(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Kind 0 needs an Int value and a function target; any other kind needs a List value and a
        // List target.
        when (kind) {
            0 -> {
                val index = value as Int
                val event = GalleryEvent.ThumbnailClickEvent(index)
                (target as Function1<Any?, Unit>).invoke(event)
                return Unit
            }
            else -> {
                // The cast only checks the argument's type; its contents are discarded.
                value as List<*>
                return target as List<*>
            }
        }
    }
}
