/*
 * Holds one mutable reference to activity lifecycle callbacks, null until assigned.
 */
package app.lifecycle2;

import android.app.Application;

public final class LifecycleCallbacksHolder {
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
}
