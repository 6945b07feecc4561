package model

/**
 * What saving a recipe's favourite groups does: add it to more groups, move it between groups, take it out of some
 * or out of all of them.
 */
enum class FavoriteListAction {
    ADD,
    MOVE,
    REMOVE,
    REMOVE_ALL,
}
