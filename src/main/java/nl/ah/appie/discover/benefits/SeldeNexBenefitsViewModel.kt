/*
 * Keeps the state of a benefits screen and a stream of one-off actions, each as a read-only view
 * over a mutable flow. The state starts from the value built from the navigation arguments, and
 * the repositories and tracker stay public.
 */
package nl.ah.appie.discover.benefits

import androidx.lifecycle.ViewModel
import dc.BenefitsRepository
import app.seldenex.SeldeNexRepository
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ks.SeldeNexBenefitsState
import ml.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import o20.BenefitsAction
import app.tracking6.EventTracker
import y4.SeldeNexBenefitsArgs

class SeldeNexBenefitsViewModel(
    benefitsData: SeldeNexBenefitsArgs,
    val seldeNexRepository: SeldeNexRepository,
    val benefitsRepository: BenefitsRepository,
    val eventTracker: EventTracker
) : ViewModel() {

    /**
     * The flow keeps no replay, so a collector only sees actions sent after it subscribes, and it
     * has a single extra buffer slot under the given overflow policy.
     */
    val actionEvents =
        MutableSharedFlow<BenefitsAction>(0, 1, BufferOverflow.DROP_LATEST)
    val actionState = actionEvents.asSharedFlow()

    val benefitsState = MutableStateFlow<SeldeNexBenefitsState>(benefitsData.initialState()).asStateFlow()
}
