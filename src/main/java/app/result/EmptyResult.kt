package app.result

/**
 * An Outcome that carries no data; its id is always null.
 */
internal class EmptyResult : Outcome {
    override val id: String?
        get() = null
}
