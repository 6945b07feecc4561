/*
 * Static helpers called from native code to check device capability and to store byte blobs in the
 * app's SharedPreferences as Base64 strings. They use the static context, which the
 * IndoorPositioning constructor sets.
 */
package com.philips.indoorpositioning.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Base64;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

class IPPlatform {

    private static final String PreferenceTag = "philips_ips";

    public static Context context = null;

    public IPPlatform() {
    }

    /**
     * Returns 1 if any sensor is a calibrated or uncalibrated gyroscope, else 0, by OR-ing a
     * per-sensor match.
     */
    public static int isDeviceSupported() {
        int aggregatedFlags = 0;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> deviceSensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        for (Sensor sensor : deviceSensors) {
            aggregatedFlags |= sensor.getType() == Sensor.TYPE_GYROSCOPE ? 1 : 0;
            aggregatedFlags |= sensor.getType() == Sensor.TYPE_GYROSCOPE_UNCALIBRATED ? 1 : 0;
        }
        return aggregatedFlags;
    }

    /**
     * Copies into data from position 0 only when the decoded length equals data_size exactly.
     * Returns 0 for a missing key, a non-string value (caught ClassCastException) or a size
     * mismatch; for example, 8 stored bytes with data_size 16 gives 0.
     */
    public static int readPersistentData(String key, ByteBuffer data, int data_size) {
        SharedPreferences prefs = context.getSharedPreferences(PreferenceTag, 0);
        boolean has_value = prefs.contains(key);
        byte[] value = new byte[0];
        if (has_value) {
            try {
                value = Base64.decode(prefs.getString(key, ""), Base64.DEFAULT);
            } catch (ClassCastException ignored) {
            }
        }
        int success = has_value && (value.length == data_size) ? 1 : 0;
        if (success != 0) {
            ((Buffer) data).rewind();
            data.put(value);
        }
        return success;
    }

    /**
     * Stores the bytes from position 0 up to the buffer's limit. apply writes to disk
     * asynchronously, and 0 is returned in every case.
     */
    public static int writePersistentData(String key, ByteBuffer data, int data_size) {
        SharedPreferences prefs = context.getSharedPreferences(PreferenceTag, 0);
        ((Buffer) data).rewind();
        byte[] buffer = new byte[data.remaining()];
        data.get(buffer, 0, buffer.length);
        String value = Base64.encodeToString(buffer, Base64.DEFAULT);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
        return 0;
    }
}
