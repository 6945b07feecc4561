/*
 * Turns a SpannedText cue into a Bundle holding its text with custom spans, every layout and
 * styling field, and an optional bitmap as PNG bytes. The same class also serves as a centering
 * aligner, a component factory and a listener-queue event, none of which touch the bundle path.
 */
package app.collections3
import android.hardware.graphics.common.Transform as GraphicsTransform

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spanned

import captions.MarkerSpan
import captions.RangedSpan
import captions.SpanBundles
import captions.SpannedText
import captions.TaggedSpan

import com.google.firebase.sessions.FirebaseSessionsRegistrar

import components.ComponentLookup
import components.InstanceFactory
import events.ListenerQueue
import functions.Transform
import layout.Aligner
import playerui.PlayerFragment

import java.io.ByteArrayOutputStream

import kotlin.jvm.internal.Intrinsics

/**
 * Writes a [SpannedText] and its custom spans into a [Bundle]; also serves as a few small callbacks.
 */
class SpannedBundleMapper : ListenerQueue.Event<Any?>, Transform<Any?, Any?>, InstanceFactory<Any?>, Aligner {

    /**
     * Offset that centers an item of [size] in [available] minus [before] and [after].
     */
    override fun align(available: Int, size: Int, before: Int, after: Int): Int {
        // Example: available 100, size 20, before 10, after 30 gives 60 / 2 - 10 = 20; integer
        // division drops halves, so size 21 also gives 20.
        return (available - before - after) / 2 - size / 2
    }

    override fun apply(input: Any?): Any? {
        val cue = input as SpannedText
        val bundle = Bundle()
        val text = cue.text
        // A null text writes neither the text nor any span entries, but every field below is still
        // written.
        if (text != null) {
            bundle.putCharSequence(SpannedText.KEY_TEXT, text)
            // Spans are gathered in three passes, so the list holds all TaggedSpan entries, then
            // all RangedSpan, then all MarkerSpan, each pass giving its own code 1, 2 or 3 to
            // `SpanBundles.bundle`.
            if (text is Spanned) {
                val spans = ArrayList<Bundle>()
                for (span in text.getSpans(0, text.length, TaggedSpan::class.java)) {
                    val spanBundle = Bundle()
                    spanBundle.putString(TaggedSpan.KEY_TEXT, span.text)
                    spanBundle.putInt(TaggedSpan.KEY_POSITION, span.position)
                    spans.add(SpanBundles.bundle(text, span, 1, spanBundle))
                }
                for (span in text.getSpans(0, text.length, RangedSpan::class.java)) {
                    val spanBundle = Bundle()
                    spanBundle.putInt(RangedSpan.KEY_SHAPE, span.shape)
                    spanBundle.putInt(RangedSpan.KEY_FILL, span.fill)
                    spanBundle.putInt(RangedSpan.KEY_POSITION, span.position)
                    spans.add(SpanBundles.bundle(text, span, 2, spanBundle))
                }
                for (span in text.getSpans(0, text.length, MarkerSpan::class.java)) {
                    spans.add(SpanBundles.bundle(text, span, 3, null))
                }
                // The key is left out entirely when a Spanned text carries none of the three span
                // types.
                if (!spans.isEmpty()) {
                    bundle.putParcelableArrayList(SpannedText.KEY_CUSTOM_SPANS, spans)
                }
            }
        }
        // Alignments go in as Serializable values, so a null alignment is stored as null rather
        // than skipped.
        bundle.putSerializable(SpannedText.KEY_TEXT_ALIGNMENT, cue.textAlignment)
        bundle.putSerializable(SpannedText.KEY_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment)
        bundle.putFloat(SpannedText.KEY_LINE, cue.line)
        bundle.putInt(SpannedText.KEY_LINE_TYPE, cue.lineType)
        bundle.putInt(SpannedText.KEY_LINE_ANCHOR, cue.lineAnchor)
        bundle.putFloat(SpannedText.KEY_POSITION, cue.position)
        bundle.putInt(SpannedText.KEY_POSITION_ANCHOR, cue.positionAnchor)
        bundle.putInt(SpannedText.KEY_TEXT_SIZE_TYPE, cue.textSizeType)
        bundle.putFloat(SpannedText.KEY_TEXT_SIZE, cue.textSize)
        bundle.putFloat(SpannedText.KEY_SIZE, cue.size)
        bundle.putFloat(SpannedText.KEY_BITMAP_HEIGHT, cue.bitmapHeight)
        bundle.putBoolean(SpannedText.KEY_WINDOW_COLOR_SET, cue.windowColorSet)
        bundle.putInt(SpannedText.KEY_WINDOW_COLOR, cue.windowColor)
        bundle.putInt(SpannedText.KEY_VERTICAL_TYPE, cue.verticalType)
        bundle.putFloat(SpannedText.KEY_SHEAR_DEGREES, cue.shearDegrees)
        val bitmap = cue.bitmap
        if (bitmap != null) {
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument 0 has no effect; the boolean result of
            // `compress` is handed to `PlayerFragment.checkState` before the bytes are stored.
            PlayerFragment.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream))
            bundle.putByteArray(SpannedText.KEY_BITMAP, stream.toByteArray())
        }
        return bundle
    }

    override fun create(lookup: ComponentLookup): Any? {
        // Passes the lookup unchanged to `FirebaseSessionsRegistrar.b` and returns its result.
        return FirebaseSessionsRegistrar.b(lookup)
    }

    override fun invoke(listener: Any?) {
        // Only casts the listener; nothing is called on it, and a listener of another type throws
        // ClassCastException.
        listener as PlaybackListener
    }

    companion object {
        /**
         * Appends [char] to [prefix] after checking that [value] and the result are not null.
         */
        @JvmStatic
        fun appendChar(prefix: String?, char: Char, value: String?, valueName: String, resultName: String): String {
            // A null `prefix` becomes the text "null", so null and 'x' give "nullx"; the result is
            // never null, so only the check on `value` can throw.
            val result = prefix + char
            // Throws a NullPointerException naming `valueName` when `value` is null.
            Intrinsics.checkNotNullParameter(value, valueName)
            Intrinsics.checkNotNullParameter(result, resultName)
            return result
        }
    }
}
