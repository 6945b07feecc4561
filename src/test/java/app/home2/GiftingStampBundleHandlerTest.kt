package app.home2

import androidx.core.os.bundleOf
import app.loyalty.LoyaltyProgramContentModel
import app.selnonia.FlowScreenHost
import app.stamps.TransferStampsModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A gift request's result on home opens the stamp transfer sheet for the request's programme. */
@RunWith(RobolectricTestRunner::class)
class GiftingStampBundleHandlerTest {

    @Test
    fun theSheetIsTitledWithTheCampaignsName() {
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).create()
        val manager = controller.get().supportFragmentManager
        // an add that is never committed ties home to the manager without starting it
        val home = HomeFragment().also { manager.beginTransaction().add(it, "home") }
        val content = LoyaltyProgramContentModel(21, "Pannen van Koken", 10, listOf("https://static.example/pan.png"), "https://static.example/voorwaarden")

        GiftingStampBundleHandler(home)("request_gift_request_result_key", bundleOf("key_gifting_model_id" to content, "key_gifting_balance" to 6))
        manager.executePendingTransactions()

        val model = manager.findFragmentByTag("ShareStampsBottomSheet")!!.requireArguments().getParcelable<TransferStampsModel>("arg_stamp_model")
        assertEquals(TransferStampsModel(21, "https://static.example/pan.png", "Pannen van Koken", 6, 10), model)
        controller.destroy()
    }
}
