/*
 * Bundles an order's time slot summary, delivery address, optional pickup location and optional
 * expected arrival time, and carries them across a Parcel. The nested types write themselves into
 * the same parcel one after another, and DeliveryMetadataCreator reads the four values back in
 * exactly the order writeToParcel wrote them.
 */
package app.order2

import android.os.Parcel
import android.os.Parcelable
import app.checkout7.AddressModel
import nl.ah.appie.dto.legacy.TimeSlotSummary
import java.util.Date

data class DeliveryMetadata(
  val timeSlotSummary: TimeSlotSummary,
  val deliveryAddress: AddressModel,
  val pickupLocationId: Long?,
  val expectedArrivalTime: Date?
) : Parcelable {

    /** The delivery moment (the order overview's name for the summary). */
    val timeSlot: TimeSlotSummary get() = timeSlotSummary

    /** Where the order goes. */
    val address: AddressModel get() = deliveryAddress

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DeliveryMetadataModel(timeSlotSummary=$timeSlotSummary, deliveryAddress=$deliveryAddress, pickupLocationId=$pickupLocationId, expectedArrivalTime=$expectedArrivalTime)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        timeSlotSummary.writeToParcel(dest, flags)
        deliveryAddress.writeToParcel(dest, flags)
        // A nullable Long has no parcel form of its own, so an int flag comes first: 0 for null,
        // or 1 followed by the long, e.g. an id of 42 is written as 1 then 42.
        if (pickupLocationId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(pickupLocationId)
        }
        dest.writeSerializable(expectedArrivalTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryMetadata> = DeliveryMetadataCreator()
    }

    class DeliveryMetadataCreator : Parcelable.Creator<DeliveryMetadata> {

        override fun createFromParcel(parcel: Parcel): DeliveryMetadata {
            val timeSlotSummary = TimeSlotSummary.CREATOR.createFromParcel(parcel)
            val deliveryAddress = AddressModel.CREATOR.createFromParcel(parcel)
            // Any non-zero flag counts as present and pulls the next long; 0 leaves the id null
            // without reading further.
            val pickupLocationId = when (parcel.readInt() != 0) {
                true -> {
                    parcel.readLong()
                }
                false -> {
                    null
                }
            }

            // The nullable cast lets a null arrival time, written through writeSerializable, come
            // back as null.
            val expectedArrivalTime = parcel.readSerializable() as Date?
            return DeliveryMetadata(
                timeSlotSummary,
                deliveryAddress,
                pickupLocationId,
                expectedArrivalTime
            )
        }

        override fun newArray(size: Int): Array<DeliveryMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
