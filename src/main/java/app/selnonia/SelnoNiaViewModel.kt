/*
 * Offers one action that asks the member session holder's repository to sync the member, launched
 * in viewModelScope so it is cancelled when the view model is cleared.
 */
package app.selnonia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.member.holder.MemberSessionHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SelnoNiaViewModel @Inject constructor(
    private val fetchMemberUseCase: MemberSessionHolder,
) : ViewModel() {

    fun refreshMember() {
        viewModelScope.launch {
            fetchMemberUseCase.repository.syncMember()
        }
    }
}
