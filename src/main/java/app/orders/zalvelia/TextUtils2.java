/*
 * Small string and list helpers.
 */
package app.orders.zalvelia;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class TextUtils2
{

    public static String appendDecimal(StringBuilder sb, BigDecimal bd, String pctSign) {
        sb.append(bd).append(pctSign);
        return sb.toString();
    }

    public static Object getFromEnd(int offset, ArrayList DStrings) {
        // Counts from the end: offset 1 returns the last element, while 0 or more than size throws
        // IndexOutOfBoundsException.
        return DStrings.get(DStrings.size() - offset);
    }
}
