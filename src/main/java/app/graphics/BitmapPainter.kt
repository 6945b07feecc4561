/*
 * Paints a rectangular region of an image into whatever size the draw scope offers. The
 * constructor checks the packed source offset and size against the image, and that size becomes
 * the intrinsic size. Alpha and colour filter are kept locally and reported as handled, so the
 * base Painter never allocates a layer for them. onDraw passes everything to
 * DrawingUtils.drawImage. Equality, hashing and toString cover the image, offset, size and filter
 * quality.
 */
package app.graphics

import G1.OffsetValue
import G1.PackedOffset
import G1.PackedSize
import androidx.compose.ui.geometry.Offset
import Xh.FloatSigns
import X0.DrawScope
import X0.DrawingUtils
import platform.bridge.ActionRowFactory
import platform.bridge.FilterQuality
import platform.bridge.ToggleComposable

class BitmapPainter(
    image: ToggleComposable,
    srcOffset: Long,
    srcSize: Long
) : Painter() {

    /**
     * This is a packed pair, with x in the high 32 bits and y in the low 32 bits, as the init
     * check reads it.
     */
    private val srcOffset: Long

    private val srcSize: Long

    private val image: ToggleComposable

    private val dstSize: Long

    private var alpha = 1f

    private var colorFilter: ActionRowFactory? = null

    /**
     * BitmapPainterFactory sets this after construction. toString names the values 0 to 3 as None,
     * Low, Medium and High.
     */
    var filterQuality = 1

    /**
     * Returning true tells Painter.draw that alpha is applied here, so it skips its own paint and
     * layer.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ActionRowFactory?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * Alpha and colorFilter are left out, as in hashCode, so painters that differ only in those
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is BitmapPainter -> false
            image != other.image -> false
            !PackedOffset.isEqual(
                this.srcOffset,
                other.srcOffset
            ) -> false
            !OffsetValue.isEqual(
                this.srcSize,
                other.srcSize
            ) -> false
            !FilterQuality.isEqual(
                this.filterQuality,
                other.filterQuality
            ) -> false
            else -> true
        }
    }

    override fun getIntrinsicSize(): Long {
        return PackedSize.expand(dstSize)
    }

    override fun onDraw(drawScope: DrawScope) {
        // The scope's float size is turned into ints and packed as the destination size, so the
        // image is stretched to fill the whole scope.
        val size = PackedSize.pack(
            FloatSigns.toInt(
                Offset.width(drawScope.size())
            ),
            FloatSigns.toInt(
                Offset.height(drawScope.size())
            )
        )
        val alpha = alpha
        val colorFilter = colorFilter
        val quality = filterQuality
        DrawingUtils.drawImage(
            drawScope,
            image,
            srcOffset,
            srcSize,
            size,
            alpha,
            colorFilter,
            quality,
            328
        )
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result =
            31 * result + PackedOffset.hashCode(srcOffset)
        result =
            31 * result + OffsetValue.hashCode(srcSize)
        return 31 * result + FilterQuality.hashCode(filterQuality)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("BitmapPainter(image=")
        sb.append(image)
        sb.append(", srcOffset=")
        sb.append(
            PackedOffset.toString(
                srcOffset
            )
        )
        sb.append(", srcSize=")
        sb.append(
            OffsetValue.toString(srcSize)
        )
        sb.append(", filterQuality=")
        var str: String =
            if (FilterQuality.isEqual(filterQuality, 0)) {
                "None"
            } else if (FilterQuality.isEqual(
                    filterQuality,
                    1
                )
            ) {
                "Low"
            } else if (FilterQuality.isEqual(
                    filterQuality,
                    2
                )
            ) {
                "Medium"
            } else if (FilterQuality.isEqual(
                    filterQuality,
                    3
                )
            ) {
                "High"
            } else {
                "Unknown"
            }
        sb.append(str)
        sb.append(')')
        return sb.toString()
    }

    init {
        this.image = image
        this.srcOffset = srcOffset
        this.srcSize = srcSize
        val c = PackedOffset.MASK.toLong()
        val shiftedLeft = (this.srcOffset shr 32).toInt()
        val shiftedRight = (this.srcOffset and 4294967295L).toInt()
        val shiftedLeft2 = (this.srcSize shr 32).toInt()
        val shiftedRight2 = (this.srcSize and 4294967295L).toInt()
        // Example: a srcSize packed from width 100 and height 50 gives 100 from shr 32 and 50 from
        // the low mask. It passes only if the image is at least 100 by 50 and both offset halves
        // are non-negative.
        if (shiftedLeft < 0 || shiftedRight < 0 || shiftedLeft2 < 0 || shiftedRight2 < 0 || shiftedLeft2 > image.width || shiftedRight2 > image.height) {
            throw IllegalArgumentException("Failed requirement.".toString())
        }
        dstSize = srcSize
    }
}
