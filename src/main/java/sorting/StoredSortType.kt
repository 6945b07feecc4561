package sorting

/**
 * The My List sort type as saved in preferences: stored by its name and read back with valueOf.
 */
enum class StoredSortType {
    Manual,
    Department,
    Store,
}
