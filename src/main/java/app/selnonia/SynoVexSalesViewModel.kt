/*
 * Re-syncs the member inside viewModelScope, so the work is cancelled when the view model is
 * cleared. Each refreshMember call starts its own coroutine.
 */
package app.selnonia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.member.holder.MemberSessionHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class SynoVexSalesViewModel @Inject constructor(
    val fetchMemberUseCase: MemberSessionHolder
) : ViewModel() {

    fun refreshMember() {
        viewModelScope.launch {
            fetchMemberUseCase.repository.syncMember()
        }
    }
}
