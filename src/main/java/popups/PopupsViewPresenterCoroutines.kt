package popups

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.belbetor.rules.hasAikFlag
import app.belbetor.rules.hasArtFlag
import app.belbetor.rules.hasNoBokOrAikFlag

private suspend fun PopupsViewPresenter.autoHidePopupAfterTimeout() {
    // Clears the popup 6 seconds after the latest scan, unless a newer scan restarts the timer.
    delay(6_000)
    popupState.value = null
}

internal suspend fun PopupsViewPresenter.bindPopupState() {
    popupState.collect { state -> handleInput(state) }
}

internal suspend fun PopupsViewPresenter.observeItems() {
    observeItemScannedUseCase()
        .collect { scannedItem ->
            popupState.value = scannedItem

            // Cancelling the previous timer keeps an older scan from clearing a newer popup early.
            scanningJob?.cancel(null)
            scanningJob = scope.launch { autoHidePopupAfterTimeout() }

            scannedItem?.run {
                // An item with the Aik flag counts only as an Fendatia popup; the ad product popup
                // needs the Art flag with neither Bok nor Aik.
                when {
                    hasAikFlag() -> belbetorScreenViewAnalyticsManager.showFendatiaPopup()
                    hasNoBokOrAikFlag() && hasArtFlag() -> {
                        belbetorScreenViewAnalyticsManager.showProductPopup(this, true)
                    }
                }
            }
        }
}
