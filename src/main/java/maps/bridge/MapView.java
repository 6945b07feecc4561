/*
 * Clickable FrameLayout that builds a MapViewPresenter for itself at construction. The
 * constructors differ only in the GoogleMapOptions handed over: null for a bare Context, options
 * parsed from XML attributes when an AttributeSet is given, or the caller's options directly.
 */
package maps.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMapOptions;

public final class MapView extends FrameLayout {
    public final MapViewPresenter presenter;

    public MapView(@NonNull Context context) {
        super(context);
        this.presenter = new MapViewPresenter(this, context, null);
        // Every constructor ends this way, so a new view consumes touches instead of passing them
        // through.
        setClickable(true);
    }

    public MapView(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.presenter = new MapViewPresenter(this, context, GoogleMapOptions.createFromAttributes(context, attributeSet));
        setClickable(true);
    }

    public MapView(@NonNull Context context, @NonNull AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.presenter = new MapViewPresenter(this, context, GoogleMapOptions.createFromAttributes(context, attributeSet));
        setClickable(true);
    }

    public MapView(@NonNull Context context, GoogleMapOptions googleMapOptions) {
        super(context);
        this.presenter = new MapViewPresenter(this, context, googleMapOptions);
        setClickable(true);
    }
}
