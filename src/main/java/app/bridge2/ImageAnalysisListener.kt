/*
 * Serves three roles for one owner object: a message handler that removes a key and replies with
 * the commit outcome, a provider that forwards to a record cleaner, and a camera analyzer for a
 * barcode scanner. analyze wraps each camera image in a CameraFrame. JPEG frames are decoded and
 * rotated into a Bitmap, and YUV_420_888 frames are used directly. It then logs the image's
 * metadata at most once per 30 seconds through a shared logger, and last submits the frame to the
 * scanner client, whose listeners handle success, failure and completion.
 */
package app.bridge2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.media.Image
import android.os.SystemClock

import app.channel.ErrorCallback
import app.channel.MessageChannel
import app.events.EventBuilder
import app.events.EventType
import app.events.ImageFormatType
import app.events.ImageInfo
import app.events.ImageInfoBuilder
import app.events.ImageSource
import app.events.LogEvent
import app.events.LogTask
import app.events.LoggerOptions
import app.events.LoggerRegistry
import app.executors.BackgroundExecutor
import app.image2.CameraFrame
import app.product.details2.MultiListenerAdapter
import app.product.details2.ResultListenerAdapter
import app.storage.RecordCleaner
import app.sync.SyncGuard.ValueProvider
import app.ui.glue.ComposableActions
import app.ui.glue.ImageAnalysisAnalyzer
import app.wallet.StampBookletsResultListener
import barcodescanner.BarcodeScanner

import com.google.android.gms.common.internal.m_2
import com.google.android.gms.common.internal.p_2

import io.flutter.plugins.sharedpreferences.Messages

import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

class ImageAnalysisListener(
  private val owner: Any,
) : ValueProvider, ImageAnalysisAnalyzer.Analyzer, MessageChannel.MessageHandler {

  override fun onMessage(o: Any?, reply: ErrorCallback) {
    val it = owner as Messages.a_2

    var wrapped: ArrayList<Any?> = ArrayList()
    val args = o as ArrayList<*>
    val keyArg = args[0]
    val key = keyArg as String
    try {
      val result = (it as io.flutter.plugins.sharedpreferences.a_2).a.edit().remove(key)
      // The key to remove is the first list argument, and the commit result becomes element 0 of
      // the reply. Any Throwable replaces the list with Messages.a(exception) before the single
      // send.
      wrapped.add(0, result.commit())
    } catch (exception: Throwable) {
      wrapped = Messages.a(exception)
    }
    reply.send(wrapped)
  }

  override fun provide(): Any? = (owner as RecordCleaner).clean()

  override fun analyze(image: ComposableActions) {
    (owner as BarcodeScanner).run {
      val size: Int
      val frame: CameraFrame
      val mediaImage: Image? = image.delegate.image()
      // When the image proxy holds no media image, nothing is built, logged or scanned.
      if (mediaImage != null) {
        val rotation: Int = image.imageInfo.rotationDegrees()
        // The start time for measuring frame construction, which is reported later as durationMs.
        val frameStartMs = SystemClock.elapsedRealtime()

        // Create the CameraFrame
        mediaImage.let { mediaImage ->
          CameraFrame.checkRotation(rotation)
          p_2.a("Only JPEG and YUV_420_888 are supported now", mediaImage.format == ImageFormat.JPEG || mediaImage.format == ImageFormat.YUV_420_888)
          val planes: Array<Image.Plane> = mediaImage.planes
          if (mediaImage.format == ImageFormat.JPEG) {
            // For JPEG the logged byte count is the compressed size, which is the limit of the
            // single plane's buffer.
            size = mediaImage.planes[0].buffer.limit()
            p_2.a("Only JPEG is supported now", mediaImage.format == ImageFormat.JPEG)
            val planes = mediaImage.planes
            // JPEG data must sit in exactly one plane; any other plane count throws.
            if (planes == null || planes.size != 1) {
              throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
            }
            val plane = planes[0]
            val buffer: ByteBuffer = plane.buffer
            // Rewinding ensures the whole buffer is copied even if an earlier reader moved its
            // position.
            buffer.rewind()
            val byteData = ByteArray(buffer.remaining())
            buffer.get(byteData)

            // Decode it to a Bitmap and rotate it
            val bitmap0 = BitmapFactory.decodeByteArray(byteData, 0, byteData.size)
            // With rotation 0 the full decoded bitmap area is taken as is. Otherwise a matrix
            // rotates it: for example, 90 degrees turns a 640x480 bitmap into 480x640, with
            // filtering smoothing the resampled pixels.
            val bitmap =
              if (rotation == 0) {
                Bitmap.createBitmap(bitmap0, 0, 0, bitmap0.width, bitmap0.height)
              } else {
                val rotationMatrix = Matrix()
                rotationMatrix.postRotate(rotation.toFloat())
                Bitmap.createBitmap(bitmap0, 0, 0, bitmap0.width, bitmap0.height, rotationMatrix, /* filter = */ true)
              }
            frame = CameraFrame(bitmap)
          } else {
            // The YUV planes are rewound so the frame reads each buffer from its start; null
            // buffers are skipped.
            for (plane in planes) {
              if (plane.buffer != null) {
                plane.buffer.rewind()
              }
            }
            frame = CameraFrame(mediaImage, mediaImage.width, mediaImage.height, rotation /* rotationDegrees */)
            // The YUV_420_888 size is estimated as 1.5 times the first (luma) plane's limit; for
            // example, a limit of 307200 gives 460800.
            size = mediaImage.planes[0].buffer.limit() * 3 / 2
          }
        }
        val format = mediaImage.format
        val height = mediaImage.height
        val width = mediaImage.width
        // The logger is fetched while holding a lock on LoggerRegistry's class, so concurrent
        // analyze calls obtain it one at a time.
        val logger = synchronized(LoggerRegistry::class.java) {
          val flags = (1 or 2).toByte()
          if (flags.toInt() != 3) {
            val missing = StringBuilder()
            if (flags.toInt() and 1 == 0) {
              missing.append(" enableFirelog")
            }
            if (flags.toInt() and 2 == 0) {
              missing.append(" firelogEventType")
            }
            throw IllegalStateException("Missing required properties:" + missing.toString())
          }
          LoggerRegistry.getLogger(LoggerOptions())
        }
        // Covers frame construction and the logger lookup, since both happen after frameStartMs.
        val inputInfoCreationMs = SystemClock.elapsedRealtime() - frameStartMs
        val eventType = EventType.INPUT_IMAGE_CONSTRUCTION

        // Log the input image at most once every 30 seconds per event type.
        val now = SystemClock.elapsedRealtime()
        // The timestamps live on the logger, keyed by event type, so throttling holds across
        // frames and calls.
        val lastLoggedTimes = logger.lastLoggedTimes
        // Logs when this event type has never been logged or more than 30000 ms have passed. For
        // example, if the last log was at 10000, a frame at 35000 is skipped and one at 40001 is
        // logged.
        if (lastLoggedTimes[eventType] == null || now - (lastLoggedTimes[eventType] as Long) > TimeUnit.SECONDS.toMillis(30L)) {
          lastLoggedTimes[eventType] = now
          val infoBuilder = ImageInfoBuilder()
          // Format -1 maps to BITMAP; JPEG frames, which also reach this point, fall to
          // UNKNOWN_FORMAT.
          infoBuilder.format = when (format) {
            -1 -> ImageFormatType.BITMAP
            ImageFormat.YUV_420_888 -> ImageFormatType.YUV_420_888
            ImageFormat.YV12 -> ImageFormatType.YV12
            ImageFormat.NV16 -> ImageFormatType.NV16
            ImageFormat.NV21 -> ImageFormatType.NV21
            else -> ImageFormatType.UNKNOWN_FORMAT
          }
          infoBuilder.source = ImageSource.ANDROID_MEDIA_IMAGE
          // Masking with 0x7fffffff clears the sign bit, so each logged value is non-negative;
          // Long.MAX_VALUE does the same for the duration.
          infoBuilder.byteCount = size and 0x7fffffff
          infoBuilder.height = height and 0x7fffffff
          infoBuilder.width = width and 0x7fffffff
          infoBuilder.durationMs = inputInfoCreationMs and Long.MAX_VALUE
          infoBuilder.rotation = rotation and 0x7fffffff
          val imageInfo = ImageInfo(infoBuilder)
          val eventBuilder = EventBuilder()
          eventBuilder.imageInfo = imageInfo
          val event = LogEvent(eventBuilder)
          val versionTask = logger.versionTask
          // The version comes from the logger's version task when that task succeeded, and
          // otherwise is derived from the library name.
          val version = if (versionTask.isSuccessful) versionTask.result as String else m_2.c.a(logger.libraryName)
          // Sending runs on the background executor, so analyze does not wait for it.
          BackgroundExecutor.INSTANCE.execute(LogTask(logger, event, eventType, version))
        }

        // Detect barcodes
        this.barcodeScannerClient
          .process(frame)
          .addOnSuccessListener(StampBookletsResultListener(BarcodeScanner.BarcodeResultHandler(this, frame)))
          .addOnFailureListener(MultiListenerAdapter(this, 3))
          .addOnCompleteListener(ResultListenerAdapter(image, 4))
      }
    }
  }
}
