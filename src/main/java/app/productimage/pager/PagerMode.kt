package app.productimage.pager

/**
 * What last moved the product image selection: the swipeable pager or a tap outside it (a
 * thumbnail), so a selection the pager itself made is not pushed back into it.
 */
enum class PagerMode {
    PAGER,
    NON_PAGER,
}
