/*
 * Holds cooking home-screen state: one-shot navigation and retry events, plus an isReady flag
 * derived from the tab index and the active flag. A deep-link flag read from saved state during
 * construction emits cookbook navigation right away.
 */
package nl.ah.appie.cooking.presentation.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import livedata.MutableEventFlow
import livedata.addSources
import navigation.HomeNavigation

class CookingHomeViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _navigation = MutableEventFlow<HomeNavigation>()
    val navigation: LiveData<HomeNavigation> = _navigation

    private val _retrySignal = MutableEventFlow<Unit>()
    val retrySignals: LiveData<Unit> = _retrySignal

    private val _tabIndex = MutableLiveData<Int>()
    private val _isActive = MutableLiveData<Boolean>()

    val isReady: LiveData<Boolean>

    init {
        val tabIndexObserver = MediatorLiveData<Boolean>().apply {
            value = false

            addSources(_tabIndex, _isActive) {
                // Both values are read again on every change from either source, so the result is
                // true only for tab index 1 while active is true, and a null in either gives
                // false.
                value = _tabIndex.value == 1 && _isActive.value == true
            }
        }

        isReady = tabIndexObserver

        val isDeeplink = savedStateHandle.get<Boolean>(KEY_COOKBOOK_DEEPLINK) ?: false
        if (isDeeplink) _navigation.value = HomeNavigation.CookbookDeeplink
    }

    fun setActive(isActive: Boolean) {
        _isActive.value = isActive
    }

    companion object {
        private const val KEY_COOKBOOK_DEEPLINK = "cookbook_deeplink"
    }
}
