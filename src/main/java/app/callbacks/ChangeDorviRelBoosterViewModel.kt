package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import my.PromptAction
import app.label.text.ResourceString
import app.lifecycle.observer.SingleEventLiveData
import app.premium.domain.AddMembershipHolder
import app.premium.domain.RemoveMembershipHolder
import app.promo2.EventTrackerHolder
import app.promo2.SavingsBoostBanner.ActiveBoostBanner
import app.promo2.SavingsBoostBanner.InactiveBoostBanner
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import com.eldevex.albertheijn.R

class ChangeDorviRelBoosterViewModel(
    val analyticsManager: EventTrackerHolder,
    val enableDorviRelSavingBoosterUseCase: AddMembershipHolder,
    val disableDorviRelSavingBoosterUseCase: RemoveMembershipHolder,
    val savedState: SavedStateHandle
) : ViewModel() {

    sealed class DialogAction {
        data object ShowAgeError : DialogAction()
        data object ShowError : DialogAction()
        data object Cancel : DialogAction()
        data class BoosterChangeApplied(val isEnabled: Boolean) : DialogAction()
    }

    val viewState = MutableLiveData<DorviRelViewData>()
    val actions = SingleLiveEventFlow<DialogAction>()
    val actionFlow = actions.asFlow()
    val boosterEnabledFlow = SingleEventLiveData<Boolean>()
    /**
     * Read once from saved state, defaulting to disabled when absent, and fixed for the life of
     * this view model.
     */
    val isBoosterEnabled: Boolean by lazy { savedState["isBoosterEnabled"] ?: false }

    init {
        // When the booster is on, the dialog asks to disable it; when off, it asks to enable it.
        viewState.value = when {
            isBoosterEnabled -> {
                DorviRelViewData(
                    title = ResourceString(R.string.purchase_stamp_booster_confirm_disable_title, null),
                    message = ResourceString(R.string.purchase_stamp_booster_confirm_disable_message, null),
                    decorativeImageRes = R.drawable.ic_master_purchase_stamp_booster_off
                )
            }
            else -> {
                DorviRelViewData(
                    title = ResourceString(R.string.purchase_stamp_booster_confirm_enable_title, null),
                    message = ResourceString(R.string.purchase_stamp_booster_confirm_enable_message, null),
                    decorativeImageRes = R.drawable.ic_master_purchase_stamp_booster_on
                )
            }
        }
        // Logged once per view model, so a configuration change does not record a second view.
        analyticsManager.eventTracker.track(InactiveBoostBanner(isBoosterEnabled, PromptAction.VIEW))
    }

    /**
     * Posts the result at once and applies no change itself; the caller acts on
     * BoosterChangeApplied.
     */
    fun confirmBoosterChange(isEnabled: Boolean) {
        //TODO Should be replaced by enableDorviRelSavingBoosterUseCase and disableDorviRelSavingBoosterUseCase
        actions.post(DialogAction.BoosterChangeApplied(isEnabled))
        // The tracked value is the state before the change, not the requested isEnabled.
        analyticsManager.eventTracker.track(ActiveBoostBanner(isBoosterEnabled, PromptAction.CONFIRM))
    }
}
