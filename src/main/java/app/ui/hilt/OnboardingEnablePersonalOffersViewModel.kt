/*
 * Keeps the membership repository and a LiveData of Resource states for the registration result;
 * the fragment observes those states.
 */
package app.ui.hilt

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.observer.Resource
import app.member.repository.MembershipRepository

class OnboardingEnablePersonalOffersViewModel @ViewModelInject constructor(
    val memberRepository: MembershipRepository
) : ViewModel() {

    val membershipLiveData = MutableLiveData<Resource<Unit>>()
}
