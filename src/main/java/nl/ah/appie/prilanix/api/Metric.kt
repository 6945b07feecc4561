package nl.ah.appie.prilanix.api

import androidx.annotation.Keep

import vf.b_2

@Keep
data class Metric(
    @b_2("ID") val id: Int = 0,
    @b_2("Name") val _name: String? = "",
) {
    /**
     * A null name from the payload reads as an empty string.
     */
    val name: String
        get() = _name ?: ""
}
