/*
 * Applies the given justification mode to a StaticLayout.Builder and discards the builder it
 * returns.
 */
package platform.bridge;

import android.text.StaticLayout;

public final class StaticLayoutHelper {
    public static void setJustificationMode(StaticLayout.Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }
}
