/*
 * Rebuilds a cue from a Bundle. apply copies each key it finds into a Cue.Builder and builds it,
 * so absent keys keep the builder's defaults. Text spans are restored from the custom-span list by
 * numeric type, and the bitmap comes from a parcelable or else from encoded bytes. The class is
 * also a listener event whose invoke only casts to Player, and a component factory that delegates
 * to FirebaseSessionsRegistrar.a.
 */
package app.collections3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.ArrayList;
import java.util.Objects;

public final class BundleCueDecoder implements util.ListenerSet.Event, functions.Function, components.ComponentFactory {

    /**
     * Example: tag "x" with String.class gives "xjava.lang.String"; a class with no canonical
     * name, such as an anonymous one, gives "xnull" through String.valueOf.
     */
    public static String prefixCanonical(Class c, String tag) {
        return tag.concat(String.valueOf(c.getCanonicalName()));
    }

    @Override
    public Object apply(Object in) {
        Bundle bundle = (Bundle) in;
        cues.Cue.Builder builder = new cues.Cue.Builder();
        CharSequence field = bundle.getCharSequence(cues.Cue.TEXT);
        // Spans are read only when text is present; a span list without text is ignored.
        if (field != null) {
            builder.text = field;
            ArrayList rawExtras = bundle.getParcelableArrayList(cues.Cue.CUSTOM_SPANS);
            if (rawExtras != null) {
                // Spans go onto a SpannableString copy of the text, and that copy then replaces
                // the plain text in the builder.
                Spannable payload = SpannableString.valueOf(field);
                for (Bundle ext : (ArrayList<Bundle>) rawExtras) {
                    int start = ext.getInt(cues.SpanBundle.START);
                    int end = ext.getInt(cues.SpanBundle.END);
                    int flags = ext.getInt(cues.SpanBundle.FLAGS);
                    // A missing type reads as -1, which matches no case, so that span is skipped,
                    // as is any number other than 1, 2 or 3.
                    int type = ext.getInt(cues.SpanBundle.TYPE, -1);
                    Bundle typed = ext.getBundle(cues.SpanBundle.PARAMS);
                    switch (type) {
                        case 1:
                            // Types 1 and 2 read from the params bundle, so it must be present for
                            // them or a NullPointerException is thrown.
                            payload.setSpan(
                                    new cues.RubySpan(
                                            Objects.requireNonNull(
                                                    typed.getString(cues.RubySpan.TEXT)),
                                            typed.getInt(cues.RubySpan.POSITION)),
                                    start,
                                    end,
                                    flags);
                            break;
                        case 2:
                            payload.setSpan(
                                    new cues.EmphasisSpan(
                                            typed.getInt(cues.EmphasisSpan.MARK_SHAPE),
                                            typed.getInt(cues.EmphasisSpan.MARK_FILL),
                                            typed.getInt(cues.EmphasisSpan.POSITION)),
                                    start,
                                    end,
                                    flags);
                            break;
                        case 3:
                            // Type 3 takes no parameters, so its params bundle is never read.
                            payload.setSpan(new cues.VerticalTextSpan(), start, end, flags);
                            break;
                    }
                }
                builder.text = payload;
            }
        }
        Layout.Alignment vAlign = (Layout.Alignment) bundle.getSerializable(cues.Cue.TEXT_ALIGNMENT);
        if (vAlign != null) {
            builder.textAlignment = vAlign;
        }
        Layout.Alignment hAlign = (Layout.Alignment) bundle.getSerializable(cues.Cue.MULTI_ROW_ALIGNMENT);
        if (hAlign != null) {
            builder.multiRowAlignment = hAlign;
        }
        // A parcelable bitmap wins; the byte array is decoded only when none is present, and bytes
        // that BitmapFactory cannot decode leave a null bitmap.
        Bitmap blob = (Bitmap) bundle.getParcelable(cues.Cue.BITMAP_PARCELABLE);
        if (blob != null) {
            builder.bitmap = blob;
        } else {
            byte[] array = bundle.getByteArray(cues.Cue.BITMAP_BYTES);
            if (array != null) {
                builder.bitmap = BitmapFactory.decodeByteArray(array, 0, array.length);
            }
        }
        // Line and line type are taken only together; a bundle with LINE but no LINE_TYPE leaves
        // both at their defaults.
        if (bundle.containsKey(cues.Cue.LINE) && bundle.containsKey(cues.Cue.LINE_TYPE)) {
            builder.line = bundle.getFloat(cues.Cue.LINE);
            builder.lineType = bundle.getInt(cues.Cue.LINE_TYPE);
        }
        if (bundle.containsKey(cues.Cue.LINE_ANCHOR)) {
            builder.lineAnchor = bundle.getInt(cues.Cue.LINE_ANCHOR);
        }
        if (bundle.containsKey(cues.Cue.POSITION)) {
            builder.position = bundle.getFloat(cues.Cue.POSITION);
        }
        if (bundle.containsKey(cues.Cue.POSITION_ANCHOR)) {
            builder.positionAnchor = bundle.getInt(cues.Cue.POSITION_ANCHOR);
        }
        // Text size and its type are likewise applied only as a pair.
        if (bundle.containsKey(cues.Cue.TEXT_SIZE) && bundle.containsKey(cues.Cue.TEXT_SIZE_TYPE)) {
            builder.textSize = bundle.getFloat(cues.Cue.TEXT_SIZE);
            builder.textSizeType = bundle.getInt(cues.Cue.TEXT_SIZE_TYPE);
        }
        if (bundle.containsKey(cues.Cue.SIZE)) {
            builder.size = bundle.getFloat(cues.Cue.SIZE);
        }
        if (bundle.containsKey(cues.Cue.BITMAP_HEIGHT)) {
            builder.bitmapHeight = bundle.getFloat(cues.Cue.BITMAP_HEIGHT);
        }
        if (bundle.containsKey(cues.Cue.WINDOW_COLOR)) {
            builder.windowColor = bundle.getInt(cues.Cue.WINDOW_COLOR);
            builder.windowColorSet = true;
        }
        // windowColorSet is forced false whenever WINDOW_COLOR_SET is missing or false, even after
        // a color was read above; for example, a bundle with a color but no flag yields that color
        // with windowColorSet false.
        if (!bundle.getBoolean(cues.Cue.WINDOW_COLOR_SET, false)) {
            builder.windowColorSet = false;
        }
        if (bundle.containsKey(cues.Cue.VERTICAL_TYPE)) {
            builder.verticalType = bundle.getInt(cues.Cue.VERTICAL_TYPE);
        }
        if (bundle.containsKey(cues.Cue.SHEAR_DEGREES)) {
            builder.shearDegrees = bundle.getFloat(cues.Cue.SHEAR_DEGREES);
        }
        return builder.build();
    }

    @Override
    public Object sessionsFor(components.ComponentContainer component) { return FirebaseSessionsRegistrar.a(component); }

    @Override
    public void invoke(Object object) { ((Player) object).getClass(); }
}
