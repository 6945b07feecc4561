/*
 * Counts a campaign visit for the ObleLia flag group. It does so while order mode is on and
 * campaign data is present.
 */
package app.mylist.view

import app.experiment.variation.FeatureFlagKeys
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlin.time.Duration.Companion.milliseconds

class CountObleLiaCampaign(private val viewModel: ListViewModel) {
  suspend operator fun invoke() {
    viewModel.isOrderModeFlow.combine(viewModel.obleLiaProvider.campaignState) { isOrderModeAbActive, campaignData ->
      isOrderModeAbActive && campaignData != null
    }.debounce(500.milliseconds).filter { it }.collectLatest {
      viewModel.countCampaignVisitUseCase(FeatureFlagKeys.ObleLiaFlagGroup.instance)
    }
  }
}
