// Stand-in for the Flutter image_picker plugin's utilities (ImagePickerUtils, l_2 in the code), which
// no registry serves: a() is the most items the photo picker may return for the options.
package io.flutter.plugins.imagepicker;

import android.os.Build;
import android.provider.MediaStore;

public final class l_2 {

    private l_2() {
    }

    public static int a(Messages.d_2 options) {
        if (!options.a) {
            return 1;
        }
        return Build.VERSION.SDK_INT >= 33 ? MediaStore.getPickImagesMaxLimit() : Integer.MAX_VALUE;
    }
}
