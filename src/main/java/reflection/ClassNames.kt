package reflection

/**
 * Names of classes as error messages show them.
 */
object ClassNames {
    /** The fully qualified name of [type]. */
    fun nameOf(type: Class<*>): String = type.name
}
