package promotions

/** The row under a promotion group that opens its terms and conditions at [termsAndConditions]. */
data class DisclaimerItem(val termsAndConditions: String, val isBonus: Boolean)
