/*
 * Copies camera Images into NV21 frame data objects and recycles the byte arrays behind them.
 * createFrameData takes an array via buffers.a.pop(), builds the frame with capture parameters
 * from CaptureParamsFiller, and records it with its asFrameData() view in frameDataMap. When the
 * native side returns the frame to FrameDataPool, the map entry is removed and the frame's buffer
 * is pushed back to buffers.a. A frame can therefore only be created while buffers.a is non-empty.
 */
package app.camera.quirks

import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import com.belritra.datacapture.core.internal.module.common.geometry.NativeAxis
import com.belritra.datacapture.core.internal.module.source.j_2
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.core.internal.sdk.source.NativeCameraCaptureParameters
import com.belritra.datacapture.core.internal.sdk.source.NativeCameraFrameData
import com.belritra.datacapture.core.internal.sdk.source.NativeCameraFrameDataPool
import java.lang.ref.WeakReference

internal class CameraFrameFactory {

    private val buffers = j_2()
    private val pool = FrameDataPool(this)
    /**
     * Holds each outstanding frame's asFrameData() result until returnToPool removes it.
     */
    private val frameDataMap = LinkedHashMap<NativeCameraFrameData, NativeFrameData>()

    fun createFrameData(image: Image,
                        result: TotalCaptureResult?,
                        imageRotation: Int,
                        mirrorFrame: Boolean,
                        cameraInfo: DeviceIdentity): NativeCameraFrameData? {
        val fillParams = CaptureParamsFiller(result, cameraInfo)

        // With nothing in buffers.a, no frame is made and null is returned, so the caller must
        // cope with a dropped frame.
        val data: NativeCameraFrameData? = if (buffers.a.size == 0) {
            null
        } else {
            // Assumes a three-plane image, with Y, U and V at indices 0, 1 and 2.
            val planeY = image.planes[0]
            val planeU = image.planes[1]
            val planeV = image.planes[2]

            val bufferY = planeY.buffer
            val bufferU = planeU.buffer
            val bufferV = planeV.buffer

            val width = image.width
            val height = image.height

            val totalLength = bufferY.remaining() +
                    bufferU.remaining() +
                    bufferV.remaining()

            // A reused array must match the total plane length exactly; e.g. after a resolution
            // change, a popped array of the old size is discarded and a new one is allocated. The
            // new array enters recycling later through returnToPool.
            val planeBuffer = buffers.a.pop()
                    .takeIf { it.size == totalLength }
                    ?: ByteArray(totalLength)

            // Mirroring is passed as a flip about NativeAxis.Y. The pool is handed over so that
            // the frame can later be returned.
            NativeCameraFrameData.createNv21FrameData(width, height, planeBuffer,
                    bufferY, bufferU, bufferV, planeU.pixelStride, planeY.rowStride,
                    planeU.rowStride, pool, imageRotation,
                    if (mirrorFrame) NativeAxis.Y else NativeAxis.NONE,
                    NativeCameraCaptureParameters.create().apply(fillParams))
        }

        return data?.also {
            frameDataMap[it] = it.asFrameData()
        }
    }

    private class FrameDataPool(parent: CameraFrameFactory) : NativeCameraFrameDataPool() {

        /**
         * Held weakly, so the pool does not keep the factory alive. Once the factory is collected,
         * returned frames are ignored and their buffers are not recycled.
         */
        private val parentRef = WeakReference(parent)

        override fun returnToPool(frameData: NativeCameraFrameData) {
            parentRef.get()?.let { frameFactory ->
                frameFactory.frameDataMap.remove(frameData)

                // The frame's buffer goes back to buffers.a for the next createFrameData call.
                frameData.takeBuffer().let {
                    frameFactory.buffers.a.push(it)
                }
            }
        }
    }
}
