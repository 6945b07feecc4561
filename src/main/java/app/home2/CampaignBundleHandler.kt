package app.home2

import android.os.Bundle
import app.navigation.launchers.DorviRelLauncher

public class CampaignBundleHandler(val host: HomeFragment) :
    Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, result: Bundle) {
        val fragment: HomeFragment = host
        // A missing campaign id reads as 0 and is still used to look up details.
        val long: Long = result.getLong("key_campaign_id")
        // The cast throws unless the launcher is a DorviRelLauncher.
        val launcherImpl = fragment.myLaneLauncher
        val companion = launcherImpl
            as DorviRelLauncher
        // The campaign is a stamps savings programme: its detail screen opens on the tab.
        val campaignDetails = companion.fragmentFactory.createStampDetailFragment(long)
        val navigationController = companion
            .navigationController
        navigationController.onChildFragmentAdded(campaignDetails)
    }
}
