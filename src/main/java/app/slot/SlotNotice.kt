/*
 * Four notice severities; each subclass only tags the message passed to the shared base.
 */
package app.slot

sealed class SlotNotice(val message: String) {
    class SlotNoticeInfo(message: String) : SlotNotice(message)
    class SlotNoticeWarning(message: String) : SlotNotice(message)
    class SlotNoticeError(message: String) : SlotNotice(message)
    class SlotNoticeSuccess(message: String) : SlotNotice(message)
}
