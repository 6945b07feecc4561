package app.result

/**
 * An Outcome holding a nullable payload map; its id is always null.
 */
internal class MapResult(
    val payload: Map<String, Any?>?,
) : Outcome {
    override val id: String?
        get() = null
}
