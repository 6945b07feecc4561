package webview

/**
 * The block an event observer hands to an event: it passes the event's content on to [callback]
 * and reports the callback's answer (true once the content is consumed). [kind] tells the merged
 * blocks apart; the tree builds only kind 1, the event observer's.
 */
class ResourceEvent(
    val kind: Int,
    val callback: Function1<Any?, Any?>,
) : (Any?) -> Boolean {

    override fun invoke(content: Any?): Boolean = callback.invoke(content) as Boolean
}
