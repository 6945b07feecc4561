/*
 * Sends the member to Flutter under updateMember as JSON, converted with toMember and serialized
 * by the channel's Gson. collect resends it for every non-null channel the plugin's holder emits.
 */
package app.profile.flutter

import app.model3.Member2
import app.profile.convert.toMember
import kotlinx.coroutines.flow.filterNotNull

class UpdateMemberCoroutine(
    private val fragment: ProfileFragment,
    private val member: Member2,
) {

    suspend fun run() {
        fragment.findStampsPlugin().let { plugin ->
            plugin.bindingHolder.filterNotNull().collect { channel ->
                channel.channel.invokeMethod(
                    "updateMember",
                    channel.gson.toJson(member.toMember()),
                )
            }
        }
    }
}
