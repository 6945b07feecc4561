/*
 * Runs the week-preferences step on a background dispatcher and waits for it to finish. Then it
 * starts a coroutine in the view model's scope that builds the header from the member and the
 * week-day items. Each header it builds is written into both the overview state and the search
 * state.
 */
package app.ui.hilt2

import androidx.lifecycle.viewModelScope
import app.featureflags.FeatureFlag
import app.picker.model.WeekMenuHeaderModelViewData
import app.picker.model.WeekMenuState
import app.picker.model.WeekMenuSearchState
import messagefactory.buildMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

private class InternalSearchInitializer(private val viewModel: WeekMenuViewModel) {

    suspend fun init() {
        // init returns only after this block finishes, so header collection cannot start before
        // the preferences step is done.
        withContext(Dispatchers.Default) {
            WeekPreferencesCoroutine(viewModel)()
        }

        (viewModel.viewModelScope + Dispatchers.Default).launch {
            // combine first emits when both sources have a value, then again on each new value
            // from either, and the bonus-week flag is read anew each time.
            combine(
                viewModel.member.repository.memberFlow(),
                viewModel.weekDayItemsState,
            ) { member, weekDayItems ->
                WeekMenuHeaderModelViewData(
                    maybeUserName = member.name?.firstName.buildMessage(),
                    subtitle = weekDayItems.subtitle,
                    isBonusWeekEnabled = viewModel.isFeatureEnabled.isEnabled(flag = FeatureFlag.RECIPE_WEEK_MENU_BONUS_WEEK),
                )
            }.collect { modelViewData: WeekMenuHeaderModelViewData ->
                viewModel.mutableOverviewState.update { state: WeekMenuState ->
                    state.copy(headerViewData = modelViewData)
                }
                // The same header object goes into both states, so the two screens show matching
                // headers.
                viewModel.weekMenuSearchState.update { state: WeekMenuSearchState ->
                    state.copy(weekMenuHeaderViewData = modelViewData)
                }
            }
        }
    }
}
