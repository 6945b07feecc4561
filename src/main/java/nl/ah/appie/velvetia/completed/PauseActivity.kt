/*
 * Shows one text screen: the churn text when the intent carries the churn flag, the pause text
 * otherwise.
 */
package nl.ah.appie.velvetia.completed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.eldevex.albertheijn.R

/** The handscanner's pause screen, or its churn question. */
class PauseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            // A missing churn extra reads as false, so any intent lacking it shows the pause text.
            setText(if (intent.getBooleanExtra(EXTRA_CHURN, false)) R.string.velvetia_churn_text else R.string.velvetia_pause_text)
        })
    }

    companion object {
        private const val EXTRA_CHURN = "extra_churn"
        private const val EXTRA_FROM_CHECKOUT = "extra_from_checkout"

        fun createChurnIntent(context: Context): Intent =
            Intent(context, PauseActivity::class.java).putExtra(EXTRA_CHURN, true)

        /**
         * Only fromCheckout goes into this intent, leaving the churn extra unset, so this screen
         * shows the pause text.
         */
        fun createPauseIntent(context: Context, fromCheckout: Boolean): Intent =
            Intent(context, PauseActivity::class.java).putExtra(EXTRA_FROM_CHECKOUT, fromCheckout)
    }
}
