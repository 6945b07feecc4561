/*
 * Reads href, title and the type name from a Parcel in the order CustomerCareSectionCmsModel
 * writes them.
 */
package nl.ah.appie.component.cms.documenttypes.customerservice

import android.os.Parcel
import android.os.Parcelable

class CustomerCareSectionCmsModelCreator : Parcelable.Creator<CustomerCareSectionCmsModel> {
    override fun createFromParcel(parcel: Parcel) =
        CustomerCareSectionCmsModel(parcel.readString()!!, parcel.readString()!!, CustomerCareSectionCmsModel.Type.valueOf(parcel.readString()!!))

    override fun newArray(size: Int): Array<CustomerCareSectionCmsModel?> = arrayOfNulls(size)
}
