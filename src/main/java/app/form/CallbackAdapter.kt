/*
 * Adapts a one-argument callback by switching on kind. Kind 0 ignores the argument and passes the
 * campaign's moreInformation value to a String callback. Any other kind forwards the argument as a
 * clicked recipe, together with the week menu's idx.
 */
package app.form

import app.picker.model.RecipeWeekMenuModelViewData
import app.picker.ui.RecipeItemDelegate
import app.recipe2.RecipeModelViewData
import velsario.campaign.CampaignViewData

class CallbackAdapter(private val kind: Int, private val delegate: Any, private val target: Any) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> (delegate as (String?) -> Unit).invoke((target as CampaignViewData).aboutViewData.moreInformation)
            else -> (delegate as RecipeItemDelegate).onRecipeClicked(it as RecipeModelViewData, (target as RecipeWeekMenuModelViewData).idx)
        }
    }
}
