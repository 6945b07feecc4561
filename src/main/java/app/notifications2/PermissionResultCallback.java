/*
 * Turns a notification-permission request result into a PermissionStatus and hands it to the
 * stored callback.
 */
package app.notifications2;

import android.os.Build;

import app.permission.dialog.PermissionStatus;

import androidx.activity.result.ActivityResultCallback;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function1;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final Function1 callback;
    public final AppCompatActivity bubblesHost;

    public PermissionResultCallback(Function1 callback, AppCompatActivity bubblesHost) {
        this.callback = callback;
        this.bubblesHost = bubblesHost;
    }

    @Override
    public final void onActivityResult(Object result) {
        boolean granted = ((Boolean) result).booleanValue();
        PermissionStatus status;

        if (granted) {
            status = PermissionStatus.Granted;
        } else if (!granted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.bubblesHost.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            status = PermissionStatus.Denied;
        } else {
            status = PermissionStatus.DeniedPermanently;
        }

        Function1 listener = this.callback;
        listener.invoke(status);
    }
}
