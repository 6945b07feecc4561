package tutorial

/**
 * Direction in which a swipe tutorial moves its row.
 */
enum class SwipeTutorialDirection {
    ToLeft,
    ToRight,
}
