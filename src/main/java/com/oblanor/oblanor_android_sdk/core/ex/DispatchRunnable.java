/*
 * Runs one of three tasks chosen by kind, reading first and second as different types for each
 * kind. With kind 0 it applies a function to a Window through ViewExKt.onWindow. With kind 1 it
 * delivers a media player message to its target. Any other kind executes a PendingTask. Objects of
 * the wrong type for the kind throw ClassCastException.
 */
package com.oblanor.oblanor_android_sdk.core.ex;

import android.view.Window;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.PlayerMessage;

import kotlin.jvm.functions.Function1;

import androidx.media3.common.util.Log;

import playback.PendingTask;
import playback.TaskDispatcher;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ViewExKt.onWindow((Window) this.first, (Function1) this.second);
                return;
            case 1:
                // The sender in first is only checked for null; delivery uses the message alone.
                PlayerMessage message = (PlayerMessage) this.second;
                ((PlayerMessage.Sender) this.first).getClass();
                try {
                    // keeps the checked exception declared for the catch below
                    if (false) {
                        throw (ExoPlaybackException) null;
                    }
                    // briefly acquires the message's monitor
                    synchronized (message) {
                        // A cancelled message returns here without being delivered or marked
                        // processed.
                        if (message.isCanceled()) {
                            return;
                        }
                    }
                    try {
                        message.getTarget().handleMessage(message.getType(), message.getPayload());
                    } finally {
                        // Marks the message processed whether handleMessage returns or throws.
                        message.markAsProcessed(true);
                    }
                    return;
                } catch (ExoPlaybackException e) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    // run cannot throw checked exceptions, so the error is logged and then
                    // rethrown wrapped in an unchecked exception.
                    throw new RuntimeException(e);
                }
            default:
                ((TaskDispatcher.Entry) this.first).getClass();
                ((PendingTask) this.second).execute();
                return;
        }
    }
}
