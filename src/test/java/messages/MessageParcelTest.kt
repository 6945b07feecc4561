/*
 * Round-trips messages through a real Parcel and compares the results with equals, so each model's
 * writeToParcel and CREATOR must agree on field order. Retry is a minimal MessageAction with value
 * equality and its own CREATOR, so that actions nested in ActionRequiredMessage compare equal
 * after reading.
 */
package messages

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import messaging.MessageAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Messages wait on the board inside bundles, so they must come back from a parcel unchanged. */
@RunWith(RobolectricTestRunner::class)
class MessageParcelTest {

    class Retry(title: String) : MessageAction(title) {
        override fun onClick(context: Context) {}

        /**
         * Value equality is what lets the round-tripped message compare equal; identity equality
         * would fail on the fresh instances.
         */
        override fun equals(other: Any?) = other is Retry && other.title == title

        override fun hashCode() = title.hashCode()

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Retry> {
                // Rebuilds the action from a single string read as its title.
                override fun createFromParcel(parcel: Parcel) = Retry(parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<Retry>(size)
            }
        }
    }

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Rewinds to the start so the creator reads back what was just written.
        parcel.setDataPosition(0)
        // The parcel is recycled only after reading has finished.
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun informationalMessageKeepsBodyAndTitleApart() {
        val message = InformationalMessage(body = "Je lijst is bewaard", title = "Bewaard")
        assertEquals(message, roundTrip(message, InformationalMessage.CREATOR))
    }

    @Test
    fun actionRequiredMessageKeepsItsLayoutOnlyWhenSetAndItsActions() {
        // The null sixth argument also has to come back as null.
        val withLayout = ActionRequiredMessage("Titel", "Tekst", 42, "tag", Retry("Opnieuw"), null, Retry("Nee"))
        // copy clears the layout and the tag so that the null path of the parcel code is covered
        // as well.
        val withoutLayout = withLayout.copy(viewLayout = null, analyticsTag = null)

        assertEquals(withLayout, roundTrip(withLayout, ActionRequiredMessage.CREATOR))
        assertEquals(withoutLayout, roundTrip(withoutLayout, ActionRequiredMessage.CREATOR))
    }
}
