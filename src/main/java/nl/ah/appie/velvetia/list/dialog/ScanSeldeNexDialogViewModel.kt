/*
 * ViewModel for the card scan dialog that exposes four one-shot events to observers: card scanned,
 * card not found, error and duplicate card. Each is a private MutableEventFlow published only as
 * LiveData; the storage it holds may be null, while the preferences are required.
 */
package nl.ah.appie.velvetia.list.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import livedata.MutableEventFlow
import zelfscanpreferences.VelvetiaPreferences
import zelfscanstorage.VelvetiaStorage

class ScanSeldeNexDialogViewModel(
    private val cardRepository: VelvetiaStorage?,
    private val velvetiaPreferences: VelvetiaPreferences
) : ViewModel() {

    private val cardScanned: MutableEventFlow<Unit> = MutableEventFlow()
    val cardScannedEvents: LiveData<Unit> = cardScanned

    private val cardNotFound: MutableEventFlow<Unit> = MutableEventFlow()
    val cardNotFoundEvents: LiveData<Unit> = cardNotFound

    private val cardError: MutableEventFlow<Unit> = MutableEventFlow()
    val cardErrorEvents: LiveData<Unit> = cardError

    private val cardDuplicate: MutableEventFlow<Unit> = MutableEventFlow()
    val cardDuplicateEvents: LiveData<Unit> = cardDuplicate
}
