/*
 * Feeds preview frames from the legacy android.hardware.Camera to native code identified by a
 * cookie. Camera work is posted to one worker HandlerThread, so calls run in the order they were
 * made. start sets running and asks for the camera permission, and the permission result opens,
 * configures and starts the camera. Each preview frame is copied into a free slot of a pool of
 * direct buffers, and the slot index is passed to native code, which must hand it back through
 * cameraFrameProcessed. stop and shutdown block their caller until the worker has finished or a
 * timeout passes.
 */
package com.philips.codedlightcommon;

import android.Manifest;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Size;

import java.io.IOException;
import java.nio.ByteBuffer;

import unnamed.HtmlBuilder;

public class Camera1 implements PermissionRequest.Callback {
    /**
     * Read by the constructor to build the permission request, so it must be assigned before any
     * instance is created.
     */
    public static Context context;

    public static final Size CODED_LIGHT_FRAME_SIZE = new Size(640, 480);

    /**
     * Default exposure: 16666666 ns is about 16.7 ms.
     */
    private static final long EXPOSURE_TIME_LIMIT_NS = 16666666L;
    private static final long FRAME_DURATION_NS = 33333333L;
    private static final int DEFAULT_SENSOR_ISO_SENSITIVITY = 100;
    /**
     * Sets both the number of callback buffers given to the camera and the number of retained
     * slots that can be held by native code at once.
     */
    private static final int NR_OF_BUFFERS = 15;

    /**
     * Slots stay null until the permission result allocates them, so retainImage and releaseImage
     * depend on that setup having run.
     */
    private final ByteBuffer[] retainedFrames = new ByteBuffer[NR_OF_BUFFERS];
    /**
     * Marks a slot as held by native code from retainImage until releaseImage; it is guarded by
     * the retainedFrames monitor.
     */
    private boolean[] frameUsed = new boolean[NR_OF_BUFFERS];
    /**
     * Passed back unchanged to every native call so native code can find its own state.
     */
    private long nativeCameraCookie;
    private PermissionRequest permission;
    private android.hardware.Camera camera;
    /**
     * Monitor used by stop and shutdown so the caller can wait for the worker's runnable to
     * finish.
     */
    private Object cameraLock;
    private HandlerThread worker;
    private Handler workerHandler;
    private int positionOfCamera = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
    private boolean running;
    private long exposureNanos = EXPOSURE_TIME_LIMIT_NS;
    private float iso = DEFAULT_SENSOR_ISO_SENSITIVITY;
    private int cameraOrientation;
    private float horizontalFieldOfView = (float) 460.41968; //in degrees
    private static final long CAMERA_TIMEOUT_MS = 3000;
    /**
     * A preview target is needed before the camera delivers preview frames; this offscreen texture
     * serves as that target without a visible view.
     */
    private static final SurfaceTexture dummy = new SurfaceTexture(0);

    /**
     * Starts the worker thread at once; camera callbacks come back on the looper of the thread
     * that opened the camera, which is this worker.
     */
    public Camera1(long nativeCookie) {
        nativeCameraCookie = nativeCookie;
        permission = new PermissionRequest(context, Manifest.permission.CAMERA, this);

        cameraLock = new Object();
        worker = new HandlerThread("camera-worker");
        worker.start();
        workerHandler = new Handler(worker.getLooper());
    }

    /**
     * Callers must hold the retainedFrames monitor, as waitForFrames does.
     */
    private boolean allFramesReleased() {
        for (int i = 0; i < retainedFrames.length; i++)
            if (frameUsed[i]) return false;
        return true;
    }

    /**
     * Finds the sensor extent from the reported horizontal view angle and focal length, then turns
     * it back into an angle in degrees; the result is sent with every frame.
     */
    private void computeFieldOfView(android.hardware.Camera.Parameters parameters) {
        float fL = parameters.getFocalLength();
        // sensor extent derived from the horizontal view angle and focal length
        float height = (float) (Math.tan(Math.toRadians(parameters.getHorizontalViewAngle() / 2.0)) * 2.0 * fL);
        horizontalFieldOfView = (float) Math.toDegrees(Math.atan((Math.abs(height) / 2.0) / (fL)) * 2.0);
    }

    public static native void status(long cookie, int status);

    /**
     * clear resets the buffer position to 0 so the next put writes from the start, and notify
     * wakes a thread blocked in waitForFrames.
     */
    private void releaseImage(int index) {
        synchronized (retainedFrames) {
            retainedFrames[index].clear();
            frameUsed[index] = false;
            retainedFrames.notify();
        }
    }

    /**
     * Takes the first free slot in index order and copies the frame into it; if all 15 slots are
     * held it returns -1 and copies nothing.
     */
    private int retainImage(byte[] bytes) {
        synchronized (retainedFrames) {
            for (int i = 0; i < retainedFrames.length; ++i)
                if (!frameUsed[i]) {
                    frameUsed[i] = true;
                    retainedFrames[i].put(bytes);
                    return i;
                }
            return -1;
        }
    }

    /**
     * Native code must call this once for each index it got, or that slot stays taken and
     * waitForFrames never returns.
     */
    public void cameraFrameProcessed(int index) {
        releaseImage(index);
    }

    @Override
    public void onPermissionResult(final boolean result) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                // If stop ran before the permission answer arrived, the answer is ignored and no
                // camera is opened.
                if (!running)
                    return;
                if (result) {
                    camera = android.hardware.Camera.open(positionOfCamera);
                    android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
                    android.hardware.Camera.getCameraInfo(positionOfCamera, cameraInfo);
                    // Shifts the sensor mounting angle by -90, so 90 becomes 0, 270 becomes 180,
                    // and 0 becomes -90.
                    cameraOrientation = cameraInfo.orientation - 90;

                    try {
                        camera.setPreviewTexture(dummy);
                        camera.setPreviewCallbackWithBuffer(previewCallback);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    android.hardware.Camera.Parameters parameters = camera.getParameters();
                    parameters.setPreviewFrameRate(24);
                    parameters.setPreviewFpsRange(24000, 24000);
                    parameters.setPreviewSize(CODED_LIGHT_FRAME_SIZE.getWidth(), CODED_LIGHT_FRAME_SIZE.getHeight());

                    parameters.setAutoWhiteBalanceLock(true);
                    parameters.setAutoExposureLock(false);
                    camera.setParameters(parameters);

                    computeFieldOfView(parameters);

                    PixelFormat pixelFormat = new PixelFormat();
                    PixelFormat.getPixelFormatInfo(parameters.getPreviewFormat(), pixelFormat);
                    // One frame's byte size; for a 12-bit format, 640 * 480 * 12 / 8 = 460800
                    // bytes.
                    int bufSize = CODED_LIGHT_FRAME_SIZE.getWidth() * CODED_LIGHT_FRAME_SIZE.getHeight() * pixelFormat.bitsPerPixel / 8;
                    // Each callback buffer is matched by a retained slot of the same size, so a
                    // put in retainImage always fits.
                    for (int i = 0; i < retainedFrames.length; i++) {
                        frameUsed[i] = false;
                        camera.addCallbackBuffer(new byte[bufSize]);
                        retainedFrames[i] = ByteBuffer.allocateDirect(bufSize);
                    }

                    // Posts another worker task rather than running now, so the stored exposure
                    // and ISO are applied just after startPreview.
                    setExposureIso(exposureNanos, iso);
                    camera.startPreview();
                } else
                    status(nativeCameraCookie, 0);
            }
        });
    }

    public void setCameraPosition(final int position) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                // 0 selects the front camera and any other value selects the back one; the choice
                // only takes effect the next time the camera is opened.
                positionOfCamera = position == 0 ? android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT : android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
            }
        });
    }

    public void setExposureIso(final long newExposureNanos, final float newIso) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (running && camera != null) {
                    android.hardware.Camera.Parameters parameters = camera.getParameters();

                    // Converts nanoseconds to seconds: 16666666 ns gives 16.666666 ms, then
                    // 0.016666666 s.
                    float exposureSeconds = ((float) newExposureNanos / 1e6f) / 1000.0f;
                    parameters.set("iso-st", HtmlBuilder.of("").append(newIso).toString());
                    parameters.set("shutter", "" + exposureSeconds);

                    camera.setParameters(parameters);
                    exposureNanos = newExposureNanos;
                    iso = newIso;
                } else {
                    exposureNanos = newExposureNanos;
                    iso = newIso;
                }
            }
        });
    }

    public void shutdown() {
        synchronized (cameraLock) {
            // The caller holds cameraLock while posting and only releases it inside wait, so the
            // worker's notify cannot come before the wait starts. After the looper quits, later
            // posted tasks do not run.
            workerHandler.post(new Runnable()
            {
                @Override
                public void run() {
                    synchronized (cameraLock) {
                        worker.getLooper().quit();
                        cameraLock.notify();
                    }
                }
            });
            // Returns after at most CAMERA_TIMEOUT_MS even if the worker never notifies; an
            // interrupt also ends the wait early.
            try {
                // watchdog
                cameraLock.wait(CAMERA_TIMEOUT_MS);
            } catch (InterruptedException e) {
                // not much we could do anyway
            }
        }
    }

    /**
     * Runs on the worker so that running is set before the permission result is handled, since
     * that handler does nothing while running is false.
     */
    public void start() {
        workerHandler.post(new Runnable()
        {
            @Override
            public void run() {
                running = true;
                permission.request();
            }
        });
    }

    public void stop() {
        synchronized (cameraLock) {
            // Uses the same lock-then-wait handshake as shutdown, so the caller returns once the
            // camera is released or the timeout passes.
            workerHandler.post(new Runnable()
            {
                @Override
                public void run() {
                    synchronized (cameraLock) {
                        running = false;
                        if (camera != null) {
                            camera.stopPreview();
                            camera.setPreviewCallback(null);
                            camera.release();
                            camera = null;
                        }
                        cameraLock.notify();
                    }
                }
            });
            try {
                // watchdog
                cameraLock.wait(CAMERA_TIMEOUT_MS);
            } catch (InterruptedException e) {
                // not much we could do anyway
            }
        }
    }

    /**
     * Blocks until native code has released every slot. Interrupts are ignored and the check runs
     * again.
     */
    public void waitForFrames() {
        synchronized (retainedFrames) {
            while (!allFramesReleased())
                try {
                    retainedFrames.wait();
                } catch (InterruptedException e) {
                    //ignore
                }
        }
    }


    private android.hardware.Camera.PreviewCallback previewCallback = new android.hardware.Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] bytes, android.hardware.Camera camera) {
            final byte[] image = bytes;
            // The frame is copied here, so the camera's own array can be handed back at once.
            int imageId = retainImage(image);
            // Returning the array right away keeps the camera supplied with buffers, even when the
            // frame is dropped.
            camera.addCallbackBuffer(image);
            // With no free slot the frame is dropped and native code never sees it.
            if (imageId < 0)
                return;
            // The buffer's position is left at the end of the copied data; the slot index is how
            // native code later frees it.
            Camera.processCameraFrame(nativeCameraCookie, imageId, SystemClock.elapsedRealtimeNanos(), CODED_LIGHT_FRAME_SIZE.getWidth(), CODED_LIGHT_FRAME_SIZE.getHeight(), retainedFrames[imageId], CODED_LIGHT_FRAME_SIZE.getWidth(), cameraOrientation, horizontalFieldOfView);
        }
    };
}
