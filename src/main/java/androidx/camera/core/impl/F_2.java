package androidx.camera.core.impl;

import cameraimpl.CameraController;

public final class F_2 implements Runnable {
    public final int a;
    public final Object b;

    /**
     * @param kind Selects what {@link #run()} does with the target: 0 handles an opened camera
     *             callback, 1 runs the batch task, anything else runs the media source task.
     */
    public F_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                G_2.b_2 callback = (G_2.b_2) b;
                // The opened state is handled only if the camera is still OPENED when this task
                // runs; otherwise the task does nothing.
                if (((CameraController.OpenedCallback) callback).outer.state == CameraController.InternalState.OPENED) {
                    ((CameraController.OpenedCallback) callback).outer.handleOpenedState();
                }
                break;
            case 1:
                com.batch.android.m0.l_2.n((com.batch.android.m0.l_2) b);
                break;
            // Any kind other than 0 or 1 casts the target to the media source type.
            default:
                ((com.google.android.exoplayer2.source.m_2) b).y();
                break;
        }
    }
}
