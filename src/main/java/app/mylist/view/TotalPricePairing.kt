package app.mylist.view

/**
 * Combines the flag with the total price into a pair.
 */
internal class TotalPricePairing {
    /**
     * Returns the two arguments unchanged as a pair, flag first.
     */
    suspend operator fun invoke(flag: Boolean, totalPrice: TotalPriceState?): Pair<Boolean, TotalPriceState?> =
        Pair(flag, totalPrice)
}
