/*
 * Answers a channel message asking to open a URL with headers. It builds a VIEW intent for the
 * URL, attaches the headers under the browser headers extra and starts it through the launcher's c
 * field, replying with a one-element list: true if started, false if no activity can handle it. As
 * a listener-set event, invoke passes the stored LoadData to the Alternative's onLoadData. The
 * field holds a LoadData or a launcher depending on the constructor, and each method casts it to
 * its own type.
 */
package app.collections3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import io.flutter.plugins.urllauncher.Messages;

import loading.LoadData;
import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.Map;

public final class UrlLaunchHandlerK implements playerevents.ListenerSet.Event, BasicMessageChannel.MessageHandler {
    public final Object target;

    public UrlLaunchHandlerK(Alternative.Holder holder, LoadData target) {
        this.target = target;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        Messages.b_2 api = (Messages.b_2) this.target;
        ArrayList<Object> wrapped = new ArrayList<>();
        // These reads run before the try: the message must be a list whose first item is the URL
        // String and whose second is a Map of headers, or onMessage throws instead of replying.
        ArrayList safeArgs = (ArrayList) message;
        String url = (String) safeArgs.get(0);
        Map headers = (Map) safeArgs.get(1);
        try {
            io.flutter.plugins.urllauncher.a_2 launcher = (io.flutter.plugins.urllauncher.a_2) api;
            // A null c throws a FlutterError, which the outer catch turns into an error reply
            // through Messages.a.
            if (launcher.c == null) {
                throw new Messages.FlutterError();
            }

            Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(url)).putExtra("com.android.browser.headers", io.flutter.plugins.urllauncher.a_2.b(headers));

            Boolean launched;
            try {
                launcher.c.startActivity(intent);
                launched = Boolean.TRUE;
            } catch (ActivityNotFoundException activityNotFoundException) {
                // A missing handler activity is not an error; it is reported as false in a normal
                // reply.
                launched = Boolean.FALSE;
            }
            wrapped.add(0, launched);
        } catch (Throwable throwable) {
            wrapped = Messages.a(throwable);
        }
        reply.reply(wrapped);
    }

    @Override
    public void invoke(Object target) {
        Alternative target2 = (Alternative) target;
        LoadData request = (LoadData) this.target;
        target2.onLoadData(request);
        int type = request.type;
    }

    public UrlLaunchHandlerK(io.flutter.plugins.urllauncher.a_2 target) {
        this.target = target;
    }
}
