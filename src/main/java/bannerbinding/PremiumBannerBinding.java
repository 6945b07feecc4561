package bannerbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/premium_banner: the premium banner's title, chevron and close button, merged into the
 * PremiumBannerView that inflates it.
 */
public final class PremiumBannerBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView chevron;
    @NonNull
    public final ImageView closeButton;

    private PremiumBannerBinding(@NonNull View rootView, @NonNull TextView title, @NonNull ImageView chevron, @NonNull ImageView closeButton) {
        this.rootView = rootView;
        this.title = title;
        this.chevron = chevron;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the merge layout into the parent, which is its root. */
    @NonNull
    public static PremiumBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.premium_banner, parent);
        return bind(parent);
    }

    @NonNull
    public static PremiumBannerBinding bind(@NonNull View rootView) {
        return new PremiumBannerBinding(rootView, rootView.findViewById(R.id.title), rootView.findViewById(R.id.chevron),
                rootView.findViewById(R.id.close_button));
    }
}
