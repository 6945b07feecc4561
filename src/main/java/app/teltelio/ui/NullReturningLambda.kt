package app.teltelio.ui

/**
 * Always returns null, whatever the argument.
 */
internal object NullReturningLambda : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return null
    }
}
