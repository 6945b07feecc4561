/*
 * Holds a customer service page: nullable lists of sections, articles and related articles, a
 * nullable title, and content made of SimpleCmsDocument items. Every field is parcelled in a fixed
 * order that CustomerServiceCmsDocumentCreator mirrors, so a null list stays distinct from an
 * empty one.
 */
package nl.ah.appie.component.cms.documenttypes.customerservice

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import nl.ah.appie.component.cms.documenttypes.SimpleCmsDocument

@Keep
data class CustomerServiceCmsDocument(
    val sections: List<CustomerCareSectionCmsModel>?,
    val title: String?,
    val articles: List<CustomerCareSectionCmsModel>?,
    val content: List<SimpleCmsDocument>?,
    val relatedArticles: List<CustomerCareSectionCmsModel>?
) : Parcelable {
    /**
     * Android finds the creator through this companion named CREATOR, which forwards to
     * CustomerServiceCmsDocumentCreator.
     */
    companion object CREATOR : Parcelable.Creator<CustomerServiceCmsDocument> by CustomerServiceCmsDocumentCreator()

    override fun describeContents(): Int {
        return 0
    }

    // Each list is written as a presence flag, then its size, then its items without per-item markers.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, a null list writes only 0, an empty list writes 1 then 0, and two sections
        // write 1, 2 and then both items.
        if (sections == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sections.size)
            sections.forEach { it.writeToParcel(out, flags) }
        }
        // The title has no presence flag because writeString accepts null directly.
        out.writeString(title)
        if (articles == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(articles.size)
            articles.forEach { it.writeToParcel(out, flags) }
        }
        // Content items are SimpleCmsDocument objects, so the creator must read them with
        // SimpleCmsDocument.CREATOR rather than the section creator.
        if (content == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(content.size)
            content.forEach { it.writeToParcel(out, flags) }
        }
        if (relatedArticles == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(relatedArticles.size)
            relatedArticles.forEach { it.writeToParcel(out, flags) }
        }
    }
}
