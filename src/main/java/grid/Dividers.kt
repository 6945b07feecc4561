package grid

/** Which dividers a list draws between its rows and columns. */
enum class Dividers {
    NONE,
    BETWEEN_VERTICAL_ONLY,
    BETWEEN_VERTICAL_ONLY_NO_INSET,
    BETWEEN_ALL
}
