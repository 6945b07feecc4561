package fl0

/** Spaces a linear list's items by a padding, the last one with or without its end spacing: [cardlane.SpacingItemDecoration]. */
typealias LinearDividerDecoration = cardlane.SpacingItemDecoration
