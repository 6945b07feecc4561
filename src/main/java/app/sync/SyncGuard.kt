/*
 * An empty guard interface that nests a one-method provider of any value.
 */
package app.sync

interface SyncGuard {

    fun interface ValueProvider {
        fun provide(): Any?
    }
}
