/*
 * Rebuilds a CustomerServiceCmsDocument from a Parcel, reading flags, sizes and items in exactly
 * the order writeToParcel wrote them.
 */
package nl.ah.appie.component.cms.documenttypes.customerservice

import android.os.Parcel
import android.os.Parcelable

import nl.ah.appie.component.cms.documenttypes.SimpleCmsDocument

class CustomerServiceCmsDocumentCreator : Parcelable.Creator<CustomerServiceCmsDocument> {
    override fun createFromParcel(parcel: Parcel): CustomerServiceCmsDocument {
        // Named arguments run in the order written, so this sequence must match writeToParcel; the
        // flag is read before the size, any nonzero flag counts as present, and List calls its
        // initializer once per index so items are read consecutively.
        return CustomerServiceCmsDocument(
            sections = if (parcel.readInt() == 0) null else List(parcel.readInt()) { CustomerCareSectionCmsModel.CREATOR.createFromParcel(parcel) },
            title = parcel.readString(),
            articles = if (parcel.readInt() == 0) null else List(parcel.readInt()) { CustomerCareSectionCmsModel.CREATOR.createFromParcel(parcel) },
            content = if (parcel.readInt() == 0) null else List(parcel.readInt()) { SimpleCmsDocument.CREATOR.createFromParcel(parcel) },
            relatedArticles = if (parcel.readInt() == 0) null else List(parcel.readInt()) { CustomerCareSectionCmsModel.CREATOR.createFromParcel(parcel) }
        )
    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    override fun newArray(size: Int): Array<CustomerServiceCmsDocument?> {
        return arrayOfNulls(size)
    }
}
