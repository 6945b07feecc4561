/*
 * Waits on a condition for at most 3000 ms. The caller must hold the condition's lock. An
 * interrupt is only logged, so the caller resumes on a signal, a timeout or an interrupt without
 * learning which one happened.
 */
package com.philips.codedlightcommon

import android.util.Log
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition

private const val TAG = "Camera"

private const val NR_OF_BUFFERS = 15  //Maybe we can lower this? Cpu/ram usage?

private const val CAMERA_TIMEOUT_MS = 3000L

private const val DEFAULT_SENSOR_ISO_SENSITIVITY = 100
private const val FRAME_DURATION_NS = 33333333L // nanoseconds
private const val EXPOSURE_TIME_LIMIT_NS = 16666666L // nanoseconds

internal fun awaitSafe(condition: Condition) {
    try {
        condition.await(CAMERA_TIMEOUT_MS, TimeUnit.MILLISECONDS)
    } catch (e: InterruptedException) {
        Log.d(TAG, e.message, e)
    }
}
