package app.store.mapping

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
