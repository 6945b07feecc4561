package trackandtracebinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ah.appie.myorders.detail.lorvezo.progress.StepsProgressView;

/**
 * View binding of layout/track_and_trace_widget.xml, inflated into the order's track-and-trace card: the
 * card finds the views by their track_and_trace_component_* ids and builds this binding itself.
 */
public final class LorveZoWidgetBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView orderNumber;

    @NonNull
    public final TextView bottomMessage;

    @NonNull
    public final StepsProgressView progress;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    public LorveZoWidgetBinding(@NonNull View rootView, @NonNull TextView address, @NonNull TextView orderNumber, @NonNull TextView bottomMessage, @NonNull StepsProgressView progress, @NonNull TextView time, @NonNull TextView title) {
        this.rootView = rootView;
        this.address = address;
        this.orderNumber = orderNumber;
        this.bottomMessage = bottomMessage;
        this.progress = progress;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
