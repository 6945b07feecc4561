/*
 * Static reporting helper whose body only checks that the context is non-null; any exception from
 * that check is logged under the tag CrashUtils instead of reaching the caller.
 */
package app.util7;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class CrashReporter {

    @ResultIgnorabilityUnspecified
    public static void reportToDropBox(@NonNull Context context, @NonNull Throwable throwable) {
        try {
            Preconditions.checkNotNull(context);
        } catch (Exception ex) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", ex);
        }
    }
}
