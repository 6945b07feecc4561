package nl.ah.appie.domaindata.products.dto

import androidx.annotation.Keep
import jd.b_2

/**
 * options is nullable yet defaults to an empty list, so callers must handle both null and empty;
 * type defaults to PROPERTY.
 */
@Keep
data class Filter(

    val allLabel: String? = null,

    val booleanFilter: Boolean = false,

    val id: String = "",

    val label: String = "",

    val options: List<Option>? = listOf(),

    val type: Type = Type.PROPERTY

) {
    @Keep
    enum class Type {
        /**
         * UNSUPPORTED is the only constant without the b_2 annotation the others carry.
         */
        UNSUPPORTED,

        @b_2("BONUS")
        BONUS,

        @b_2("BRAND")
        BRAND,

        @b_2("BRAND_SLUG")
        BRAND_SLUG,

        @b_2("NUTRISCORE")
        NUTRISCORE,

        @b_2("TAXONOMY")
        TAXONOMY,

        @b_2("PREVIOUSLY_BOUGHT")
        PREVIOUSLY_BOUGHT,

        @b_2("PROPERTY")
        PROPERTY,
    }
}
