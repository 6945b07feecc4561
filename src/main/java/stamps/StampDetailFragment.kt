package stamps

import android.os.Bundle
import velsario.VelsaRioCampaignDetailsFragment

/**
 * The StampDetail route (tabs.FragmentFactory.createStampDetailFragment, with the stamp program's id under
 * "stamp_program_id"; NavigationStackHandler's StampDetail destination, Home's campaign result, a stamps request's
 * campaign detail): a stamp program is a loyalty program, and the tree shows a program on its campaign screen,
 * [VelsaRioCampaignDetailsFragment], whose view model reads the program's id as "digital_savings_campaign_details_arg".
 */
class StampDetailFragment : VelsaRioCampaignDetailsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Before the view model reads the arguments as its saved state.
        arguments?.let { it.putLong("digital_savings_campaign_details_arg", it.getLong("stamp_program_id")) }
        super.onCreate(savedInstanceState)
    }
}
