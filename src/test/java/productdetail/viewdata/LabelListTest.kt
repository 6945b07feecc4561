/*
 * Writes a LabelList with two labels into an Android Parcel and reads it back through CREATOR;
 * Robolectric provides a working Parcel. The labels must come back equal.
 */
package productdetail.viewdata

import android.os.Parcel
import app.richtext.UiTextLabel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LabelListTest {
    @Test
    fun theLabelsSurviveAParcel() {
        val labels = LabelList().apply {
            addLabel(UiTextLabel(stringValue = "Nieuw"), 7)
            addLabel(UiTextLabel(stringValue = "Bio"), 8)
        }
        val parcel = Parcel.obtain()
        labels.writeToParcel(parcel, 0)
        // Rewinds to position 0 so createFromParcel reads from where writeToParcel began.
        parcel.setDataPosition(0)
        val back = LabelList.CREATOR.createFromParcel(parcel)
        // Recycled only after reading, since the copy is fully built by then.
        parcel.recycle()

        assertEquals(labels.labels, back.labels)
    }
}
