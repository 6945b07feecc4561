/*
 * Binds a vertical-layout row whose header and back view are optional. inflate builds the layout
 * without a parent and passes every view it finds. The constructor keeps only the root and those
 * two optional views, and the shorter constructor leaves both of them null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LinearIconTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Delegates with a null header and back view, so callers of this form must treat both as
     * absent.
     */
    public LinearIconTextBinding(@NonNull LinearLayout rootLayout, @NonNull TextView subtitle, @NonNull ImageView image, @NonNull TextView price) {
        this(rootLayout, subtitle, image, price, null, null);
    }

    /** The dialog's title and its back button, where the layout has them. */
    public TextView header;
    public View backToAppie;

    public LinearIconTextBinding(@NonNull LinearLayout rootLayout, @NonNull TextView subtitle, @NonNull ImageView image, @NonNull TextView price, TextView header, View backToAppie) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.backToAppie = backToAppie;
    }

    @NonNull
    public static LinearIconTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's own layout attributes are not applied until it
        // is attached. findViewById returns null for either optional view the layout lacks.
        LinearLayout root = (LinearLayout) inflater.inflate(com.eldevex.albertheijn.R.layout.linear_icon_text, null, false);
        return new LinearIconTextBinding(root, root.findViewById(com.eldevex.albertheijn.R.id.subtitle),
                root.findViewById(com.eldevex.albertheijn.R.id.image), root.findViewById(com.eldevex.albertheijn.R.id.price),
                root.findViewById(com.eldevex.albertheijn.R.id.header), root.findViewById(com.eldevex.albertheijn.R.id.back_to_appie));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
