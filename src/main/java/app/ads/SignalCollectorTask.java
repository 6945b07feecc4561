/*
 * Runnable that reads signals from a Context on an executor thread and completes the shared
 * TaskCompletionSource with the outcome.
 */
package app.ads;

import common.ContextSignalReader;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class SignalCollectorTask implements Runnable {
    public final TaskCompletionSource taskSource;
    public final Context context;
    public SignalCollectorTask(Context context, TaskCompletionSource tCS) {
        this.taskSource = tCS;
        this.context = context;
    }

    @Override
    public final void run() {
        TaskCompletionSource tcS = this.taskSource;
        try {
            // A successful read becomes the task result.
            tcS.setResult(ContextSignalReader.read(this.context));
        }
        catch(IllegalStateException e) {
            // Only IllegalStateException is routed into the task. Other exceptions escape run and
            // do not complete the task.
            tcS.setException(e);
        }
    }
}
