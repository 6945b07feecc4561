package app.swipe

data class ItemRelativePosition(
    val position: Int,
    val parentPosition: Int? = null,
) {
    companion object {
        /** The position of a tile at [absolutePosition] in a lane at [relativePosition]; a badge does not change it. */
        operator fun invoke(absolutePosition: Int, relativePosition: Int?, isBadged: Boolean) =
            ItemRelativePosition(absolutePosition, relativePosition)
    }

    /**
     * Gives "top-child", both 1-based with the child padded to 3 digits: (2, 0) gives "1-003", (4,
     * null) gives "5-001". A child number above 999 gives "-1".
     */
    fun formatId() =
        (parentPosition ?: position).plus(1)
            .let { topLevel ->
                (if (parentPosition == null) 0 else position).plus(1)
                    .takeIf { it <= 999 }
                    ?.let { "$topLevel-${String.format("%03d", it)}" }
                    ?: "-1"
            }
}
