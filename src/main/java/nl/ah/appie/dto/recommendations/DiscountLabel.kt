/*
 * Holds a discount label as plain data: a required code and default text, with every other figure
 * optional and null by default. The companion's create does not build this class; it returns a
 * DiscountLabel2 made by that type's own factory.
 */
package nl.ah.appie.dto.recommendations

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Fields from amount onward default to null, so callers name only what a label uses.
 */
@Keep
data class DiscountLabel(
	val code: String,
	val defaultDescription: String,
	val amount: BigDecimal? = null,
	val deliveryType: String? = null,
	val count: Int? = null,
	val freeCount: Int? = null,
	val actualCount: Int? = null,
	val price: BigDecimal? = null,
	val percentage: Int? = null,
	val unit: String? = null,
	val precisePercentage: BigDecimal? = null,
) {
	/**
	 * Arguments pass by name to the factory: discountDiscountCount becomes freeCount, the
	 * BigDecimal discountDiscountPercentage becomes percentage, and discountSalesUnitSize becomes
	 * unitType.
	 */
	companion object {
		/** The product's discount label for a recommendation card's label: its type, text, amounts, counts, price, percentage and unit. */
		fun create(
			discountType: app.mapping3.DiscountType,
			defaultDescription: String,
			discountAmountValue: BigDecimal?,
			discountCount: Int?,
			discountDiscountCount: Int?,
			discountActualCount: Int?,
			discountPrice: BigDecimal?,
			discountDiscountPercentage: BigDecimal?,
			discountSalesUnitSize: app.checkout7.UnitType?,
		): app.checkout7.DiscountLabel2 = app.checkout7.DiscountLabel2.DiscountLabelFactory.create(
			code = discountType,
			defaultDescription = defaultDescription,
			amount = discountAmountValue,
			count = discountCount,
			freeCount = discountDiscountCount,
			actualCount = discountActualCount,
			price = discountPrice,
			percentage = discountDiscountPercentage,
			unitType = discountSalesUnitSize,
		)
	}
}
