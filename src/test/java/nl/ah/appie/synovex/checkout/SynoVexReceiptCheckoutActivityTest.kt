/*
 * Builds the checkout activity's intent through its factory from a bundle coded "bundle-12", a
 * promo code and a BankSelectionRequired result. It then starts the activity and checks that the
 * DeliveryBundleReceiptFragment it shows received the same bundle code and promo code. The main
 * looper is drained after setup so that work the activity posts while starting has run before the
 * fragment is looked up.
 */
package nl.ah.appie.synovex.checkout

import android.os.Looper
import app.common.core.deliverybundle.checkout.receipt.DeliveryBundleReceiptFragment
import app.common.core.deliverybundle.checkout.result.BankSelectionRequired
import app.common.core.model.deliverybundle.DeliveryBundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The delivery bundle checkout shows the bundle's receipt when the checks pass and a bank still has to be chosen. */
@RunWith(RobolectricTestRunner::class)
class SynoVexReceiptCheckoutActivityTest {

    @Test
    fun showsTheReceiptOfTheBundle() {
        // The intent comes from the activity's own factory rather than a hand-built Intent, so the
        // extras the factory writes and the activity reads are tested together.
        val intent = SynoVexReceiptCheckoutActivity.factory.createIntent(
            RuntimeEnvironment.getApplication(), DeliveryBundle("bundle-12"), "PROMO", BankSelectionRequired(),
        )
        val controller = Robolectric.buildActivity(SynoVexReceiptCheckoutActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val receipt = controller.get().supportFragmentManager
            .findFragmentByTag("DeliveryBundleReceiptFragment") as DeliveryBundleReceiptFragment
        // bundle is nullable, so a missing bundle compares as null and fails this check.
        assertEquals("bundle-12", receipt.bundle?.code)
        assertEquals("PROMO", receipt.promoCode)
        controller.pause().stop().destroy()
    }
}
