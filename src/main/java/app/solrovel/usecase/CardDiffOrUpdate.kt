package app.solrovel.usecase

import android.os.RemoteException
import app.model3.Member2
import com.google.android.gms.maps.model.RuntimeRemoteException
import nl.ah.appie.member.domain.model.CardTypeModel
import vd.T0_2

// True when none of the member fields that matter for the smart lane changed.
internal val isSameMemberForSolroVel: (Member2, Member2) -> Boolean = { old, new ->
    old.id == new.id &&
        old.isPremium == new.isPremium &&
        old.hasCardType(CardTypeModel.BONUS_CARD) == new.hasCardType(CardTypeModel.BONUS_CARD)
}

// Pushes the boolean to the map object; remote failures are rethrown unchecked.
internal val applyBooleanSetting: T0_2.(Boolean) -> Unit = { value ->
    try {
        // A RemoteException is checked, so it is wrapped in RuntimeRemoteException to leave the
        // lambda unchecked for callers.
        b.a.K0(value)
    } catch (e: RemoteException) {
        // The original RemoteException travels as the cause, so the remote failure stays visible
        // in the stack trace.
        throw RuntimeRemoteException(e)
    }
}
