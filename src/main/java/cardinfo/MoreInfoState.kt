/*
 * Groups four page texts as text sources, plus an event interface with no members.
 */
package cardinfo

import text.TextSource

data class MoreInfoState(
    val header: TextSource,
    val description: TextSource,
    val leavingHeader: TextSource,
    val leavingDescription: TextSource,
)

interface MoreInfoEvent
