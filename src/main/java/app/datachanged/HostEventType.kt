/*
 * Host event types, where raw is the number written to the channel.
 */
package app.datachanged

@Suppress("unused")
enum class HostEventType(val raw: Int) {
    MEMBER(0),
    REGION(1),
    LOGINSTATUS(2),
    CONSENT(3),
    THEME(4);

    companion object
}
