/*
 * Holds the validator that the fragment sets. Each refresh loads the current member and publishes
 * the validator's result through uiState, which the fragment observes.
 */
package app.hilt5

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.observer.Resource
import app.member.holder.MemberSessionHolder
import app.order.OrderLiveDataFactory.launchLiveData
import javax.inject.Inject

class MemberErrorFixerViewModel @Inject constructor(
    private val fetchMemberUseCase: MemberSessionHolder,
) : ViewModel() {

    /**
     * Written by launchLiveData with the outcome of each refresh.
     */
    val uiState = MutableLiveData<Resource<MemberErrorFixerUiState>>()

    lateinit var errorCheckerType: MemberValidator

    fun setErrorCheck(errorType: MemberValidator) {
        errorCheckerType = errorType
    }

    /**
     * setErrorCheck must come first, or reading errorCheckerType throws
     * UninitializedPropertyAccessException.
     */
    fun refreshValidation() {
        viewModelScope.launchLiveData(liveData = uiState) {
            val member = fetchMemberUseCase.repository.getCurrentMember()
            errorCheckerType.validate(member)
        }
    }
}
