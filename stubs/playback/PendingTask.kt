// Stands in for a library's queued task (playback.PendingTask), whose run the shrunk runnable that the
// survey SDK's DispatchRunnable merges in delivers on the target thread; the library is not
// identified, and nothing in the build queues one.
package playback

fun interface PendingTask {
    fun execute()
}
