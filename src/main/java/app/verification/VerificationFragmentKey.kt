/*
 * A stateless route key that always names the same engine id, builds a new VerificationFragment on
 * each request, and can be written to and restored from a Parcel.
 */
package app.verification

import android.os.Parcel
import android.os.Parcelable
import app.injection.EngineRouteArgs
import app.injection.FlutterEngineBaseFragment
import nl.ah.appie.profile.verification.VerificationFragment

class VerificationFragmentKey() : EngineRouteArgs, Parcelable {

    override val engineId: String
        get() = "VerificationFragmentTag"

    override fun createFragment(): FlutterEngineBaseFragment = VerificationFragment()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads this single int back and discards it, so both sides must stay in
        // step.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerificationFragmentKey> {
        override fun createFromParcel(parcel: Parcel): VerificationFragmentKey {
            parcel.readInt()
            return VerificationFragmentKey()
        }

        override fun newArray(size: Int): Array<VerificationFragmentKey?> {
            return arrayOfNulls(size)
        }
    }
}
