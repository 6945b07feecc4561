/*
 * Acts as a LayoutInflater.Factory2 that creates views for a window's inflater and hands each one
 * to a UiCustomizationHandler. The static block decodes four class-name prefixes through register
 * and keeps them in CLASS_PREFIX_LIST. When a requested name contains a decoded marker string, the
 * view is created from the name alone; otherwise each stored prefix is tried in turn. Any view
 * obtained is passed to UiCustomizationHandler.dispatch with its attributes.
 */
package com.adyen.threeds2.internal.ui;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ExpandableListView;

import atd.util.IndexHolder;

import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput;
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName;

/**
 * A factory to inflate views with.
 */
public final class ViewFactory implements LayoutInflater.Factory2 {
    // Control-flow counters.
    private static int cycle;
    private static int cursor = 1;
    private static int flowState = 1;
    private static long key;
    private static char[] encodedChars;
    /**
     * Prefixes tried in array order by createView; filled once in the static block.
     */
    private static final String[] CLASS_PREFIX_LIST;
    private static int flowCounter;
    /**
     * Source of the LayoutInflater used for every createView call.
     */
    private final Window window;
    /**
     * Receives the window in the constructor and every view this factory creates.
     */
    private final UiCustomizationHandler uiCustomizationHandler;

    static {
        // init must come before the register calls below, since they read key and encodedChars.
        init();
        char seed0 = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
        int length0 = TextUtils.getTrimmedLength("") + 13;
        int offset0 = ExpandableListView.getPackedPositionType(0L) + 34;
        String[] prefixes = new String[4];
        Object[] out0 = new Object[1];
        // Each register call decodes length characters of encodedChars starting at offset, using
        // the seed, and writes the String into out0[0]. intern keeps one shared instance per
        // prefix.
        register(seed0, length0, offset0, out0);
        prefixes[0] = ((String) out0[0]).intern();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char seed1 = (char) (57024 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
        int length1 = TextUtils.indexOf("", '0') + 16;
        int offset1 = TextUtils.lastIndexOf("", '0') + 48;
        Object[] out1 = new Object[1];
        register(seed1, length1, offset1, out1);
        prefixes[1] = ((String) out1[0]).intern();
        char seed2 = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 40730);
        int length2 = android.os.Process.getGidForName("") + 16;
        int offset2 = 62 - TextUtils.getCapsMode("", 0, 0);
        Object[] out2 = new Object[1];
        register(seed2, length2, offset2, out2);
        prefixes[2] = ((String) out2[0]).intern();
        char seed3 = (char) (16090 - Color.green(0));
        int length3 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 12;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int offset3 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 78;
        Object[] out3 = new Object[1];
        register(seed3, length3, offset3, out3);
        prefixes[3] = ((String) out3[0]).intern();
        CLASS_PREFIX_LIST = prefixes;
        flowCounter = (flowState + 27) % 128;
    }

    public ViewFactory(Window window, UiCustomizationHandler uiCustomizationHandler) {
        this.window = window;
        this.uiCustomizationHandler = uiCustomizationHandler;
        // The handler receives the window together with itself before this factory can create any
        // view; the numeric arguments are passed through as given.
        UiCustomizationHandler.dispatch(new Object[]{uiCustomizationHandler, window}, -1259565494, 1259565496,
                System.identityHashCode(uiCustomizationHandler));
    }

    // Decodes a string from the encoded character table into out[0].
    private static void register(char seed, int length, int offset, Object[] out) {
        // holder.index is the loop cursor for both passes. Each pass resets it to 0 and relies on
        // CancelledChallengeInput.increment to advance it, since the loops stop only when it
        // reaches length.
        IndexHolder holder = new IndexHolder();
        // A negative length makes this allocation throw NegativeArraySizeException.
        long[] values = new long[length];
        holder.index = 0;
        cursor = (cycle + 21) % 128;
        while (true) {
            int index = holder.index;
            if (index >= length) {
                break;
            }
            // Each value depends on the table entry at offset + index, the position index, the
            // static key and the seed; offset + index must stay inside encodedChars.
            values[index] = GetInstallerPackageName.Companion.decodeChar(NoEntryChallengeInput.toCode(ViewFactory.encodedChars[offset
                    + index]), holder.index, key, seed);
            CancelledChallengeInput.increment(holder, holder);
        }
        char[] chars = new char[length];
        holder.index = 0;
        cursor = (cycle + 35) % 128;
        while (true) {
            int index = holder.index;
            if (index >= length) {
                break;
            }
            int next = cycle + 17;
            cursor = next % 128;
            if (next % 2 == 0) {
                chars[index] = (char) (int) values[index];
                CancelledChallengeInput.increment(holder, holder);
                throw null;
            }
            // Narrowing to char keeps the low 16 bits of each decoded long.
            chars[index] = (char) (int) values[index];
            CancelledChallengeInput.increment(holder, holder);
        }
        // The result replaces whatever out[0] held; callers read it back and cast it to String.
        out[0] = new String(chars);
    }

    public static void init() {
        // key and encodedChars are shared by all register calls, so reassigning them changes every
        // string decoded afterwards.
        key = -6673470241636052207L;
        encodedChars = new char[]{};
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        flowCounter = (flowState + 51) % 128;
        // Delegates with a null parent; the four-argument method never reads parent.
        View view = onCreateView(null, name, context, attrs);
        int next = flowCounter + 97;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return view;
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Advances flowState from flowCounter by 27 modulo 128; its parity chooses which of the
        // two branches below computes the marker string.
        int next = flowCounter + 27;
        flowState = next % 128;
        int parity = next % 2;
        View view = null;
        created: {
            LayoutInflater layoutInflater;
            unprefixed: {
                if (parity == 0) {
                    layoutInflater = window.getLayoutInflater();
                    char seed = (char) (40828 % Color.alpha(1));
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int length = elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1;
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(1);
                    int offset = convertQuartSecToDecDegrees > 1.0 ? 1 : convertQuartSecToDecDegrees == 1.0 ? 0 : -1;
                    Object[] out = new Object[1];
                    register(seed, length, offset, out);
                    if (name.contains(((String) out[0]).intern())) {
                        break unprefixed;
                    }
                } else {
                    layoutInflater = window.getLayoutInflater();
                    char seed = (char) (40828 - Color.alpha(0));
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int length = elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1;
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int offset = convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1;
                    Object[] out = new Object[1];
                    register(seed, length, offset, out);
                    // A name containing the marker skips the prefix loop and is created as given,
                    // with a null prefix.
                    if (name.contains(((String) out[0]).intern())) {
                        break unprefixed;
                    }
                }
                // Prefixes are tried in CLASS_PREFIX_LIST order, and the first non-null view stops
                // the loop. A ClassNotFoundException or InflateException moves on to the next
                // prefix, and if all fail, view stays null.
                for (String prefix : CLASS_PREFIX_LIST) {
                    try {
                        view = layoutInflater.createView(name, prefix, attrs);
                        if (view != null) {
                            break;
                        }
                    } catch (ClassNotFoundException | InflateException e) {
                        // Try the next prefix.
                    }
                }
                // Skips the unprefixed creation below, so a name without the marker is never
                // created without a prefix.
                break created;
            }
            flowState = (flowCounter + 49) % 128;
            try {
                // With a null prefix, createView uses name as the full class name.
                view = layoutInflater.createView(name, null, attrs);
            } catch (ClassNotFoundException e) {
                StringBuilder builder = new StringBuilder();
                char prefixSeed = (char) (MotionEvent.axisFromString("") + 55371);
                float minVolume = AudioTrack.getMinVolume();
                int prefixLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 31;
                int prefixOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1;
                Object[] prefixOut = new Object[1];
                register(prefixSeed, prefixLength, prefixOffset, prefixOut);
                // The message is a decoded lead-in, then the requested name, then a decoded
                // ending; the ClassNotFoundException is kept as the cause.
                StringBuilder messageBuilder = builder.append(((String) prefixOut[0]).intern()).append(name);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char suffixSeed = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                int suffixLength = TextUtils.indexOf("", "", 0) + 2;
                int suffixOffset = (ViewConfiguration.getTapTimeout() >> 16) + 32;
                Object[] suffixOut = new Object[1];
                register(suffixSeed, suffixLength, suffixOffset, suffixOut);
                String message = messageBuilder.append(((String) suffixOut[0]).intern()).toString();
                throw new RuntimeException(message, e);
            } catch (InflateException e) {
                // The view stays null.
            }
        }
        // Only created views reach the handler, together with the attributes they were inflated
        // from. A null return lets LayoutInflater fall back to its own creation path.
        if (view != null) {
            flowState = (flowCounter + 49) % 128;
            UiCustomizationHandler uiCustomizationHandler = this.uiCustomizationHandler;
            UiCustomizationHandler.dispatch(new Object[]{uiCustomizationHandler, view, attrs}, -22431079, 22431083,
                    System.identityHashCode(uiCustomizationHandler));
        }
        return view;
    }
}
