package cache

/**
 * The app's cached data that the receipt detail screen is handed with its other repositories; the
 * screen reads nothing from it.
 */
class CacheRepository
