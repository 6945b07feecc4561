// Stand-in for the Flutter image_picker plugin's picker delegate (ImagePickerDelegate, i_2 in the
// code), which no registry serves: b is its activity; k() takes the pending call's callback, and
// a() answers a call that came while another was pending.
package io.flutter.plugins.imagepicker;

import android.app.Activity;

public class i_2 {

    public final Activity b;
    private n_2$c pending;

    public i_2(Activity activity) {
        this.b = activity;
    }

    /** Keeps the callback of the new call; false when a call is still pending. */
    public boolean k(int source, Object options, n_2$c callback) {
        if (pending != null) {
            return false;
        }
        pending = callback;
        return true;
    }

    public static void a(n_2$c callback) {
        callback.b(new Messages.FlutterError("already_active", "Image picker is already active"));
    }
}
