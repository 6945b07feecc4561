/*
 * Decides which version notice to show, based on the version state from the state source. The
 * constructor reads that state once. A deprecation notice sets isDeprecated true, a blocking
 * notice sets it false, and both publish the notice's warning; any other state fires the update
 * signal at once. onContinue reads the state again and fires the block signal for a blocking
 * notice or the update signal otherwise, and in both cases it records the acknowledgement in the
 * repository.
 */
package nl.ah.appie.versioncheck.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import livedata.MutableEventFlow
import livedata.trigger
import versionconfig.VersionConfiguration
import versionmodel.BlockingNotice
import versionmodel.DeprecationNotice
import versionmodel.VersionMessage
import versionrepository.VersionCheckRepository
import versionstate.VersionStateSource

class DeprecatedVersionViewModel(
    private val configuration: VersionConfiguration,
    private val versionStateSource: VersionStateSource,
    private val versionCheckRepository: VersionCheckRepository
) : ViewModel() {

    /**
     * This is exposed as read-only LiveData but created as MutableLiveData, which lets init cast
     * it back and write to it.
     */
    val deprecationMessage: LiveData<VersionMessage?> = MutableLiveData()

    val isDeprecated: LiveData<Boolean?> = MutableLiveData()
    val shouldShowUpdate: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * This is the same object as shouldShowUpdate, not a copy, so triggering either name notifies
     * the same observers.
     */
    val shouldShowUpdateView: MutableLiveData<Boolean> = shouldShowUpdate

    val shouldShowBlock: MutableLiveData<Boolean> = MutableLiveData()
    val shouldShowBlockView: MutableLiveData<Boolean> = shouldShowBlock

    val messageEvent: MutableEventFlow<String> = MutableEventFlow()
    /**
     * This is a read-only view of messageEvent, which the assignment shows to be a LiveData
     * subtype.
     */
    val messageEventView: LiveData<String> = messageEvent

    init {
        // The value is read only once here, so later state changes do not update these fields.
        when (val versionState = versionStateSource.versionState().value) {
            is DeprecationNotice -> {
                (isDeprecated as MutableLiveData<Boolean>).o(true)
                (deprecationMessage as MutableLiveData<VersionMessage>).o(versionState.deprecationWarning)
            }
            is BlockingNotice -> {
                (isDeprecated as MutableLiveData<Boolean>).o(false)
                (deprecationMessage as MutableLiveData<VersionMessage>).o(versionState.deprecationWarning)
            }

            else -> shouldShowUpdateView.trigger()
        }
    }

    fun onContinue() {
        val shouldBlock = versionStateSource.versionState().value
        if (shouldBlock is BlockingNotice) {
            shouldShowBlock.trigger()
        } else {
            shouldShowUpdate.trigger()
        }

        // The acknowledgement is stored after either signal fires.
        versionCheckRepository.deprecationAcknowledged = true
    }
}
