/*
 * Holds camera options in an untyped string-keyed map with a fixed AUTO resolution; getFloat
 * widens Int and Double to Float and returns null for absent or other types.
 */
package app.camera.source

import com.belritra.datacapture.core.source.FocusGestureStrategy
import com.belritra.datacapture.core.source.VideoResolution

class CameraSettings {
    val resolution: VideoResolution =  VideoResolution.AUTO
    var focusGestureStrategy = FocusGestureStrategy.MANUAL_UNTIL_CAPTURE
    val settingsMap: HashMap<String, Any> = HashMap()

    fun getFloat(key: String): Float? {
        val value = settingsMap[key]
        return value as? Float ?: (value as? Double)?.toFloat() ?: (value as? Int)?.toFloat()
    }

    fun getOption(key: String): Any? {
        return settingsMap[key]
    }
}
