/*
 * Bundles an origin type with an optional host name and URL so they can travel in a Parcel.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable

data class OriginArg(val type: OriginType, val hostName: String?, val url: String?) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(
		dest: Parcel,
		flags: Int,
	) {
		// OriginType writes itself first, so createFromParcel must read it through its CREATOR
		// before the two nullable strings.
		type.writeToParcel(dest, flags)
		dest.writeString(hostName)
		dest.writeString(url)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OriginArg> = OriginArgCreator()
	}

	class OriginArgCreator : Parcelable.Creator<OriginArg> {
		override fun createFromParcel(parcel: Parcel): OriginArg {
			return OriginArg(
				OriginType.CREATOR.createFromParcel(parcel),
				parcel.readString(),
				parcel.readString(),
			)
		}

		override fun newArray(size: Int): Array<OriginArg?> {
			return arrayOfNulls(size)
		}
	}
}
