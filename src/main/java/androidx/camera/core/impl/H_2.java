package androidx.camera.core.impl;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Provides an {@link Executor} and a {@link Handler}.
 */
public abstract class H_2 {

    /**
     * Subclasses must return non-null values from both a() and b().
     */
    @NonNull
    public abstract Executor a();

    @NonNull
    public abstract Handler b();
}
