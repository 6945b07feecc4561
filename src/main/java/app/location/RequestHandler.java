/*
 * Adapter shared by a Play services task and a Flutter message channel. onSuccess forwards the
 * task result to a Function1. onMessage unpacks an HTTP request and hands it to an ApiHandler
 * together with a reply handler that shares the same map.
 */
package app.location;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function1;

import io.flutter.plugin.common.BasicMessageChannel;

import nl.ah.ah_api_client.ApiMessages;
import nl.ah.ah_api_client.ApiReplyHandler;

/**
 * One class serves two roles: listener is a Function1 for onSuccess and an ApiHandler for onMessage, so
 * each cast only holds for its role.
 */
public final class RequestHandler implements OnSuccessListener, BasicMessageChannel.MessageHandler {
    public final Object listener;

    @Override // BasicMessageChannel.MessageHandler
    public void onMessage(Object arg, BasicMessageChannel.Reply errorCallback) {
        ApiMessages.ApiHandler apiHandler = (ApiMessages.ApiHandler) listener;
        HashMap map = new HashMap();
        try {
            // The message must be an ArrayList whose first element is the request. A wrong type
            // throws ClassCastException, which the catch below turns into an error reply.
            ApiMessages.HttpRequest request = (ApiMessages.HttpRequest) ((ArrayList) arg).get(0);
            if (request == null) {
                throw new NullPointerException("requestArg unexpectedly null.");
            }
            apiHandler.handle(request, new ApiReplyHandler(map, errorCallback));
        } catch (Error | RuntimeException e) {
            // Any Error or RuntimeException, including the null-request exception above, is
            // answered on the same channel under the "error" key instead of propagating.
            map.put("error", ApiMessages.toErrorMap(e));
            errorCallback.reply(map);
        }
    }

    public RequestHandler(Object listener) {
        this.listener = listener;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        Object value = result;
        ((Function1)this.listener).invoke(value);
    }
}
