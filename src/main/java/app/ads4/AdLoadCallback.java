/*
 * Abstract callback: onLoaded gets the AdLoader, onError a non-null string.
 */
package app.ads4;

import androidx.annotation.NonNull;

public abstract class AdLoadCallback {
    public abstract void onError(@NonNull String str);

    public abstract void onLoaded(@NonNull AdLoader adLoader);
}
