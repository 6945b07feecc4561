package androidx.camera.core.impl;

import cameraimpl.CameraController;

/**
 * Runs the camera's open attempt if it is still pending open.
 */
public final class E_2 implements Runnable {
    public final G_2.c_2 a;

    public E_2(CameraController.PendingOpenCallback callback) {
        this.a = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        G_2.c_2 task = this.a;
        CameraController.PendingOpenCallback callback = (CameraController.PendingOpenCallback) task;
        // The state is checked again when the task runs, because it may have changed after this
        // task was created.
        if (callback.outer.state == CameraController.InternalState.PENDING_OPEN) {
            callback.outer.tryOpen(false);
        }
    }
}
