/*
 * Describes one slot for JSON output through Gson, with each property written under a key prefixed
 * by slot, so time becomes slotTime and date becomes slotDate.
 */
package analytics.events2

import com.google.gson.annotations.SerializedName as JsonName

/**
 * All twelve properties are nullable, and Gson leaves null fields out of the JSON unless its
 * instance enables serializeNulls; only time and date are readable by Kotlin callers.
 */
data class SlotInfoV3(
    @field:JsonName("slotTime")
    val time: String?,

    @field:JsonName("slotAvailable")
    private val available: Boolean?,

    @field:JsonName("slotServiceCost")
    private val serviceCost: Double?,

    @field:JsonName("slotServiceCostDiscountApplied")
    private val serviceCostDiscountApplied: Double?,

    @field:JsonName("slotServiceCostDiscount")
    private val serviceCostDiscount: Double?,

    @field:JsonName("slotLabel")
    private val label: String?,

    @field:JsonName("slotDisplayedPosition")
    private val displayedPosition: Int?,

    @field:JsonName("slotOrderType")
    private val orderType: String?,

    @field:JsonName("slotOrderMethod")
    private val orderMethod: String?,

    @field:JsonName("slotPostalCode")
    private val postalCode: String?,

    @field:JsonName("slotDate")
    val date: String?,

    @field:JsonName("slotDayOffset")
    private val dayOffset: Int?,
)
