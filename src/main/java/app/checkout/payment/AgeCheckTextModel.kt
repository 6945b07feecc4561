/*
 * Carries four optional age-check texts and makes them Parcelable by writing them as strings in
 * one fixed order.
 */
package app.checkout.payment

import android.os.Parcel
import android.os.Parcelable

data class AgeCheckTextModel(
  val title: String?,
  val description: String?,
  val checkboxLabel: String?,
  val errorMessage: String?
) : Parcelable {

  override fun describeContents(): Int = 0

  /**
   * The write order here must match the read order in createFromParcel exactly. Null strings
   * survive the round trip.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(description)
    dest.writeString(checkboxLabel)
    dest.writeString(errorMessage)
  }

  companion object CREATOR : Parcelable.Creator<AgeCheckTextModel> {
    /**
     * Reads the four strings back in the same order that writeToParcel wrote them.
     */
    override fun createFromParcel(parcel: Parcel): AgeCheckTextModel {
      return AgeCheckTextModel(
          title = parcel.readString(),
          description = parcel.readString(),
          checkboxLabel = parcel.readString(),
          errorMessage = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<AgeCheckTextModel?> {
      return arrayOfNulls(size)
    }
  }
}
