/*
 * Collects Bluetooth LE advertisements and hands them to native code in time-windowed batches.
 * Scan callbacks copy each result's timestamp, RSSI and raw bytes and post them to a single worker
 * HandlerThread, so the batch state is touched only on that thread. start() and stop() also run on
 * the worker: start marks the instance running and requests fine location permission, and a
 * granted result registers an adapter-state receiver and starts scanning. Each finished batch is
 * written into a direct buffer that was registered with native code at construction, and error
 * codes go to native code through error(cookie, code).
 */
package com.philips.indoorpositioning.library;

import logging.LogHelper;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import com.philips.codedlightcommon.PermissionRequest;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The static context must be assigned before construction, and stop() should run before deinit()
 * so the receiver is unregistered and the scan stopped.
 */
class IPBluetooth implements PermissionRequest.Callback
{
    private static final boolean DEBUG = false;
    private static final String TAG = "IPBluetooth";

    static
    {
        System.loadLibrary("indoorpositioning");
    }

    private native int error(long cookie, int error);
    private native void receivedAdvertisements(long cookie);
    private native void initBatchBuffer(long cookie, ByteBuffer buffer);

    public enum Error
    {
        /**
         * The numeric values, not the ordinals, are what native code receives through getValue().
         */
        IPBLUETOOTH_ERROR_NO_ACCESS(0),
        IPBLUETOOTH_ERROR_POWERED_OFF(1),
        IPBLUETOOTH_ERROR_UNAVAILABLE(2);

        private final int VALUE;

        Error(int value)
        {
            VALUE = value;
        }

        public int getValue()
        {
            return VALUE;
        }
    }

    //defines how many different adv elements we keep track in a batch
    public static final int MAX_NUM_RSSI = 200;

    //defines how large the timewindow of the batch
    public static final long MAX_RSSI_DT_NS = 200000000L;

    /**
     * Each entry takes 8 + 4 + 32 = 44 bytes, so a full batch of 200 entries plus the 4-byte count
     * is 8804 bytes and fits in 10240.
     */
    private final ByteBuffer batchBuffer = ByteBuffer.allocateDirect(10240);

    /**
     * Callbacks may arrive off the worker, so both result paths only forward to
     * receivedAdvertisement, which reposts onto the worker; scan failures are only logged.
     */
    private final ScanCallback scanCallback = new ScanCallback()
    {
        @Override
        public void onBatchScanResults(List<ScanResult> results)
        {
            for (ScanResult result : results)
            {
                receivedAdvertisement(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode)
        {
            LogHelper.logError("errorCode:", errorCode, TAG);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result)
        {
            receivedAdvertisement(result);
        }
    };

    public static Context context;

    private BluetoothAdapter btAdapter;
    private BluetoothLeScanner btLeScanner;
    /**
     * The two Frame0 values are the base pair captured by the first getCorrectedTimestamp call and
     * are never reset, so they persist across stop/start cycles.
     */
    private long btTimestampFrame0;
    private long systemTimestampFrame0;
    private long nativeCookie;
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * running gates every queued task, so work posted before stop() becomes a no-op; started
     * records that the receiver is registered and scanning was started, so stop() undoes only what
     * was done.
     */
    private boolean running;
    private boolean started;

    private PermissionRequest permission;

    /**
     * onReceive runs on the main thread, so both cases hand off to the worker, where running is
     * checked before anything reaches native code.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            final String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
            {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                switch (state)
                {
                    case BluetoothAdapter.STATE_ON:
                    {
                        handler.post(new StartBleScan());
                        break;
                    }
                    case BluetoothAdapter.STATE_OFF:
                    {
                        errorAsync(Error.IPBLUETOOTH_ERROR_POWERED_OFF);
                        break;
                    }
                }
            }
        }
    };

    //to make sure the timebase always start on a 'round value' we add only MAX_RSSI_DT_NS to it and reset if needed
    public long batch_stop_time;
    private boolean once = false;
    /**
     * Number of valid slots in rssis; slots at or past this index hold stale entries from earlier
     * batches.
     */
    public int rssi_index;
    /**
     * One buffered advertisement: corrected timestamp, RSSI, and the first 32 bytes of the raw
     * scan record, zero-padded when shorter.
     */
    public class iprssi_t
    {
        public long timestamp;
        public int value;
        public final byte[] advData = new byte[32];
    }

    public final iprssi_t[] rssis = new iprssi_t[MAX_NUM_RSSI];

    /**
     * The worker thread is created before initBatchBuffer, so native code can receive the buffer,
     * and permission requests can be made, only once the handler exists.
     */
    public IPBluetooth(long cookie)
    {
        if (context == null)
        {
            throw new RuntimeException("A context should have been provided to the IPBle wrapper before it is instantiated");
        }

        handlerThread = new HandlerThread("ipbluetooth-worker");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        nativeCookie = cookie;
        initBatchBuffer(nativeCookie, batchBuffer);
        permission = new PermissionRequest(context, Manifest.permission.ACCESS_FINE_LOCATION, this);
    }

    private void error(Error error)
    {
        error(nativeCookie, error.getValue());
    }

    /**
     * Used from the broadcast receiver so the error is delivered on the worker and dropped if
     * scanning has been stopped meanwhile.
     */
    private void errorAsync(Error error)
    {
        handler.post(new BluetoothError(error));
    }

    /**
     * Maps scan timestamps onto the elapsedRealtimeNanos clock through an offset fixed by the
     * first sample. Example: first call with bt 5,000 while the clock reads 1,000,000 returns
     * 1,000,000; a later bt of 5,500 returns 1,000,500.
     */
    private long getCorrectedTimestamp(long btTimestamp)
    {
        // grab base timestamps once
        if (!once)
        {
            once = true;

            btTimestampFrame0 = btTimestamp;
            systemTimestampFrame0 = SystemClock.elapsedRealtimeNanos();
        }

        return btTimestamp - btTimestampFrame0 + systemTimestampFrame0;
    }

    /**
     * Also caches the default adapter as a side effect, and is false if the feature is missing or
     * no adapter is returned.
     */
    private boolean isBleAvailable()
    {
        boolean result = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);

        if (result)
        {
            btAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        return result && (btAdapter != null);
    }

    private void dump(ScanRecord record)
    {
    }

    /**
     * Values are copied into the runnable here because the batch fields may only be changed on the
     * worker.
     */
    private void receivedAdvertisement(ScanResult result)
    {
        ScanRecord record = result.getScanRecord();

        dump(record);

        // grab advertisement data on worker
        handler.post(new AdvertisementRunnable(result.getTimestampNanos(), result.getRssi(), record.getBytes()));
    }

    private void startBLEScanning()
    {
        try
        {
            // A disabled adapter is reported synchronously because this runs on the worker; once
            // the adapter turns on, the receiver's STATE_ON case calls this again.
            if (btAdapter.isEnabled())
            {
                btLeScanner = btAdapter.getBluetoothLeScanner();

                final List<ScanFilter> filters = new ArrayList<>();
                // A filter built with no criteria, so every advertisement is matched.
                filters.add(new ScanFilter.Builder().build());

                btLeScanner.startScan(filters, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
            }
            else
            {
                error(Error.IPBLUETOOTH_ERROR_POWERED_OFF);
            }
        }
        catch (SecurityException exe)
        {
            error(Error.IPBLUETOOTH_ERROR_NO_ACCESS);
        }
    }

    /**
     * Tasks already posted are run before the worker quits. Scanning is not stopped here, so stop
     * should be called first.
     */
    public void deinit()
    {
        // quit worker thread
        handlerThread.quitSafely();
        try
        {
            handlerThread.join();
        }
        catch (InterruptedException e)
        {
            Log.e(TAG, "Interrupted while joining worker thread!");
        }
    }

    @Override
    public void onPermissionResult(final boolean result)
    {
        // Ignored when stop() ran before the answer; otherwise the batch state is reset before
        // scanning begins.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (running)
                {
                    rssi_index = 0;

                    //stop filling the batch here, will start counting again when the first batch is sent
                    batch_stop_time = SystemClock.elapsedRealtimeNanos();

                    if (result)
                    {
                        if (isBleAvailable())
                        {
                            // Registered only on success, and started is set with it, so
                            // StopRunnable unregisters exactly once.
                            context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                            startBLEScanning();
                            started = true;
                        }
                        else
                        {
                            error(Error.IPBLUETOOTH_ERROR_UNAVAILABLE);
                        }
                    }
                    else
                    {
                        error(Error.IPBLUETOOTH_ERROR_NO_ACCESS);
                    }
                }
            }
        });
    }

    public void start()
    {
        handler.post(new StartRunnable());
    }

    public void stop()
    {
        handler.post(new StopRunnable());
    }

    public class StartBleScan implements Runnable
    {
        private StartBleScan()
        {
        }

        @Override
        public void run()
        {
            if (running)
            {
                startBLEScanning();
            }
        }
    }

    public class StartRunnable implements Runnable
    {
        private StartRunnable()
        {
        }

        @Override
        public void run()
        {
            // The permission answer comes back through onPermissionResult, which this class
            // implements as the PermissionRequest callback.
            running = true;
            permission.request();
        }
    }

    public class StopRunnable implements Runnable
    {
        private StopRunnable()
        {
        }

        @Override
        public void run()
        {
            // Cleared first so advertisement and error tasks still queued behind this one are
            // discarded.
            running = false;
            if (isBleAvailable() && started)
            {
                context.unregisterReceiver(receiver);
                started = false;

                try
                {
                    if (btAdapter.isEnabled())
                    {
                        // The scanner is fetched again from the adapter, and stopScan is only
                        // attempted while the adapter is enabled; a SecurityException is ignored.
                        btLeScanner = btAdapter.getBluetoothLeScanner();
                        btLeScanner.stopScan(scanCallback);
                    }
                }
                catch (SecurityException exe)
                {
                }
            }
        }
    }

    public class AdvertisementRunnable implements Runnable
    {
        private final long timestamp;
        private final int rssi;
        private final byte[] advData;

        public AdvertisementRunnable(long timestamp, int rssi, byte[] advData)
        {
            this.timestamp = timestamp;
            this.rssi = rssi;
            this.advData = advData;
        }

        @Override
        public void run()
        {
            // A batch is emitted only when an advertisement arrives past batch_stop_time, so a
            // window is flushed by the first sample after it, not by a timer. The first sample
            // after a permission result always flushes an empty batch (count 0), because
            // batch_stop_time was set to the clock at that point.
            if (running)
            {
                long correctedTimestamp = getCorrectedTimestamp(timestamp);
                iprssi_t result = new iprssi_t();
                result.timestamp = correctedTimestamp;
                System.arraycopy(advData, 0, result.advData, 0, Math.min(advData.length, result.advData.length));
                result.value = rssi;

                // should we create another batch before manipulating the buffer
                if (result.timestamp > batch_stop_time)
                {
                    // Layout from position 0: the int count, then per entry a long timestamp, an
                    // int RSSI and 32 advertisement bytes, in the buffer's default big-endian
                    // order.
                    batchBuffer.rewind();

                    //write the number of elements in the current batch
                    batchBuffer.putInt(rssi_index);

                    //we write all the rssi as timestamp , rssi, adv, timestamp , rssi, adv , ...
                    for (int i = 0; i < rssi_index; i++)
                    {
                        batchBuffer.putLong(rssis[i].timestamp);
                        batchBuffer.putInt(rssis[i].value);
                        batchBuffer.put(rssis[i].advData, 0, rssis[i].advData.length);
                    }

                    // Native code reads the buffer during this call, so the buffer and rssis can
                    // be reused right after it returns.
                    receivedAdvertisements(nativeCookie);

                    //accept more rssi value to make the batch again
                    long start_batch_time = (result.timestamp / MAX_RSSI_DT_NS) * MAX_RSSI_DT_NS;
                    // Aligns the new window to the 200 ms grid. Example: a timestamp of
                    // 1,234,567,890 gives a start of 1,200,000,000 and a stop of 1,400,000,000,
                    // and the sample that caused the flush becomes the first entry of the new
                    // batch.
                    batch_stop_time = start_batch_time + MAX_RSSI_DT_NS;
                    rssi_index = 0;
                }

                // Beyond 200 entries in one window, further samples are dropped until the next
                // flush.
                if (rssi_index < MAX_NUM_RSSI)
                {
                    //we only store the rssi up to full batch
                    rssis[rssi_index++] = result;
                }
            }
        }
    }

    public class BluetoothError implements Runnable
    {
        private final Error error;

        public BluetoothError(Error error)
        {
            this.error = error;
        }

        @Override
        public void run()
        {
            if (running)
            {
                error(nativeCookie, error.getValue());
            }
        }
    }

}
