/*
 * A LinearLayout inflatable from XML; it passes the context and attributes with default style
 * attribute 0.
 */
package nl.ah.appie.synovex.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class SynoVexLinearLayout extends LinearLayout {
    public SynoVexLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }
}
