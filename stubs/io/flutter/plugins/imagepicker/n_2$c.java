// Stand-in for the Flutter image_picker plugin's reply of one pick call (n_2$c in the code), which no
// registry serves: b() sends the error back as the reply's list (code, message, details).
package io.flutter.plugins.imagepicker;

import io.flutter.plugin.common.BasicMessageChannel;
import java.util.ArrayList;

public class n_2$c {

    private final ArrayList<Object> result;
    private final BasicMessageChannel.Reply<Object> reply;

    public n_2$c(ArrayList<Object> result, BasicMessageChannel.Reply<Object> reply) {
        this.result = result;
        this.reply = reply;
    }

    public void b(Throwable error) {
        result.clear();
        if (error instanceof Messages.FlutterError) {
            result.add(((Messages.FlutterError) error).code);
        } else {
            result.add(error.getClass().getSimpleName());
        }
        result.add(error.getMessage());
        result.add(null);
        reply.reply(result);
    }
}
