package cooking.menu

import app.lane2.LoginState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Observe the cooking week menu state derived from the current member.
 */
fun ObserveCookingWeekMenuUseCase.invoke(): Flow<LoginState> =
    observeMemberUseCase()
        // CardDiffOrUpdate's isSameMember (that file is merged with a map marker's title update), built in place.
        .distinctUntilChanged { old, new ->
            old.id == new.id && old.isAnonymous == new.isAnonymous && old.name?.firstName == new.name?.firstName
        }
        .map {
            when {
                // Guests always get NotLoggedIn, whatever name they carry.
                it.isAnonymous -> LoginState.NotLoggedIn
                else -> LoginState.LoggedIn(it.name?.firstName.orEmpty())
            }
        }
