/*
 * Models the submit state of a form, where each state carries the CampaignInfo model for its
 * submit button.
 */
package ixnobex

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.ui.components.CampaignInfo

sealed class ZalbeBexFormState(val model: CampaignInfo) {

    class FormIdle(button: CampaignInfo) : ZalbeBexFormState(button) {
        companion object {
            val instance = FormIdle(button = CampaignInfo.Idle(ResourceString(R.string.button_submit)))
        }
    }

    /**
     * The error keeps a string resource id, which defaults to a generic status error, and shows
     * the submit label as Idle.
     */
    data class Error(val errorMessage: Int = R.string.flex_page_v2_status_error) : ZalbeBexFormState(
        model = CampaignInfo.Idle(ResourceString(R.string.button_submit))
    )

    data object Loading : ZalbeBexFormState(model = CampaignInfo.Loading())

    class FormReady(button: CampaignInfo) : ZalbeBexFormState(button) {
        companion object {
            /**
             * Unlike FormIdle.instance, this shared instance wraps the submit label in a Disabled
             * model.
             */
            val instance = FormReady(button = CampaignInfo.Disabled(ResourceString(R.string.button_submit)))
        }
    }
}
