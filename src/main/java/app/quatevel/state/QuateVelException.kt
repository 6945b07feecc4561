/*
 * Sealed error states held as plain values, not Throwables: a generic failure, no offers, or
 * offers not yet available.
 */
package app.quatevel.state

import evteTro.presenter.ProgressIndicatorState
import java.time.LocalDate

sealed interface QuateVelException {

    data class QuateVelGenericException(val progressIndicatorState: ProgressIndicatorState) :
        QuateVelException

    data object QuateVelNoOffersException : QuateVelException

    /**
     * The date is a LocalDate, with no time of day or zone.
     */
    data class QuateVelOffersNotYetAvailableException(val offersAvailableDate: LocalDate) :
        QuateVelException
}
