package app.feature

/**
 * Shared preferences of the app's features; NotificationCleanupManager keeps the ids of shown
 * notifications there, per notification category.
 */
object Features {
    const val SHARED_PREFS_NAME = "features"
}
