/*
 * Hosts the more info fragment in the activity's content view, with an edge-to-edge layout and
 * custom transitions. It forwards the analytics values and the connect-card flag from the intent
 * as fragment arguments.
 */
package nl.ah.appie.debitcardtokenization.presentation.moreinfo

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.commit

import analyticsdata.AnalyticsValues

import cardinfo.BaseActivity
import cardinfo.ConnectedCardMoreInfoFragment

import com.eldevex.albertheijn.R

import shared.EdgeToEdgeHelper

class ConnectedCardsMoreInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EdgeToEdgeHelper.enable(this)
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out)

        // A missing analytics extra makes requireNotNull throw. The flag defaults to false and is
        // stored under displayConnectCard, which is the key the view model reads.
        val analyticsValues = requireNotNull(intent.getParcelableExtra<AnalyticsValues>("key_analytics_values"))
        val displayConnectCard = intent.getBooleanExtra("key_display_connect_card", false)

        val moreInfoFragment = ConnectedCardMoreInfoFragment().apply {
            arguments = bundleOf(
                Pair("displayConnectCard", displayConnectCard),
                Pair("key_analytics_values", analyticsValues),
            )
        }

        // On recreation the fragment restored under this tag is kept, and the newly built one is
        // dropped.
        if (supportFragmentManager.findFragmentByTag("MoreInfoTag") == null) {
            supportFragmentManager.commit {
                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                replace(android.R.id.content, moreInfoFragment, "MoreInfoTag")
            }
        }
    }

}
