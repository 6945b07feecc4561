package app.query.params

/**
 * Each subclass fixes its own key; values come only from paramValue.
 */
sealed class ParamBase(val key: String) {
    /** Value sent for this parameter's [key]. */
    abstract fun paramValue(): String
}
