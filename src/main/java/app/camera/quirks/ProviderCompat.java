/*
 * Separate helpers: building a Strategy, creating the analytics connector component, obtaining a
 * Mac, and a state check. The state check's failure message comes from a lenient %s formatter that
 * survives an argument whose toString throws.
 */
package app.camera.quirks;

import com.google.android.gms.internal.pal.ta_2;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Mac;

import components.Container;
import components.Factory;
import layout.ColumnLayout;
import spec.ColorSpec;
import spec.Strategy;
import spec.StrategySettings;

public final class ProviderCompat implements ta_2, Factory {

    /**
     * Bit value 2 in mask swaps the given byteOrder for ColorSpec.DEFAULT, and other bits are
     * ignored. Example: mask 3 uses DEFAULT, while mask 1 keeps byteOrder.
     */
    public static Strategy createStrategy(int id, ColorSpec byteOrder, int mask) {
        if ((mask & 2) != 0) {
            byteOrder = ColorSpec.DEFAULT;
        }
        return new Strategy(id, byteOrder, 0, new StrategySettings(), 0);
    }

    @Override
    public Object getComponents(Container container) {
        // Creates a new AnalyticsConnectorRegistrar on every call and runs its first component's
        // factory with the container.
        return new AnalyticsConnectorRegistrar().getComponents().get(0).getFactory().create(container);
    }

    @Override
    public Object a(String key, Provider provider) throws NoSuchAlgorithmException {
        // A null provider uses the default provider lookup; both forms throw
        // NoSuchAlgorithmException for an unavailable algorithm.
        return provider == null ? Mac.getInstance(key) : Mac.getInstance(key, provider);
    }

    /**
     * The message is formatted only when the check fails.
     */
    public static void checkState(boolean condition, String message, Object format) {
        if (!condition) {
            throw new IllegalStateException(createMessage(message, new Object[]{format}));
        }
    }

    /**
     * Fills each %s in order; surplus placeholders stay literal, and surplus arguments go in
     * brackets. Example: "x=%s" with 5 gives x=5, and "bad" with 5 gives bad [5]. arr must be
     * non-empty, and its first entry is overwritten.
     */
    private static String createMessage(String template, Object[] arr) {
        int templateStart = 0;
        String str;
        try {
            // String.valueOf turns null into "null", so only a throwing toString reaches the
            // fallback.
            str = String.valueOf(arr[0]);
        } catch (Exception e) {
            str = throwable(arr[0], e);
        }
        arr[0] = str;
        StringBuilder builder = new StringBuilder((template.length() + 16));
        int len = arr.length;
        int count = 0;
        for (; count < len; count++) {
            int index = template.indexOf("%s", templateStart);
            if (index == -1) {
                break;
            }
            builder.append(template, templateStart, index);
            builder.append(arr[count]);
            templateStart = index + 2;
        }
        builder.append(template, templateStart, template.length());
        // Arguments without a placeholder are appended in brackets
        if (count < len) {
            builder.append(" [");
            builder.append(arr[count]);
            for (int extra = count + 1; extra < len; extra++) {
                builder.append(", ");
                builder.append(arr[extra]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Logs a warning with the exception attached, then returns a marker built from the class name,
     * identity hash and exception class.
     */
    private static String throwable(Object obj, Exception e) {
        String str = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
        Logger logger = Logger.getLogger("com.google.common.base.Strings");
        Level level = Level.WARNING;
        StringBuilder builder = new StringBuilder();
        builder.append("Exception during lenientFormat for ");
        builder.append(str);
        logger.log(level, builder.toString(), (Throwable) e);
        StringBuilder tmp = ColumnLayout.builderOf("<", str, " threw ");
        tmp.append(e.getClass().getName());
        tmp.append(">");
        return tmp.toString();
    }
}
