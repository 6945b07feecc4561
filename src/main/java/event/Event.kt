package event

/** A value that is handled once: [getContentIfNotHandled] gives it the first time only. */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}

/** True when there is no event yet or the list it holds is empty. */
fun isEmptyContent(event: Event<List<*>>?): Boolean = event?.peekContent().isNullOrEmpty()
