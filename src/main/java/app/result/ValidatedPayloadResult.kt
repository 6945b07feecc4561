package app.result

/**
 * An Outcome with a nullable id and a payload map that cannot be null.
 */
class ValidatedPayloadResult(
    override val id: String?,
    val payload: Map<String, Any?>
) : Outcome
