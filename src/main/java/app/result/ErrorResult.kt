package app.result

/**
 * An Outcome wrapping the failing Exception as cause, with a null id.
 */
class ErrorResult(
    cause: Exception
) : Outcome {
    val cause: Throwable = cause

    override val id: String? get() = null
}
