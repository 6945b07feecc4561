package discounts

import android.os.Bundle
import common.BaseActivity
import dc.VelvetiaActivityInjector
import nl.ah.appie.velvetia.discountoverview.DiscountOverviewActivity

/**
 * The base of the handscanner's discount overview: it has the screen injected before it is created,
 * and leads back to the scanning screen it was opened from.
 */
abstract class BaseDiscountOverviewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        VelvetiaActivityInjector.inject(this as DiscountOverviewActivity)
        super.onCreate(savedInstanceState)
    }

    /** Returns to the handscanner's scanning screen, which opened this one. */
    fun startTabScanActivity() {
        finish()
    }
}
