/*
 * Models a titled group of page entries with a type string, a render type and an optional
 * targetedHeaders string. Equality, hashing and toString cover all six fields, and pageEntries is
 * compared entry by entry in list order, using PageEntry's own equals. The RenderType constants
 * are read from JSON by Gson, with each annotated constant bound to the string of the same name.
 */
package nl.ah.appie.domaindata.pageentries.data.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class PageEntries (
        val id: String,
        val type: String,
        val renderType: RenderType,
        val title: String,
        val pageEntries: List<PageEntry>,
        val targetedHeaders: String?
) {

    @Keep
    enum class RenderType {
        /**
         * UNSUPPORTED carries no JsonName, so Gson matches it only by its constant name.
         */
        UNSUPPORTED,
        @JsonName("MARKETINGCAROUSEL")
        MARKETINGCAROUSEL,
        @JsonName("SUPERSHOPS")
        SUPERSHOPS,
        @JsonName("UNKNOWN")
        UNKNOWN;
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is PageEntries &&
                id == other.id &&
                type == other.type &&
                renderType == other.renderType &&
                title == other.title &&
                pageEntries == other.pageEntries &&
                targetedHeaders == other.targetedHeaders
    }

    /**
     * Only targetedHeaders can be null, so it is the only field guarded, and it adds 0 when
     * absent.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + renderType.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + pageEntries.hashCode()
        result = result * 31 + (targetedHeaders?.hashCode() ?: 0)
        return result
    }

    /**
     * The nested list prints through each PageEntry's toString, so the output grows with the
     * number of entries.
     */
    override fun toString(): String {
        return (
                "PageEntries(id=" +
                        id + ", type=" + type + ", renderType=" + renderType + ", title=" + title + ", pageEntries=" + pageEntries + ", targetedHeaders=" + targetedHeaders + ")")
    }
}
