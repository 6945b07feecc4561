package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import nl.ah.appie.product.details.ui.view.almerex.AlmeRexView;

/**
 * Binding that wraps one AlmeRexView inside a LinearLayoutCompat root. getRoot returns the
 * wrapper, not the date view.
 */
public final class AlmeRexBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final AlmeRexView almeRexView;

    public AlmeRexBinding(@NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull AlmeRexView almeRexView) {
        this.rootView = linearLayoutCompat;
        this.almeRexView = almeRexView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
