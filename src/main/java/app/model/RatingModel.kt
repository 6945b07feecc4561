/*
 * A rating summary: a count of rates, an optional exact average and an optional rounded average,
 * compared by value.
 */
package app.model

import java.math.BigDecimal

/**
 * The defaults give a model with zero rates and no averages.
 */
class RatingModel(
    val numberOfRates: Long = 0,
    val averageRate: BigDecimal? = null,
    val averageRateRounded: Int? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingModel) return false

        // averageRate is a BigDecimal, whose equals also compares scale, so averages of 4.0 and
        // 4.00 make two models unequal.
        if (averageRate != other.averageRate) return false
        if (averageRateRounded != other.averageRateRounded) return false
        if (numberOfRates != other.numberOfRates) return false

        return true
    }

    override fun hashCode(): Int {
        var result = averageRate?.hashCode() ?: 0
        result = 31 * result + (averageRateRounded?.hashCode() ?: 0)
        result = 31 * result + numberOfRates.hashCode()
        return result
    }

    override fun toString(): String =
        "RatingModel(averageRate=$averageRate, averageRateRounded=$averageRateRounded, numberOfRates=$numberOfRates)"
}
