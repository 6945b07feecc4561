/*
 * Inflates the carousel layout and holds its root and five child views as final fields, built once
 * by the static inflate method through the private constructor. Inflation always happens without
 * attaching, and the root is added to the parent afterwards only when asked, so the binding is
 * built the same way in both cases.
 */
package carouselbinding;

import com.eldevex.albertheijn.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of res/layout/carousel.xml, the home feed's marketing-carousel card.
 */
public final class CarouselBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout marketingCarouselContainer;
    @NonNull
    public final View marketingCarouselBackground;
    @NonNull
    public final ImageView marketingCarouselLargeImage;
    @NonNull
    public final ImageView marketingCarouselSmallImage;
    @NonNull
    public final TextView marketingCarouselTitle;

    /**
     * Private, so instances come only from inflate, which supplies each view.
     */
    private CarouselBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout marketingCarouselContainer,
            @NonNull View marketingCarouselBackground, @NonNull ImageView marketingCarouselLargeImage,
            @NonNull ImageView marketingCarouselSmallImage, @NonNull TextView marketingCarouselTitle) {
        this.rootView = rootView;
        this.marketingCarouselContainer = marketingCarouselContainer;
        this.marketingCarouselBackground = marketingCarouselBackground;
        this.marketingCarouselLargeImage = marketingCarouselLargeImage;
        this.marketingCarouselSmallImage = marketingCarouselSmallImage;
        this.marketingCarouselTitle = marketingCarouselTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarouselBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false still applies the parent's layout params while returning the inflated root
        // itself rather than the parent.
        View root = inflater.inflate(R.layout.carousel, parent, false);
        // With attachToParent true, a null parent makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        // The casts and non-null fields assume the layout's root is a FrameLayout and that each id
        // is present, since findViewById returns null for a missing id.
        return new CarouselBinding((FrameLayout) root,
                root.findViewById(R.id.marketing_carousel_container),
                root.findViewById(R.id.marketing_carousel_background),
                root.findViewById(R.id.marketing_carousel_large_image),
                root.findViewById(R.id.marketing_carousel_small_image),
                root.findViewById(R.id.marketing_carousel_title));
    }
}
