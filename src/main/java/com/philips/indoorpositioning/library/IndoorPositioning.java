/*
 * Public entry point: a process-wide singleton wrapping the native positioning engine. The
 * constructor copies the Android context into the helper classes' static fields, then init returns
 * a cookie that is passed to every later native call. Callers register a listener and handler and
 * then start or stop. Native code calls the Signal methods, which build key/value maps and post
 * them to the handler, where the current listener receives them. deinit frees the native instance
 * and clears the singleton so a later getInstance builds a new one.
 */
package com.philips.indoorpositioning.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import com.philips.codedlightcommon.Camera;
import com.philips.codedlightcommon.Camera1;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("JniMissingFunction")
@SuppressLint("NewApi")
public class IndoorPositioning {

    /**
     * Size of the direct buffer handed to native init; a direct buffer gives native code
     * addressable memory.
     */
    private static final int BYTE_BUFFER_SIZE = 4 * 1024;
    private static final String NULL_CONTEXT = "Context parameter is null.";
    private static final String NULL_LISTENER_OR_HANDLER_MESSAGE = "Listener or Handler parameter is null.";
    private static final String NULL_CONTEXT_LISTENER_OR_HANDLER_MESSAGE = "Context, listener or handler is null.";
    /**
     * Set by getInstance and cleared by deinit when this object is the singleton.
     */
    public static IndoorPositioning instance = null;

    static {
        // Loading the same library again in one class loader has no further effect.
        System.loadLibrary("indoorpositioning");
    }

    public final ByteBuffer nativeBuffer = ByteBuffer.allocateDirect(BYTE_BUFFER_SIZE);
    /**
     * Zero means no native instance; deinit uses it to run only once.
     */
    public long nativeCookie = 0;
    /**
     * Read once into a local by the Signal methods, so a concurrent unregister cannot null it
     * between the check and the post.
     */
    public Handler mHandler = null;
    public Listener mListener = null;
    private Context mContext = null;

    /**
     * get major version of the SDK
     */
    public native int getVersionMajor();

    /**
     * get minor version of the SDK
     */
    public native int getVersionMinor();

    /**
     * get the fix version of the SDK
     */
    public native int getVersionFix();

    /**
     * get the build date of the SDK
     */
    public native String getBuildDate();

    /**
     * get the version string of the SDK
     */
    public native String getVersion();

    /**
     * singleton getInstance
     *
     * @param context MUST be the android context
     * @return instance of the class
     */
    public static synchronized IndoorPositioning getInstance(Context context) {
        // Checked before the singleton, so a null context throws even when an instance already
        // exists.
        if (context == null)
            throw new IllegalArgumentException(NULL_CONTEXT);

        // Once an instance exists, the context passed in later calls is ignored.
        if (instance == null) {
            instance = new IndoorPositioning(context);
        }
        return instance;
    }

    /**
     * constructor
     *
     * @param context MUST be the android context
     */
    public IndoorPositioning(Context context) {
        // Set static context to be available for JNI
        Camera.context = context;
        Camera1.context = context;
        IPLocation.context = context;
        IPPlatform.context = context;
        IPBluetooth.context = context;

        mContext = context;
        // Runs after the static contexts are assigned, so they are in place before native code is
        // first entered.
        nativeCookie = init(this, nativeBuffer);
    }

    /**
     * @param listener MUST be the listener of the calling class
     * @param handler  handler on which the listener callbacks are posted
     */
    public void register(Listener listener, Handler handler) {

        if (listener == null || handler == null)
            throw new IllegalArgumentException(NULL_LISTENER_OR_HANDLER_MESSAGE);

        mListener = listener;
        mHandler = handler;

        // Native registration comes after the fields are set, so the first signal already finds a
        // listener and handler.
        register(nativeCookie);
    }

    public void unregister() {
        // The native side is unregistered first. Then removeCallbacksAndMessages(null) drops any
        // updates already posted but not yet delivered.
        unregister(nativeCookie);
        mListener = null;
        if (mHandler != null)
        {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void setConfiguration(String configuration) {
        // The configuration arrives as Base64; Base64.decode throws IllegalArgumentException on
        // malformed input.
        final byte[] value = Base64.decode(configuration, Base64.DEFAULT);
        setConfigurationInternal(nativeCookie, value);
    }

    /**
     * Set the current mode
     *
     * @param mode set the current mode
     */
    public void setMode(IndoorPositioningMode mode) {
        setMode(nativeCookie, mode.getValue());
    }

    /**
     * start Indoor Positioning
     */
    public synchronized void start() {
        // Requires a prior register and no deinit, since deinit nulls mContext; otherwise throws
        // NullPointerException.
        if (mContext == null || mListener == null || mHandler == null)
            throw new NullPointerException(NULL_CONTEXT_LISTENER_OR_HANDLER_MESSAGE);
        startPositioning(nativeCookie);

    }

    /**
     * stop Indoor Positioning
     */
    public synchronized void stop() {
        if (mContext == null || mListener == null || mHandler == null)
            throw new NullPointerException(NULL_CONTEXT_LISTENER_OR_HANDLER_MESSAGE);
        stopPositioning(nativeCookie);
    }

    /**
     * @return return true when Indoor Positioning is running:
     */
    public synchronized boolean isRunning() {
        return (isRunning(nativeCookie));
    }

    /**
     * Set the current heading reference orientation, e.g. PORTRAIT. In this
     * way the application itself can tell what the current orientation of the device is.
     *
     * @param orientation set the current orientation
     */
    public void setHeadingOrientation(IndoorPositioningHeadingOrientation orientation) {
        setHeadingOrientation(nativeCookie, IndoorPositioningHeadingOrientation.toInteger(orientation));
    }

    /**
     * Release the native resources
     */
    @Override
    public void finalize() throws Throwable {
        // Safe after an explicit deinit, because the zero-cookie check makes the second call do
        // nothing.
        deinit();
        super.finalize();
    }

    // JNI bind to de-init the CC library
    private native int deinit(long nativeCookie, Object thiz);

    public synchronized void deinit() {
        // Guards against a double release, for example an explicit deinit followed by finalize.
        if (nativeCookie != 0 ) {
            deinit(nativeCookie, this);
            // Clears the singleton, if this is it, so the next getInstance builds a fresh native instance.
            synchronized (IndoorPositioning.class) {
                if (instance == this)
                    instance = null;
            }
            // Nulling mContext makes any later start or stop throw.
            mContext = null;
            nativeCookie = 0;
        }
    }

    // JNI bind to start the library
    private native int startPositioning(long nativeCookie);
    private native int stopPositioning(long nativeCookie);

    // JNI bind to init the CC library
    private native long init(Object thiz, ByteBuffer nativeHeap);

    // JNI bind to register on the callbacks
    private native void register(long nativeCookie);

    // JNI bind to unregister the callbacks
    private native void unregister(long nativeCookie);

    // JNI bind to set configuration
    private native void setConfigurationInternal(long nativeCookie, byte[] configuration);

    // JNI bind to running state
    private native boolean isRunning(long nativeCookie);

    // JNI bind to set operational mode
    private native void setMode(long nativeCookie, int value);

    // JNI bind to set heading orientation
    private native void setHeadingOrientation(long nativeCookie, int value);

    /**
     * Operating mode
     */
    public enum IndoorPositioningMode {
        DEFAULT(0),
        SIMULATION(1),
        MOBILESETUP(2);

        private final int value;

        IndoorPositioningMode(int value) {
            this.value = value;
        }

        /**
         * Unrecognised values map to DEFAULT, for example 7 gives DEFAULT.
         */
        public static IndoorPositioningMode fromValue(int value) {
            switch (value) {
                case 0:
                    return DEFAULT;
                case 1:
                    return SIMULATION;
                case 2:
                    return MOBILESETUP;
            }
            return DEFAULT;
        }

        public int getValue() {
            return value;
        }
    }

    public enum IndoorPositioningHeadingOrientation {
        PORTRAIT,
        PORTRAIT_UPSIDE_DOWN,
        LANDSCAPE_LEFT,
        LANDSCAPE_RIGHT;

        /**
         * Converts to degrees: PORTRAIT gives 0, LANDSCAPE_LEFT 90, upside down 180 and
         * LANDSCAPE_RIGHT 270.
         */
        public static int toInteger(IndoorPositioningHeadingOrientation value) {
            switch (value) {
                case PORTRAIT_UPSIDE_DOWN:
                    return 180;
                case LANDSCAPE_LEFT:
                    return 90;
                case LANDSCAPE_RIGHT:
                    return 270;
                case PORTRAIT:
                default:
                    return 0;
            }
        }
    }

    /**
     * Keys of the maps passed to didUpdateLocation and didUpdateHeading.
     */
    public interface Listener {

        // Location keys
        String LOCATION_HORIZONTAL_ACCURACY = "kIPLocationHorizontalAccuracy";
        String LOCATION_LATITUDE = "kIPLocationLatitude";
        String LOCATION_LONGITUDE = "kIPLocationLongitude";
        String LOCATION_ALTITUDE = "kIPLocationAltitude";
        String LOCATION_FLOOR_LEVEL = "kIPLocationFloorLevel";
        String LOCATION_VERTICAL_ACCURACY = "kIPLocationVerticalAccuracy";
        String LOCATION_EXPECTED_ACCURACY_LEVEL = "kIPLocationExpectedAccuracyLevel";

        // Heading keys
        String HEADING_DEGREES = "kIPHeadingDegrees";
        String HEADING_ARBITRARY_NORTH_DEGREES = "kIPHeadingArbitraryNorthDegrees";
        String HEADING_ACCURACY = "kIPHeadingAccuracy";

        void didFailWithError(Error error);

        void didUpdateLocation(Map<String, Object> location);

        void didUpdateHeading(Map<String, Object> heading);

        enum Error {
            DEVICE_NOT_SUPPORTED(0),
            CAMERA_ACCESS_ERROR(1),
            LOCATION_ACCESS_ERROR(2),
            LOCATION_TIMEOUT(3),
            LOCATION_DISABLED(4),
            ALREADY_RUNNING(5),
            ALREADY_STOPPED(6),
            CANNOT_SET_PROPERTY_WHILE_RUNNING(7),
            CONNECTION_FAILED(8),
            CONFIGURATION_FAILED(9),
            BLUETOOTH_NOT_AVAILABLE(10),
            BLUETOOTH_POWERED_OFF(11),
            CAMERA_NOT_SUPPORTED(12),
            UNKNOWN_ERROR(-1);

            private final int value;

            Error(int value) {
                this.value = value;
            }

            /**
             * Linear search over the constants; an unmatched code such as 42 gives UNKNOWN_ERROR.
             */
            public static Error fromInteger(int value) {
                for (Error e : Error.values()) {
                    if (e.value == value) {
                        return e;
                    }
                }
                return UNKNOWN_ERROR;
            }
        }

        enum ExpectedAccuracyLevel {
            UNKNOWN(0),
            LOW(1),
            MEDIUM(2),
            HIGH(3);

            private final int value;

            ExpectedAccuracyLevel(int value) {
                this.value = value;
            }

            /**
             * The location map stores the expected level as a raw Integer; this converts it, with
             * unmatched values giving UNKNOWN.
             */
            public static ExpectedAccuracyLevel fromInteger(int value) {
                for (ExpectedAccuracyLevel e : ExpectedAccuracyLevel.values()) {
                    if (e.value == value) {
                        return e;
                    }
                }
                return UNKNOWN;
            }
        }
    }

    // Callbacks invoked from native code
    public void didUpdateLocationSignal(final double lat, final double lon, final double alt, final float hAcc, final float vAcc, final int floor, final int floorValid, final int expectedLevel) {
        final Handler handler = mHandler;
        if (handler != null) {
            // The map is built on the calling native thread. Values are boxed as Double, Float or
            // Integer according to the parameter types.
            final Map<String, Object> location = new HashMap<>();
            ((Buffer) nativeBuffer).rewind();

            location.put(Listener.LOCATION_HORIZONTAL_ACCURACY, hAcc);
            location.put(Listener.LOCATION_LATITUDE, lat);
            location.put(Listener.LOCATION_LONGITUDE, lon);
            location.put(Listener.LOCATION_ALTITUDE, alt);
            location.put(Listener.LOCATION_VERTICAL_ACCURACY, vAcc);
            location.put(Listener.LOCATION_EXPECTED_ACCURACY_LEVEL,expectedLevel);
            // The floor key is absent when floorValid is 0, so listeners must check that it exists
            // before reading it.
            if (floorValid != 0)
                location.put(Listener.LOCATION_FLOOR_LEVEL, floor);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is re-read at delivery time, so an unregister between post and
                    // run suppresses the callback.
                    Listener listener = mListener;
                    if (listener != null) {
                        listener.didUpdateLocation(location);
                    }
                }
            });
        }
    }

    public void didUpdateHeadingSignal(final float hdg, final float acc, final float unc) {
        final Handler handler = mHandler;
        if (handler != null) {
            final Map<String, Object> heading = new HashMap<>();

            heading.put(Listener.HEADING_DEGREES, hdg);
            heading.put(Listener.HEADING_ACCURACY, acc);
            // The third argument, unc, is stored under the arbitrary-north key.
            heading.put(Listener.HEADING_ARBITRARY_NORTH_DEGREES, unc);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    Listener listener = mListener;
                    if (listener != null) {
                        listener.didUpdateHeading(heading);
                    }
                }
            });
        }
    }

    /**
     * @param status -#defined statuses
     */
    public void didFailWithErrorSignal(final int status) {
        // The native status is mapped on the handler thread; unmatched codes arrive as
        // UNKNOWN_ERROR.
        final Handler handler = mHandler;
        if (handler != null) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    Listener listener = mListener;
                    if (listener != null) {
                        listener.didFailWithError(Listener.Error.fromInteger(status));
                    }
                }
            });
        }
    }
}
