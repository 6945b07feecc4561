/*
 * A SurfaceView that passes its surface lifecycle and display settings to a native renderer
 * identified by a cookie. The holder callback creates, updates and destroys the native surface as
 * Android creates, changes and destroys the view's surface. The public setters and getters log
 * each call and forward it with the cookie. deinit detaches the callback, destroys the native
 * surface and sets the cookie to 0, after which surfaceDestroyed no longer calls native code.
 */
package com.philips.codedlightcommon;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CodedLightPreview extends SurfaceView
{
    private static final String TAG = CodedLightPreview.class.getSimpleName();
    /**
     * 0 means the native side has been torn down by deinit.
     */
    private long nativeCookie;

    public CodedLightPreview(Context context, long cookie)
    {
        super(context);
        nativeCookie = cookie;
        CodedLightLogger.infoPub(TAG, "CodedLightPreview");
        // Registering here means the native surface is created when Android creates this view's
        // surface, not when start is called.
        SurfaceHolder holder = getHolder();
        holder.addCallback(surfaceCallback);
    }

    /**
     * Removes the callback first so no surface event can reach native code after the cookie is
     * cleared. Repeated calls do nothing once the cookie is 0.
     */
    public void deinit()
    {
        getHolder().removeCallback(surfaceCallback);
        if (nativeCookie != 0)
        {
            destroySurface(nativeCookie);
            nativeCookie = 0;
        }
    }

    public ScaleMode getScaleMode()
    {
        CodedLightLogger.infoPub(TAG, "getScaleMode");
        // The native result must be 0, 1 or 2, or fromValue throws.
        return ScaleMode.fromValue(getScaleMode(nativeCookie));
    }

    public boolean isVideoMirrored()
    {
        CodedLightLogger.infoPub(TAG, "isVideoMirrored");
        return isMirrored(nativeCookie);
    }

    public void setScaleMode(ScaleMode mode)
    {
        CodedLightLogger.infoPub(TAG, "setScaleMode");
        setScaleMode(nativeCookie, mode.getValue());
    }

    public void setVideoMirrored(boolean mirrored)
    {
        CodedLightLogger.infoPub(TAG, "setVideoMirrored");
        setMirrored(nativeCookie, mirrored);
    }

    public void setVideoOrientation(CodedLightHeadingOrientation orientation)
    {
        CodedLightLogger.infoPub(TAG, "setScaleMode");
        setVideoOrientation(nativeCookie, CodedLightHeadingOrientation.toInteger(orientation));
    }

    public void start()
    {
        CodedLightLogger.infoPub(TAG, "start");
        startPreview(nativeCookie);
    }

    public void stop()
    {
        CodedLightLogger.infoPub(TAG, "stop");
        stopPreview(nativeCookie);
    }

    private static native int changeSurface(long cpp);

    private static native int createSurface(long cookie, Surface surface);

    private static native int destroySurface(long cookie);

    public static native int getScaleMode(long cookie);

    private static native boolean isMirrored(long cookie);

    private static native void setMirrored(long cookie, boolean mirrored);

    public static native void setScaleMode(long cookie, int mode);

    private static native void setVideoOrientation(long cookie, int orientation);

    private static native int startPreview(long cookie);

    private static native int stopPreview(long cookie);

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback()
    {
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {
            CodedLightLogger.infoPub(TAG, String.format("surfaceChanged width %d height %d", width, height));
            // Only the cookie is passed; the new format and size appear only in the log.
            changeSurface(nativeCookie);
        }

        public void surfaceCreated(SurfaceHolder holder)
        {
            // Hands the new Surface to native code each time Android creates one, so a surface
            // that was destroyed and recreated is registered again.
            createSurface(nativeCookie, holder.getSurface());
        }

        public void surfaceDestroyed(SurfaceHolder holder)
        {
            CodedLightLogger.infoPub(TAG, "surfaceDestroyed");
            // Skips the native call once deinit has run and the cookie is 0.
            if (nativeCookie != 0)
                destroySurface(nativeCookie);
        }
    };

    public static enum CodedLightHeadingOrientation
    {
        PORTRAIT, PORTRAIT_UPSIDE_DOWN, LANDSCAPE_LEFT, LANDSCAPE_RIGHT;

        public static int toInteger(CodedLightHeadingOrientation ori)
        {
            // Maps each orientation to degrees: PORTRAIT is 90, PORTRAIT_UPSIDE_DOWN is 270,
            // LANDSCAPE_LEFT is 0 and LANDSCAPE_RIGHT is 180. A null argument throws
            // NullPointerException at the switch.
            switch (ori)
            {
                case PORTRAIT:
                    return 90;
                case PORTRAIT_UPSIDE_DOWN:
                    return 270;
                case LANDSCAPE_LEFT:
                    return 0;
                case LANDSCAPE_RIGHT:
                    return 180;
                // Not reached for any of the four constants; it only satisfies the compiler.
                default:
                    return 0;
            }
        }
    }

    public static enum ScaleMode
    {
        FILL(0),
        ASPECT_FIT(1),
        ASPECT_FILL(2);

        private final int VALUE;

        ScaleMode(int value)
        {
            VALUE = value;
        }

        /**
         * Searches the constants in order, so 2 returns ASPECT_FILL; any value outside 0 to 2
         * throws IllegalArgumentException.
         */
        public static ScaleMode fromValue(int value)
        {
            for (ScaleMode mode : ScaleMode.values())
                if (mode.getValue() == value)
                    return mode;
            throw new IllegalArgumentException();
        }

        public int getValue()
        {
            return VALUE;
        }
    }
}
