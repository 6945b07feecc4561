/*
 * Hosts StoreDetailFragment in an empty layout with edge-to-edge display enabled. It reads a
 * StoreCommand from the intent extra "EXTRA_STORE_COMMAND" and hands it to the fragment under the
 * argument key "store". The toolbar Up button is treated as a back press.
 */
package nl.ah.appie.store.detail

import android.os.Bundle
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.eldevex.albertheijn.R
import common.EdgeToEdgeHelper
import common.requireExtras
import nl.ah.appie.util.getParcelableArg
import storedetail.BaseActivity
import storedetail.StoreDetailFragment
import storemodel.StoreCommand

class StoreDetailActivity : BaseActivity(R.layout.empty_activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        val store = intent.requireExtras().getParcelableArg<StoreCommand>("EXTRA_STORE_COMMAND")
        supportFragmentManager.apply {
            // On recreation the fragment manager restores the existing fragment under this tag, so
            // adding only when it is absent avoids stacking a duplicate.
            if (findFragmentByTag("StoreDetailFragment") == null) {
                commit {
                    add(R.id.fragment_holder, StoreDetailFragment().apply {
                        arguments = bundleOf("store" to store)
                    }, "StoreDetailFragment")
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Consuming the Up item and returning true stops the default handling.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
