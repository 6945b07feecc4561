package member

import app.member.repository.MembershipRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.model3.Member2
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The older listener-style face of the member repository: the current member is the one
 * [MembershipRepository.dataSource] holds, and each change of it is reported to the registered
 * [Listener]s for as long as [scope] lives.
 */
class LegacyMemberRepository(
    private val membershipRepository: MembershipRepository,
    scope: CoroutineScope,
) {

    /** Told of member changes; callers add and remove themselves here or through [subscribe]. */
    val listeners: MutableSet<Listener> = CopyOnWriteArraySet()

    init {
        scope.launch {
            var previous: Member2? = null
            membershipRepository.dataSource.collect { member ->
                val last = previous
                previous = member
                if (last != null) onMemberChanged(last, member)
            }
        }
    }

    fun currentMember(): Member2 = membershipRepository.dataSource.value

    /** The current member, and each change of it, for observers with a lifecycle. */
    fun memberLiveData(): LiveData<Member2> = membershipRepository.dataSource.asLiveData()

    fun subscribe(listener: Listener) {
        listeners.add(listener)
    }

    /**
     * Another account (a login, a logout or a switch) reports the flag with whether someone is
     * signed in now; a change between anonymous and signed in reports the status with whether the
     * member is anonymous now; a logout first clears.
     */
    private fun onMemberChanged(last: Member2, member: Member2) {
        if (member.isAnonymous && !last.isAnonymous) listeners.forEach { it.onMemberCleared() }
        if (member.id != last.id || member.isAnonymous != last.isAnonymous) {
            listeners.forEach { it.onMemberFlagChanged(member.loggedIn) }
        }
        if (member.isAnonymous != last.isAnonymous) listeners.forEach { it.onMemberStatusChanged(member.isAnonymous) }
    }

    interface Listener {
        fun onMemberCleared()

        fun onMemberFlagChanged(value: Boolean)

        fun onMemberStatusChanged(value: Boolean)
    }
}
