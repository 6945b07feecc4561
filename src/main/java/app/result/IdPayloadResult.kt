package app.result

/**
 * An Outcome whose id is identifier, carrying an optional payload map.
 */
class IdPayloadResult(
    val identifier: String?,
    val payload: Map<String, Any?>?
) : Outcome {
    override val id: String?
        get() = identifier
}
