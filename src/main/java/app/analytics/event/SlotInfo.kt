/*
 * Describes a slot with twelve properties, any of which may be null, and gives it value semantics:
 * equals checks all twelve in declaration order, hashCode combines them the same way and toString
 * lists them. A two-argument constructor builds the minimal form that carries only time and date.
 * The nested enums pair each order type and order method with a lowercase label string.
 */
package app.analytics.event

class SlotInfo(
    val time: String?,
    val available: Boolean?,
    val serviceCost: Double?,
    val serviceCostDiscountApplied: Double?,
    val serviceCostDiscount: Double?,
    val label: String?,
    val displayedPosition: Int?,
    val orderType: OrderType?,
    val orderMethod: OrderMethod?,
    val postalCode: String?,
    val date: String?,
    val dayOffset: Int?,
) {
    /**
     * Every other property is set to null, so an instance made here equals a full-constructor
     * instance only if that one also holds null in all ten other fields.
     */
    constructor(time: String?, date: String?) : this(time, available = null, serviceCost = null, serviceCostDiscountApplied = null, serviceCostDiscount = null, label = null, displayedPosition = null, orderType = null, orderMethod = null, postalCode = null, date = date, dayOffset = null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotInfo) return false

        if (time != other.time) return false
        if (available != other.available) return false
        if (serviceCost != other.serviceCost) return false
        if (serviceCostDiscountApplied != other.serviceCostDiscountApplied) return false
        if (serviceCostDiscount != other.serviceCostDiscount) return false
        if (label != other.label) return false
        if (displayedPosition != other.displayedPosition) return false
        if (orderType != other.orderType) return false
        if (orderMethod != other.orderMethod) return false
        if (postalCode != other.postalCode) return false
        if (date != other.date) return false
        if (dayOffset != other.dayOffset) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from time's hash, or 0 when null, then each later field multiplies the total by
        // 31 before adding its own hash or 0. The order of these lines therefore fixes the result,
        // and swapping the values of two fields gives a different hash.
        var result = time?.hashCode() ?: 0
        result = 31 * result + (available?.hashCode() ?: 0)
        result = 31 * result + (serviceCost?.hashCode() ?: 0)
        result = 31 * result + (serviceCostDiscountApplied?.hashCode() ?: 0)
        result = 31 * result + (serviceCostDiscount?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (displayedPosition?.hashCode() ?: 0)
        result = 31 * result + (orderType?.hashCode() ?: 0)
        result = 31 * result + (orderMethod?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (dayOffset?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "SlotInfo(time=$time, available=$available, serviceCost=$serviceCost, serviceCostDiscountApplied=$serviceCostDiscountApplied, serviceCostDiscount=$serviceCostDiscount, label=$label, displayedPosition=$displayedPosition, orderType=$orderType, orderMethod=$orderMethod, postalCode=$postalCode, date=$date, dayOffset=$dayOffset)"

    /**
     * label holds the string form sent elsewhere, e.g. NEW_ORDER carries "newOrder"; the named and
     * the positional argument both set the same parameter.
     */
    enum class OrderType(val label: String) {
        NEW_ORDER(label = "newOrder"),
        EXISTING_ORDER("existingOrder")
    }

    /**
     * As with OrderType, each constant carries its lowercase label, e.g. PICKUP maps to "pickup".
     */
    enum class OrderMethod(val label: String) {
        DELIVERY(label = "delivery"),
        PICKUP("pickup")
    }
}
