/*
 * Shows CheckoutAtpFragment full screen for the "lines" parcelable list taken from the starting
 * intent. If that extra is missing, no fragment is added and the activity stays empty.
 */
package nl.ah.appie.order.checkout.presentation.atp

import android.os.Bundle
import androidx.fragment.app.commit
import torteto.AtpHiltActivity
import app.checkout.model.ValidationOrderLineModel

class AtpActivity : AtpHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val checkoutLines: ArrayList<ValidationOrderLineModel>? =
            intent.getParcelableArrayListExtra("lines")

        checkoutLines?.let { lines ->
            supportFragmentManager.commit {
                replace(
                    android.R.id.content,
                    CheckoutAtpFragment.newInstance(lines)
                )
            }
        }
    }
}
