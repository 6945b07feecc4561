package app.model

/**
 * Where the cookbook's recipe category sync stands: idle (synced or not started), running, or given
 * up after its retries.
 */
enum class CategorySyncState {
    Idle,
    Loading,
    Error,
}
