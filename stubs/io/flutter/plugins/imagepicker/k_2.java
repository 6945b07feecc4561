// Stand-in for the Flutter image_picker plugin (io.flutter.plugins.imagepicker.ImagePickerPlugin,
// k_2 in the code), which no registry serves: b is its activity state (the attached activity b and
// its picker delegate c), null while no activity is attached.
package io.flutter.plugins.imagepicker;

import android.app.Activity;

public class k_2 implements Messages.e_2 {

    public State b;

    public static final class State {
        public Activity b;
        public i_2 c;
    }
}
