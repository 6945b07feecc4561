/*
 * Flutter event types, where raw is the number carried on the channel.
 */
package app.datachanged

@Suppress("unused")
enum class FlutterEventType(val raw: Int) {
    MEMBER(0),
    LOGOUT(1),
    AIRMILESACCOUNTSTATUS(2),
    PAYMENTINPROGRESS(3),
    LOYALTYCHALLENGEOPTINSTATUS(4);

    companion object
}
