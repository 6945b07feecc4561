// Stand-in for the Flutter image_picker plugin's generated Pigeon messages class
// (io.flutter.plugins.imagepicker.Messages), which no registry serves: only the members the app's
// message handler uses, under the names the code uses (h_2 the source, d_2 the general options,
// e_2 the picker API, FlutterError the error a reply carries).
package io.flutter.plugins.imagepicker;

public final class Messages {

    private Messages() {
    }

    /** Where to pick from: a is the source type's raw value (0 camera, 1 gallery). */
    public static final class h_2 {
        public int a;
    }

    /** The general options: a allows several items, b uses the system photo picker. */
    public static final class d_2 {
        public boolean a;
        public boolean b;
    }

    /** The picker API the plugin serves. */
    public interface e_2 {
    }

    /** An error sent back to Dart with its code and message. */
    public static class FlutterError extends RuntimeException {
        public final String code;

        public FlutterError(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
