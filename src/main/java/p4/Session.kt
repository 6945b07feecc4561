package p4

/** The member's session: whether they shop as a guest (not signed in). */
interface Session {
    val isGuest: Boolean
}
