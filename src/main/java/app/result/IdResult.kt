package app.result

/**
 * An Outcome whose id returns the identifier given at construction.
 */
class IdResult(val identifier: String?) : Outcome {
    override val id: String?
        get() = identifier
}
