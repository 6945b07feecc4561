package lane.item

import app.label.text.UiText

/**
 * A [LaneSection] groups lane items together under a title.
 */
open class LaneSection<T>(
    open val title: UiText,
    open val items: List<T>,
    open val showAll: Boolean,
    open val showAddToCart: Boolean
)
