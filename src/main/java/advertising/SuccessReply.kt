/*
 * Answers the channel result with the fetched advertising ID, which may be null, when run.
 */
package advertising

import io.flutter.plugin.common.MethodChannel

class SuccessReply(
    private val result: MethodChannel.Result,
    private val advertisingId: String?
) : Runnable {
    override fun run() {
        result.success(advertisingId)
    }
}
