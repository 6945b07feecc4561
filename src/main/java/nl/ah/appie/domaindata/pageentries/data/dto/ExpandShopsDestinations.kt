/*
 * Holds a list of destination strings, and equality, hash and text form all come from that list
 * alone; @Keep stops shrinking tools from removing or renaming the class.
 */
package nl.ah.appie.domaindata.pageentries.data.dto

import androidx.annotation.Keep

@Keep
data class ExpandShopsDestinations (
        val destinations: List<String>
) {

    /**
     * Two instances are equal when their lists hold equal strings in the same order.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is ExpandShopsDestinations &&
                destinations == other.destinations
    }

    override fun hashCode(): Int {
        return destinations.hashCode()
    }

    override fun toString(): String {
        return (
                "ExpandShopsDestinations(destinations=" +
                        destinations + ")")
    }
}
