package app.swipe

data class ItemRelativePosition(
    val position: Int,
    val parentPosition: Int? = null,
) {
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
