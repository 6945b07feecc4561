package my

/** Keys of the experiments the checkout reads. */
enum class PrilaNixKeys(val key: String) {
    Entry("entry");

    /** The member's state in the purchase stamps experiment. */
    enum class Mode {
        DEFAULT,
        HIDE_AUTOMATED_BUY,
        HIDE_PURCHASE_STAMPS,
    }
}
