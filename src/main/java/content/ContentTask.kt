package content

/**
 * One part of a screen's content: loads it given the content shown so far (placeholders), and
 * answers null when it has nothing to show.
 */
class ContentTask(private val block: suspend (List<*>) -> Any?) {

    suspend fun run(placeholders: List<*>): Any? = block(placeholders)
}
