/*
 * Selector that returns null for any input, giving every item a null value.
 */
package slot.day

object NullKeyFunction : (Any) -> Any? {
    override fun invoke(obj: Any): Any? {
        return null
    }
}
