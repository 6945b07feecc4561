package app.sync

/**
 * The after-sync lines merger that [SyncResultHandler] carries. Written from its one caller, which
 * reads no member of it: [AbstractSyncExecutor.mergeResult] rebases the lines itself.
 */
class AfterSyncLinesMerger
