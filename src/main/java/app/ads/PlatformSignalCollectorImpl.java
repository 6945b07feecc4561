/*
 * Starts collection of platform signals on a caller-supplied executor and returns a Task at once.
 * A SignalCollectorTask completes the task later on an executor thread.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.ads.interactivemedia.pal.PlatformSignalCollector;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class PlatformSignalCollectorImpl implements PlatformSignalCollector {
    @Override  // com.google.ads.interactivemedia.pal.PlatformSignalCollector
    @NonNull
    public final Task<Map<String, String>> collectSignals(@NonNull Context context, @NonNull ExecutorService executorService) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // Calling getClass on each argument throws NullPointerException for a null context or
        // executor before anything is scheduled.
        context.getClass();
        executorService.getClass();
        executorService.execute(new SignalCollectorTask(context, taskCompletionSource));
        // The returned task completes only when SignalCollectorTask sets a result or an exception.
        return taskCompletionSource.getTask();
    }
}
