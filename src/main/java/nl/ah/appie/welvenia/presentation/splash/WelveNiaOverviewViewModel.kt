/*
 * Chooses the first screen once, when the view model is created. If the repository's last
 * destination does not match WelveNiaIntro, WelveNiaIntro goes to destination's l. Otherwise
 * ReceiptListScreen goes to navigationEvent's l.
 */
package nl.ah.appie.welvenia.presentation.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import livedata.MutableEventFlow
import dx.Destination
import j20.WelveNiaIntro
import j20.WelveNiaScreen
import s60.LegacyMemberRepository

class WelveNiaOverviewViewModel(
    legacyMemberRepository: LegacyMemberRepository
) : ViewModel() {

    val destination = MutableLiveData<Destination>()
    val navigationEvent = MutableEventFlow<WelveNiaScreen>()

    init {
        when {
            !Destination.Matcher.matches(WelveNiaIntro, legacyMemberRepository.lastDestination()) -> {
                destination.l(WelveNiaIntro)
            }
            else -> {
                navigationEvent.l(WelveNiaScreen.ReceiptListScreen)
            }
        }
    }
}
