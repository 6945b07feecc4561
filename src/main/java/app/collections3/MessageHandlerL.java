/*
 * Answers a channel message by unpacking four positional arguments (a URL, a Boolean and two
 * Messages values) and passing them to method c of the target, cast to the url launcher type. It
 * replies with a one-element list holding the result, or with the error list from Messages.a if
 * the call throws. invoke only casts its target to Alternative.
 */
package app.collections3;

import io.flutter.plugins.urllauncher.Messages;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

public final class MessageHandlerL implements playerevents.ListenerSet.Event, BasicMessageChannel.MessageHandler {
    public final Object target;

    public MessageHandlerL(Alternative.Holder holder, Object target, long atPosition) {
        this.target = target;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        Messages.b_2 api = (Messages.b_2) this.target;
        ArrayList<Object> wrapped = new ArrayList<>();
        // These casts and reads run before the try, so a message that is not a list of at least
        // four items of the expected types throws out of onMessage instead of producing an error
        // reply.
        ArrayList safeArgs = (ArrayList) message;
        String url = (String) safeArgs.get(0);
        Boolean useWebView = (Boolean) safeArgs.get(1);
        Messages.d_2 options = (Messages.d_2) safeArgs.get(2);
        Messages.a_2 mode = (Messages.a_2) safeArgs.get(3);
        try {
            wrapped.add(0, ((io.flutter.plugins.urllauncher.a_2) api).c(url, useWebView, options, mode));
        } catch (Throwable throwable) {
            // The result list is replaced wholesale by the error list, so a reply carries either a
            // single result or the error form, never both.
            wrapped = Messages.a(throwable);
        }
        reply.reply(wrapped);
    }

    @Override
    public void invoke(Object target) {
        ((Alternative) target).getClass();
    }

    public MessageHandlerL(Object target) {
        this.target = target;
    }
}
