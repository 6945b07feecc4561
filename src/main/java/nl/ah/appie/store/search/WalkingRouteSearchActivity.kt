/*
 * Shows the walking-route store search and sends the chosen store back to its caller as the
 * "extra-selected-store" extra, the key WalkingRouteActivity reads. A tap on the fragment
 * container cancels with a null store.
 */
package nl.ah.appie.store.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import base.BaseLayoutActivity
import com.eldevex.albertheijn.R
import common.EdgeToEdgeHelper
import app.store.model.StoreModel

class WalkingRouteSearchActivity : BaseLayoutActivity(R.layout.empty_activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        // The cancel result leaves the extra null, which the caller treats as no selection.
        findViewById<View>(R.id.fragment_holder).setOnClickListener {
            val intent = Intent()
            intent.putExtra("extra-selected-store", null as Parcelable?)
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
        val TAG = WalkingRouteSearchFragment.TAG
        // Avoids adding a duplicate fragment when the activity is recreated.
        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            val fragment = WalkingRouteSearchFragment.newInstance(::onStoreSelected)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_holder, fragment, TAG)
                .commit()
        }
    }

    /**
     * A RESULT_OK together with this extra is the only result the caller accepts.
     */
    private fun onStoreSelected(store: StoreModel) {
        val intent = Intent()
        intent.putExtra("extra-selected-store", store)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
