/*
 * Defines two tab objects, each passing a string resource title to TabItemData with a null second
 * argument.
 */
package velsario.campaign

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.label.text.UiText
import app.tabs3.TabItemData

sealed class CampaignTab(title: ResourceString): TabItemData(title, null) {

    /**
     * Re-exposes the constructor's ResourceString as the UiText title, overriding the inherited
     * property.
     */
    override val title: UiText = title

    data object CampaignInfoTab: CampaignTab(ResourceString(R.string.digital_savings_about_campaign_title)) {
        override fun toString() =  "CampaignInfo"
    }
    data object SavingTab: CampaignTab(ResourceString(R.string.digital_savings_bottom_tile_savings)) {
        override fun toString() =  "Saving"
    }
}
