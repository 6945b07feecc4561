package content

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Loads a screen's content from its tasks. Keeps the given triggers observed for as long as it
 * lives, so that the sources merged into them stay attached (and may start a load at once); a load
 * runs the tasks in order and publishes what they answer (null answers left out).
 */
class ContentLoader(triggers: LiveData<*>, private val tasks: List<ContentTask>) {

    private val contentLive = MutableLiveData<List<Any>>()
    val content: LiveData<List<Any>> = contentLive

    init {
        // LiveData is observed on the main thread; the loader may be built on a background one.
        ArchTaskExecutor.getInstance().executeOnMainThread { triggers.observeForever(Observer<Any?> { }) }
    }

    /** Runs [tasks]; with [refresh] each task starts from nothing, else from the content shown. */
    suspend fun load(tasks: List<ContentTask> = this.tasks, refresh: Boolean = false) {
        val placeholders = if (refresh) emptyList() else contentLive.value.orEmpty()
        val loaded = tasks.mapNotNull { it.run(placeholders) }
        contentLive.postValue(loaded)
    }
}
