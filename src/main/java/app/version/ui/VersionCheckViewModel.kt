/*
 * Reads the version check's result once, when constructed, and posts it to one-shot LiveData
 * signals that the screen observes. The button handler uses the warning held from that moment,
 * while the dismiss handler reads the repository's state again.
 */
package app.version.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.tracking6.EventTracker
import app.version2.DeprecatedVersion
import app.version2.KilledVersion
import app.version2.SupportWarning
import versioncheck.usecase.VersionCheckRepositoryHolder

/**
 * The version-check screen's state: the warning of a deprecated (dismissable) or killed version.
 * Without either, the screen leaves at once.
 */
class VersionCheckViewModel(
    val versionCheck: VersionCheckRepositoryHolder,
    val tracker: EventTracker,
) : ViewModel() {

    /**
     * Set only for a deprecated or killed status. It stays null for any other status and is never
     * refreshed afterwards.
     */
    private val warning: SupportWarning?
    val updateMessage: LiveData<SupportWarning> = MutableLiveData()
    val isUpdateAvailable: LiveData<Boolean> = MutableLiveData()
    val showUpdateRequiredState: LiveData<Unit> = MutableLiveData()
    val showUnavailableState: LiveData<Unit> = MutableLiveData()
    val urlEventState: LiveData<String> = MutableLiveData()

    /**
     * Only one branch posts. Either the unavailable signal fires, or the message is posted
     * together with whether it can be dismissed, which is true only for DeprecatedVersion.
     */
    init {
        val status = versionCheck.versionCheckRepository.resultState.value
        warning = (status as? DeprecatedVersion)?.warning ?: (status as? KilledVersion)?.warning
        if (warning == null) {
            (showUnavailableState as MutableLiveData).value = Unit
        } else {
            (updateMessage as MutableLiveData).value = warning
            (isUpdateAvailable as MutableLiveData).value = status is DeprecatedVersion
        }
    }

    fun onButtonClick() {
        // Posts nothing when there is no warning or when the warning has no button url.
        warning?.buttonUrl?.let { (urlEventState as MutableLiveData).value = it }
    }

    /** A killed version cannot be dismissed. */
    fun onDismissClick() {
        // Reads the current state rather than the one seen at construction, so a status that has
        // since turned killed also blocks dismissal.
        if (versionCheck.versionCheckRepository.resultState.value !is KilledVersion) {
            (showUpdateRequiredState as MutableLiveData).value = Unit
        }
    }
}
