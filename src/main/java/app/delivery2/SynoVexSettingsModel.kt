/*
 * Holds a subscription's settings as an immutable data class whose fields all default to null or
 * false, so any subset can be filled in. BundleFinder turns a raw code string back into a
 * BundleCode.
 */
package app.delivery2

import java.time.LocalDate
import java.time.LocalTime

data class SynoVexSettingsModel(
    val dateCancelled: LocalDate? = null,
    val synoVexCode: BundleCode? = null,
    val deliveryDescription: Int? = null,
    val description: String? = null,
    val durationInMonths: Int? = null,
    val extensionDate: LocalDate? = null,
    val finalDayOfCurrentSubscription: LocalDate? = null,
    val fixedDeliverySlot: FixedDeliverySlot? = null,
    val isTrailSubscription: Boolean = false,
    val originalPrice: Double? = null,
    val sellPrice: Double? = null,
) {
    /**
     * Each constant carries the string id that findByCode matches against. The ids are all
     * distinct, so a code resolves to at most one entry.
     */
    enum class BundleCode(val id: String) {
        UNLIMITED12("BEZORG12"),
        UNLIMITED6("BEZORG6"),
        UNLIMITED3("BEZORG3"),
        UNLIMITED1("BEZORG1"),
        UNLIMITED1A("BEZORG1A"),
        UNLIMITED1B("BEZORG1B"),
        UNLIMITEDC("BEZORG_C"),
        OFFPEAK12("BEZORG12_D"),
        OFFPEAK6("BEZORG6_D"),
        OFFPEAK3("BEZORG3_D"),
        OFFPEAK1("BEZORG1_D"),
        OFFPEAK1A("BEZORG1A_D"),
        OFFPEAK1B("BEZORG1B_D"),
        OFFPEAKC("BEZORG_C_D"),
        TRIALMONTH("1MNTHTRIAL"),
        FLEX("BZRGFLXONB"),
        FLEXOFFPEAK("BZRGFLXDAL"),
        B2B1("B2B1"),
        B2B1_EM("B2B1_EM"),
        B2B12("B2B12"),
        B2B12_EM("B2B12_EM"),
        B2BTRIAL("B2BTRIAL");
    }

    /**
     * Get BundleCode from a simple string code.
     */
    object BundleFinder {
        /**
         * Scans entries in declaration order and compares ids exactly, including case. For
         * example, "BEZORG6" gives UNLIMITED6, while "bezorg6" or "BEZORG7" gives null.
         */
        fun findByCode(code: String): BundleCode? = BundleCode.entries.firstOrNull { it.id == code }
    }

    enum class BundleType(val id: String) {
        OFF_PEAK("DAL"),
        UNLIMITED("ONB"),
        B2B_ONB("B2B_ONB"),
        B2B_EM("B2B_EM"),
    }

    /**
     * The slot's times have no date of their own and are tied to startingDate only. Nothing here
     * checks that startingTime comes before endingTime.
     */
    data class FixedDeliverySlot(
        val startingDate: LocalDate,
        val startingTime: LocalTime,
        val endingTime: LocalTime,
    )
}
