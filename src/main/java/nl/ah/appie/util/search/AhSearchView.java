/*
 * Hosts an inflated search layout inside a toolbar and sets its hint text from a styled attribute.
 * The constructor inflates the layout, looks up the hint view and reads an integer from the view's
 * attributes. That integer chooses the product or recipe hint string. Any other value leaves the
 * hint that the layout itself defines.
 */
package nl.ah.appie.util.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;

public final class AhSearchView extends Toolbar {
    public AhSearchView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        String str;
        Intrinsics.checkNotNullParameter(context, "context");
        // Remove all content insets of the toolbar
        setContentInsetsAbsolute(0, 0);
        // The layout is inflated with attachToRoot false and then added by hand, so the returned
        // view is the inflated root rather than this toolbar.
        View inflate = LayoutInflater.from(context).inflate(R.layout.search_view, this, false);
        addView(inflate);
        TextView textView = (TextView) inflate.findViewById(R.id.hint_text);
        // A layout without the hint view fails construction at once, and the message names the
        // missing resource.
        if (textView == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.hint_text);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout root = (LinearLayout) inflate;
        // The attributes are resolved through the theme, so values set in a style apply as well as
        // those written directly in XML.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AhSearchView, 0, 0);
        try {
            // Index 0 defaults to 0, so a view without the attribute gets the product hint. Values
            // other than 0 and 1 match no case and leave the text unchanged.
            switch (obtainStyledAttributes.getInteger(0, 0)) {
                case 0:
                    Intrinsics.checkNotNullExpressionValue(textView, "hintText");
                    str = context.getString(R.string.product_search_hint);
                    textView.setText(str);
                    break;
                case 1:
                    Intrinsics.checkNotNullExpressionValue(textView, "hintText");
                    str = context.getString(R.string.recipe_search_hint);
                    textView.setText(str);
                    break;
            }
        } finally {
            // Recycling sits in finally, so the TypedArray is returned even if reading a string
            // throws.
            obtainStyledAttributes.recycle();
        }
    }
}
