/*
 * Completes one navigate call. It records either an error map or a null result in the reply map it
 * was given, then sends that map back through the channel callback.
 */
package nl.ah.ah_platform_navigation;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.HashMap;
import java.util.Map;

public final class NavigationReplyHandler implements NavigationMessages.VoidReplyCallback<Void> {
    public final BasicMessageChannel.Reply callback;
    public final Map<String, Object> response;

    public NavigationReplyHandler(HashMap map, BasicMessageChannel.Reply errorCallback) {
        this.response = map;
        this.callback = errorCallback;
    }

    @Override
    public void onError(Throwable th) {
        // Builds the message, code and details entries from the Throwable using the shared helper.
        HashMap errorMap = NavigationMessages.toErrorMap(th);
        Map<String, Object> map = this.response;
        map.put("error", errorMap);
        this.callback.reply(map);
    }

    @Override
    public void onSuccess() {
        Map<String, Object> map = this.response;
        // The key is set even though the value is null, so the reply tells success apart from an
        // absent entry.
        map.put("result", null);
        this.callback.reply(map);
    }
}
