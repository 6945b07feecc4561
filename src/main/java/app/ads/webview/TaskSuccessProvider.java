/*
 * Plays two separate roles over one delegate. As a success listener, it passes the resulting
 * Bundle to A2_2.a with a fixed key string. As a provider, it builds a ConsentCallbacks from the
 * delegate and the shared executor.
 */
package app.ads.webview;

import dagger.internal.Preconditions;

import android.os.Bundle;

import castsupport.CastReasonMapping;

import com.google.android.gms.internal.cast.A2_2;
import com.google.android.gms.tasks.OnSuccessListener;

public final class TaskSuccessProvider implements Provider2, OnSuccessListener {
    public final Object delegate;

    public TaskSuccessProvider(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Object result) {
        Bundle bundle = (Bundle) result;
        ((CastReasonMapping) this.delegate).getClass();
        A2_2.a("com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES", bundle);
    }

    @Override
    public Object get2() {
        Object taskExecutor = ConsentThreads.executor;
        // Throws if the shared executor has not been set yet.
        Preconditions.checkNotNull(taskExecutor);
        return new ConsentCallbacks((Provider2) this.delegate, (TaskExecutor) taskExecutor);
    }
}
