package app.store.mapping

import app.consent.CommunicationConsentAddMutation
import app.consent.model.CommunicationStatusResult
import com.google.android.gms.maps.model.LatLng
import mapstate.PositionState
import saver.DialogTitleLambda

// Returns the position held by the state so it can be saved.
class ResultMapper : (DialogTitleLambda, PositionState) -> LatLng {
    /**
     * The first argument is ignored; only the state's current position is returned.
     */
    override fun invoke(p1: DialogTitleLambda, p2: PositionState): LatLng {
        return p2.position.value
    }
}

/**
 * Maps the add-consent response to its status only, ignoring the error list.
 */
class ConsentAddResultMapper :
    (CommunicationConsentAddMutation.CommunicationConsentAddData, List<*>) -> CommunicationStatusResult {
    override fun invoke(
        data: CommunicationConsentAddMutation.CommunicationConsentAddData,
        errors: List<*>
    ): CommunicationStatusResult {
        // Throws if communicationConsentAdd is null only when its type is non-null; the error list
        // is never read.
        return CommunicationStatusResult(data.communicationConsentAdd.status)
    }
}
