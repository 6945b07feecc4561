/*
 * Holds the MemberSessionHolder that MemberRefreshCallback uses to sync the member after
 * registration.
 */
package lifestyle

import androidx.lifecycle.ViewModel
import app.member.holder.MemberSessionHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LifestyleCheckFlutterViewModel @Inject constructor(
    val fetchMemberUseCase: MemberSessionHolder
) : ViewModel()
