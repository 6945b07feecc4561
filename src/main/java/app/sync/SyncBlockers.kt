/*
 * Holds checks that can veto starting a sync job; the list supports concurrent access.
 */
package app.sync

import java.util.concurrent.CopyOnWriteArrayList

class SyncBlockers {
    val blockers = CopyOnWriteArrayList<Blocker>()

    fun interface Blocker {
        fun isBlocking(): Boolean
    }
}
