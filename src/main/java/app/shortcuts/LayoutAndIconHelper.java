/*
 * Two static helpers: one builds an Icon from a fixed drawable resource of the given context, and
 * the other sets the ellipsized width on a StaticLayout builder.
 */
package app.shortcuts;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.text.StaticLayout;

public final class LayoutAndIconHelper {

    public static Icon createIcon(Context context) {
        return Icon.createWithResource(context, 2131232341);
    }

    public static void applyEllipsizedWidth(StaticLayout.Builder builder, int width) {
        builder.setEllipsizedWidth(width);
    }
}
