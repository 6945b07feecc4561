package session

/**
 * Whether favourites can be used in this session (the favourite mark is hidden when not).
 */
fun interface FavoritesAvailability {
    fun isAvailable(): Boolean
}
