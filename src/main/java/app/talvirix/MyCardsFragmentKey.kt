/*
 * Parcelable key that builds a LoyaltyCardFragment whose arguments hold the card id list as a
 * loyalty card flow argument. The list is the only parceled state and is read back through
 * CREATOR.
 */
package app.talvirix

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.flow2.FlowArgument
import app.flow2.putFlowArgument
import app.injection.EngineRouteArgs
import app.injection.FlutterEngineBaseFragment

internal class MyCardsFragmentKey(val cardIds: List<String>?) : EngineRouteArgs {

    override val engineId: String get() = "MyCardsFlutterFragmentTag"

    override fun createFragment(): FlutterEngineBaseFragment {
        return LoyaltyCardFragment().apply {
            arguments = Bundle().apply {
                // A null cardIds list is passed on unchanged.
                putFlowArgument(FlowArgument.LoyaltyCard(cardIds))
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as null, and createStringArrayList reads it back as null, so a
        // missing list stays missing.
        dest.writeStringList(cardIds)
    }

    internal class MyCardsFragmentKeyCreator : Parcelable.Creator<MyCardsFragmentKey> {
        override fun createFromParcel(parcel: Parcel): MyCardsFragmentKey {
            return MyCardsFragmentKey(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<MyCardsFragmentKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyCardsFragmentKey> = MyCardsFragmentKeyCreator()
    }
}
