/*
 * Carries the map that will hold one API reply, together with the channel callback that sends it;
 * it adds no methods of its own.
 */
package nl.ah.ah_api_client;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.HashMap;
import java.util.Map;

public final class ApiReplyHandler implements ApiMessages.ApiReply<ApiMessages.HttpResponse> {
    public final BasicMessageChannel.Reply callback;
    public final Map<String, Object> response;

    public ApiReplyHandler(HashMap map, BasicMessageChannel.Reply errorCallback) {
        this.response = map;
        this.callback = errorCallback;
    }
}
