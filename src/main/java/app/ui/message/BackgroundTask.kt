/*
 * Runs one deferred action chosen by kind when called as a no-argument function, casting target to
 * the type that action needs. Kinds 0 and 1 call a callback and return Unit. Kind 2 decodes an
 * image into a drawable result, and every other kind returns a MediatorLiveData fed by three
 * streams of a DetailsPresenter. The decode reads the image bounds first, then the EXIF
 * orientation when the decoder's policy asks for it, and uses both to choose sampling, density
 * scaling and the bitmap config before redrawing a flipped or rotated bitmap.
 */
package app.ui.message

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.welvenia.handlers.WelveNiaDetailHandler
import app.ui.components.ResultCallbackHandler
import app.checkout.MultiActionFunction2
import productdetails.presentation.DetailsPresenter
import productdetails.presentation.FunctionObserverAdapter
import ui.event.NavigationEvent
import kotlin.math.max
import kotlin.math.min

class BackgroundTask(
    private val target: Any?,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        // Any kind other than 0, 1 or 2 takes the presenter branch, so target must match the cast
        // of its kind or the call fails with a ClassCastException.
        return when(kind){
            0 -> {
                (target as Function1<NavigationEvent, Unit>).invoke(NavigationEvent.BackClickedEvent)
                Unit
            }

            1 -> {
                (target as Function0<*>).invoke()
                Unit
            }

            2 -> {
                decodeBitmap(target as p5.d_2)
            }

            else -> {
                // A MediatorLiveData only observes its sources while it has an active observer
                // itself, so none of the three handlers below runs until the returned LiveData is
                // observed.
                val mediatorLiveData = MediatorLiveData<Any>()

                val productDetailsPresenter = (target as DetailsPresenter)

                mediatorLiveData.addSource(
                    productDetailsPresenter.uiStateLiveData,
                    FunctionObserverAdapter(
                        ResultCallbackHandler(productDetailsPresenter, 6)
                    )
                )

                mediatorLiveData.addSource(
                    productDetailsPresenter.statusLiveData,
                    FunctionObserverAdapter(
                        MultiActionFunction2(productDetailsPresenter, 4)
                    )
                )

                // The repository's change flow is turned into LiveData that is collected in the
                // presenter's viewModelScope coroutine context while it is observed.
                mediatorLiveData.addSource(
                    productDetailsPresenter.repository.observeChanges()
                        .asLiveData(productDetailsPresenter.viewModelScope.coroutineContext),
                    FunctionObserverAdapter(
                        WelveNiaDetailHandler(productDetailsPresenter, 2)
                    )
                )

                mediatorLiveData
            }
        }
    }


    private fun decodeBitmap(
        decoder: p5.d_2
    ): p5.g_2 {
        val options = BitmapFactory.Options()

        val imageSource = decoder.a
        val exceptionCatchingSource = p5.d_2.a_2(imageSource.d())
        val bufferedSource = cP.z_2.b(exceptionCatchingSource)

        // First pass only reads the image bounds from a peeked copy of the stream
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(cP.G_2.a(bufferedSource.b()), null, options)
        // A non-null b on exceptionCatchingSource is rethrown after every read, so a stream
        // failure surfaces as that exception instead of as a null or partial decode result.
        exceptionCatchingSource.b?.let { throw it }

        options.inJustDecodeBounds = false

        val mimeType = options.outMimeType

        // The policy is matched by enum name: RESPECT_PERFORMANCE reads EXIF only for MIME types
        // in p5.n_2.a, and a name outside the three throws.
        val readsExif = when (decoder.d.name) {
            "RESPECT_PERFORMANCE" -> mimeType != null && p5.n_2.a.contains(mimeType)
            "IGNORE" -> false
            "RESPECT_ALL" -> true
            else -> throw NoWhenBranchMatchedException()
        }

        val exifData = if (readsExif) {
            val exifInterface = J2.a_2(p5.k_2(cP.G_2.a(bufferedSource.b())))
            val orientation = exifInterface.d(1, "Orientation")
            // Per the EXIF orientation values, 2, 4, 5 and 7 are mirrored; for example 7 gives
            // isFlipped true and 90 degrees, and 1 gives no flip and 0.
            val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
            val rotationDegrees = when (exifInterface.d(1, "Orientation")) {
                3, 4 -> 180
                5, 8 -> 270
                6, 7 -> 90
                else -> 0
            }
            p5.j_2(rotationDegrees, isFlipped)
        } else {
            p5.j_2.c
        }
        exceptionCatchingSource.b?.let { throw it }

        options.inMutable = false

        val sdkInt = Build.VERSION.SDK_INT
        val config = decoder.b

        if (sdkInt >= 26) {
            config.c?.let {
                p5.b_2.a(options, it)
            }
        }
        options.inPremultiplied = config.h

        val rotation = exifData.b
        val isFlipped = exifData.a
        var bitmapConfig = config.b
        // Flipped or rotated images are redrawn, which needs a software config
        if ((isFlipped || rotation > 0) && (bitmapConfig == null || D5.a_2.b(bitmapConfig))) {
            bitmapConfig = Bitmap.Config.ARGB_8888
        }
        // Example: with config.g set, a JPEG that would decode as ARGB_8888, including one forced
        // there by the EXIF step above, decodes as RGB_565 instead.
        if (config.g && bitmapConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
            bitmapConfig = Bitmap.Config.RGB_565
        }
        // On API 26 and above, an image whose bounds pass reported RGBA_F16 keeps that config
        // unless HARDWARE was chosen.
        options.inPreferredConfig =
            if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && bitmapConfig != Bitmap.Config.HARDWARE) {
                Bitmap.Config.RGBA_F16
            } else {
                bitmapConfig
            }

        val metadata = imageSource.c()
        val context = config.a
        val size = config.d
        // When metadata is a p5.N_2 and size equals z5.g_2.c, sampling is skipped and the bitmap
        // is scaled from the density in metadata.c to the screen density.
        if (metadata is p5.N_2 && size == z5.g_2.c) {
            options.inSampleSize = 1
            options.inScaled = true
            options.inDensity = metadata.c
            options.inTargetDensity = context.resources.displayMetrics.densityDpi
        } else {
            val outWidth = options.outWidth
            val outHeight = options.outHeight
            if (outWidth > 0 && outHeight > 0) {
                // For 90 and 270 degrees the stored width and height are swapped, so the targets
                // are compared with the image as it will appear; a 3000 x 4000 source rotated 90
                // is treated as 4000 x 3000.
                val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                val scale = config.e
                val dstWidth = if (size == z5.g_2.c) srcWidth else D5.k_2.f(size.a, scale)
                val dstHeight = if (size == z5.g_2.c) srcHeight else D5.k_2.f(size.b, scale)
                // Sample sizes are powers of two from the integer ratio: with a 1000 x 1000
                // target, 4000 / 1000 = 4 gives 4 and 3000 / 1000 = 3 gives 2; mapping value 1
                // takes the smaller (2), value 2 the larger (4).
                val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                val scaleMapping = p5.h_2.a_2.`$SwitchMap$z5$f_2`
                var sampleSize = when (scaleMapping[scale.ordinal]) {
                    1 -> min(widthSampleSize, heightSampleSize)
                    2 -> max(widthSampleSize, heightSampleSize)
                    else -> throw NoWhenBranchMatchedException()
                }
                // A source smaller than the target gives a ratio of 0, whose highestOneBit is 0,
                // so the sample size is raised to 1.
                if (sampleSize < 1) {
                    sampleSize = 1
                }
                options.inSampleSize = sampleSize

                val sampled = sampleSize.toDouble()
                // The multiplier finishes the resize after sampling: with sample 2 in the example,
                // 1000 / 2000 = 0.5 and 1000 / 1500 ≈ 0.667, and mapping value 1 takes 0.667.
                val widthMultiplier = dstWidth / (srcWidth / sampled)
                val heightMultiplier = dstHeight / (srcHeight / sampled)
                var multiplier = when (scaleMapping[scale.ordinal]) {
                    1 -> max(widthMultiplier, heightMultiplier)
                    2 -> min(widthMultiplier, heightMultiplier)
                    else -> throw NoWhenBranchMatchedException()
                }
                // With config.f set, the image can be shrunk but never enlarged.
                if (config.f && multiplier > 1.0) {
                    multiplier = 1.0
                }
                options.inScaled = multiplier != 1.0
                // BitmapFactory scales by inTargetDensity / inDensity; putting Int.MAX_VALUE on
                // one side and the scaled value on the other encodes the multiplier as that ratio
                // without overflowing an Int.
                if (options.inScaled) {
                    if (multiplier > 1.0) {
                        options.inDensity = Xh.c_2.a(Int.MAX_VALUE / multiplier)
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = Xh.c_2.a(Int.MAX_VALUE * multiplier)
                    }
                }
            } else {
                options.inSampleSize = 1
                options.inScaled = false
            }
        }

        val rawBitmap = bufferedSource.use {
            BitmapFactory.decodeStream(cP.G_2.a(it), null, options)
        }
        exceptionCatchingSource.b?.let { throw it }

        var bitmap: Bitmap = checkNotNull(rawBitmap) {
            "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
        }
        bitmap.density = context.resources.displayMetrics.densityDpi

        // Apply the EXIF flip and rotation to the decoded bitmap
        if (isFlipped || rotation > 0) {
            val matrix = Matrix()
            val centerX = bitmap.width / 2.0f
            val centerY = bitmap.height / 2.0f
            if (isFlipped) {
                matrix.postScale(-1.0f, 1.0f, centerX, centerY)
            }
            if (rotation > 0) {
                matrix.postRotate(rotation.toFloat(), centerX, centerY)
            }
            val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            matrix.mapRect(rect)
            val left = rect.left
            // Rotating about the centre can move the bounds off the origin: a 400 x 300 bitmap
            // turned 90 degrees maps to x 50..350, y -50..350, so it is shifted by (-50, 50) to
            // fit the new 300 x 400 bitmap.
            if (left != 0.0f || rect.top != 0.0f) {
                matrix.postTranslate(-left, -rect.top)
            }
            val transformedBitmap = if (rotation != 90 && rotation != 270) {
                Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
            }
            Canvas(transformedBitmap).drawBitmap(bitmap, matrix, p5.m_2.a)
            // The source bitmap is recycled once it has been drawn, so only transformedBitmap may
            // be used from here on.
            bitmap.recycle()
            bitmap = transformedBitmap
        }

        val drawable = BitmapDrawable(context.resources, bitmap)
        // The second value flags whether sampling or density scaling changed the decoded pixel
        // size.
        return p5.g_2(drawable, options.inSampleSize > 1 || options.inScaled)
    }
}
