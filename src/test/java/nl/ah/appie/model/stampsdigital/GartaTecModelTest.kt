/*
 * Puts a GartaTecModel in a Bundle under "arg_stamp_sharing_model", flattens the bundle into a
 * Parcel and rebuilds it. It then checks that the model read back equals the original, which needs
 * GartaTecModel to compare by value.
 */
package nl.ah.appie.model.stampsdigital

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stamps.GartaTecType

/** A shared stamps link travels to the home tab in a bundle and comes back whole. */
@RunWith(RobolectricTestRunner::class)
class GartaTecModelTest {
    @Test
    fun modelSurvivesTheTabBundle() {
        val model = GartaTecModel(42L, "share-uuid", GartaTecType.GIFTING)
        val parcel = Parcel.obtain()
        Bundle().apply { putParcelable("arg_stamp_sharing_model", model) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = Bundle.CREATOR.createFromParcel(parcel)
        // A bundle rebuilt from a parcel unpacks its contents lazily, so its class loader is set
        // before getParcelable to let it find GartaTecModel.
        read.classLoader = GartaTecModel::class.java.classLoader
        parcel.recycle()

        @Suppress("DEPRECATION")
        assertEquals(model, read.getParcelable<GartaTecModel>("arg_stamp_sharing_model"))
    }
}
