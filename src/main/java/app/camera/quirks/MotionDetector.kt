/*
 * Scores each luma frame by its mean Sobel gradient magnitude and tracks that score across calls.
 * A run of falling scores arms the detector once the score drops below 50. A later frame below 50,
 * whose previous score was above 40, returns true, disarms the detector and blocks detection for a
 * while. Calls must be made once per frame, in order, because the counters, the previous score and
 * the streak carry over between calls.
 */
package app.camera.quirks

import kotlin.math.abs
import kotlin.math.sqrt

internal class MotionDetector {

    private var frameCount = 0
    private var lastDetectedFrame = 0

    private var smoothedValue = 0

    private var lastValue = 0

    private var holdFrames = 0

    private var streakCount = 0

    private var active = false

    fun detect(yBuffer: ByteArray): Boolean {
        // Sum of Sobel gradient magnitudes over the interior of a luma plane with a row stride of 322
        var gradientSum = 0
        // The ranges keep the 3x3 window inside a 322-byte-stride buffer of at least 180 rows
        // (57,960 bytes); a smaller array throws.
        for (x in 1..320) {
            for (y in 1..178) {
                val above = (y - 1) * 322
                val row = y * 322
                val below = (y + 1) * 322
                // Masking maps each signed byte to its unsigned value in 0..255.
                val topLeft = yBuffer[above + x - 1].toInt() and 0xff
                val top = yBuffer[above + x].toInt() and 0xff
                val topRight = yBuffer[above + x + 1].toInt() and 0xff
                val left = yBuffer[row + x - 1].toInt() and 0xff
                val center = yBuffer[row + x].toInt() and 0xff
                val right = yBuffer[row + x + 1].toInt() and 0xff
                val bottomLeft = yBuffer[below + x - 1].toInt() and 0xff
                val bottom = yBuffer[below + x].toInt() and 0xff
                val bottomRight = yBuffer[below + x + 1].toInt() and 0xff
                val gradientY = sobelY[0] * topLeft + sobelY[1] * top + sobelY[2] * topRight +
                        sobelY[3] * left + sobelY[4] * center + sobelY[5] * right +
                        sobelY[6] * bottomLeft + sobelY[7] * bottom + sobelY[8] * bottomRight
                val gradientX = sobelX[0] * topLeft + sobelX[1] * top + sobelX[2] * topRight +
                        sobelX[3] * left + sobelX[4] * center + sobelX[5] * right +
                        sobelX[6] * bottomLeft + sobelX[7] * bottom + sobelX[8] * bottomRight
                // Each pixel's gradient magnitude is rounded to the nearest integer before
                // summing.
                gradientSum += (sqrt((gradientX * gradientX + gradientY * gradientY).toFloat()) + 0.5f).toInt()
            }
        }

        val meanGradient = (gradientSum / 57459 + 0.5).toInt()
        // Exponential average weighting the old value 3/4; e.g. old 40 and new 60 give 180 / 4 =
        // 45, then 45.5 truncates to 45.
        smoothedValue = ((smoothedValue * 3 + meanGradient) / 4 + 0.5).toInt()
        val smoothedDiff = abs(smoothedValue - meanGradient)
        val frameDiff = abs(meanGradient - lastValue)
        // Ratio of distance from the average to the frame-to-frame change; 0 when the score is
        // unchanged.
        val ratio = if (frameDiff > 0) smoothedDiff.toFloat() / frameDiff else 0f

        val frame = frameCount
        // Frames 0 to 3 never detect. After a detection at frame 20, frames 21 to 31 are blocked
        // and frame 32 clears the hold.
        var canDetect = frame > 3
        if (holdFrames > 0) {
            if (frame < holdFrames + 12) {
                canDetect = false
            } else {
                holdFrames = 0
            }
        }

        var detected = false
        if (canDetect) {
            val previousValue = lastValue
            if (meanGradient < previousValue && lastDetectedFrame == frame - 1) {
                val streak = streakCount
                // The streak grows by 1 per falling frame, or by 2 on the first one if ratio
                // exceeds 0.6; e.g. 0.8 gives 2, and the next falling frame gives 3.
                streakCount = (if (streak == 0 && ratio > 0.6f) streak + 1 else streak) + 1
            } else {
                streakCount = 0
            }
            // The first qualifying frame only arms the detector. Once armed, no streak is needed,
            // and a frame below 50 with a previous score above 40 fires.
            if ((streakCount > 2 || active) && meanGradient < 50) {
                streakCount = 0
                if (active) {
                    if (meanGradient < 70 && previousValue > 40) {
                        active = false
                        holdFrames = frame
                        detected = true
                    }
                } else {
                    active = true
                }
            }
        }

        // State advances on every call, including blocked frames.
        lastDetectedFrame = frame
        lastValue = meanGradient
        frameCount = frame + 1
        return detected
    }

    companion object {
        /**
         * Standard 3x3 Sobel kernels in row-major order.
         */
        private val sobelY = intArrayOf(-1, -2, -1, 0, 0, 0, 1, 2, 1)
        private val sobelX = intArrayOf(-1, 0, 1, -2, 0, 2, -1, 0, 1)
    }


}
