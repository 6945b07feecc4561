package bubbles

class DismissBubbleReference(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceBase(arity, flags, owner, receiver, name, signature),
    () -> Unit {
    /**
     * The receiver must be a BubblesViewModel or the cast throws.
     */
    override fun invoke() {
        (receiver as BubblesViewModel).onBubbleClicked()
    }
}
