/*
 * Wraps the board name in a Success string value; this class never produces a Failure reason,
 * whatever the build reports.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * The name of the underlying board, from Build.BOARD.
 */
class Board : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult = DeviceParameterResult.Success.StringValue(Build.BOARD)
}
