package thresholds

/**
 * Where the cross-sell logic reads how many add-to-cart actions it waits for.
 */
interface AddToCartThresholdSource {
    fun getAddToCartThreshold(): Int
}
