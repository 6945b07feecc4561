package nl.ah.appie.footballpassion.presentation.lottery

import analytics.Tracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import lotterystate.RegisterState
import membership.MemberRepository
import membership.RegistrationConfig
import livedata.MutableEventFlow
import resource.Resource

class RegisterForLotteryViewModel @Inject constructor(
    val tracker: Tracker,
    val memberRepository: MemberRepository,
    val config: RegistrationConfig
) : ViewModel() {

    val mutableResult = MutableLiveData<Resource<Unit>>()
    val result: LiveData<Resource<Unit>> = mutableResult

    /**
     * Exposed as LiveData below; the activity finishes on any value emitted here.
     */
    val mutableState = MutableEventFlow<RegisterState>()
    val state: LiveData<RegisterState> = mutableState

    /**
     * Set by the activity from its intent before any link click; reading it earlier throws.
     */
    lateinit var termsAndConditionsUrl: String
}
