// Stands in for the dispatcher (playback.TaskDispatcher) of the same unidentified library: its entry
// is the owner that DispatchRunnable's last kind holds beside the pending task.
package playback

class TaskDispatcher {
    class Entry
}
