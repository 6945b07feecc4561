/*
 * Adds three dropdown entries to a campaign layout menu: more information, terms and conditions,
 * and opt-out. Each entry pairs a string resource and an animated vector icon with its own click
 * callback, which takes a String.
 */
@file:JvmName("SettingsMenuKt")

package campaign.ui

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import app.stamps.ui.CampaignLayoutScope
import app.stamps.ui.DropdownItem

@Composable
internal fun CampaignLayoutScope.SettingsMenu(
    onMoreInformationMenuClick: (String) -> Unit,
    onTermsAndConditionsMenuClick: (String) -> Unit,
    onOptOutMenuClick: (String) -> Unit,
) {

    DropdownItem(R.string.scratching_campaign_menu_information, R.drawable.avd_ic_info, onMoreInformationMenuClick)

    DropdownItem(R.string.scratching_campaign_menu_terms_conditions, R.drawable.avd_ic_file, onTermsAndConditionsMenuClick)

    DropdownItem(R.string.scratching_campaign_menu_optout, R.drawable.avd_ic_settings, onOptOutMenuClick)
}
