package references

/**
 * A reference to a one-argument method of [receiver] by [name] (declared in [owner], as
 * [signature] describes it); invoking it calls the method.
 */
class SelfscanFunctionReference(
    val arity: Int,
    val receiver: Any,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
    val kind: Int,
) : (Any?) -> Unit {
    private val method by lazy {
        owner.declaredMethods.first { it.name == name && it.parameterCount == arity }.apply { isAccessible = true }
    }

    override fun invoke(value: Any?) {
        method.invoke(receiver, value)
    }
}
