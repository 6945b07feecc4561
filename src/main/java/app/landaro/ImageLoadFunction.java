/*
 * Kotlin two-argument function that takes two integers, asks the image source for a URL of that
 * size and loads it into the card view's image with Glide, returning Unit. Most of the body
 * chooses a request manager scoped to where the view lives. It uses the application context off
 * the main thread or when no activity is found, and the hosting fragment when the view sits inside
 * one. Otherwise it uses the FragmentActivity. The retriever's shared view-to-fragment map is
 * filled and cleared around that lookup.
 */
package app.landaro;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.collection.CompactMap;
import app.imagemanager.ManagerRetriever;
import app.imageoptions.ImageOptions;
import app.imageutil.Checks;
import app.imageutil.LooperUtil;
import image.source.ImageSource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageLoadFunction implements Function2 {
    public final ImageSource.Urls imageProvider;
    public final LandaRoCardView imageView;

    public ImageLoadFunction(ImageSource.Urls imageProvider, LandaRoCardView imageView) {
        this.imageProvider = imageProvider;
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Both arguments must be Integer; another type throws ClassCastException and null throws
        // NullPointerException on unboxing.
        int p1 = (Integer)arg1;
        int p2 = (Integer)arg2;
        // The two sizes go to forSize in argument order, so invoke(300, 200) requests forSize(300,
        // 200).
        ImageSource.Url glideUrl = this.imageProvider.forSize(p1, p2);
        LandaRoCardView view = this.imageView;
        Context context = view.getContext();
        Checks.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        ManagerRetriever retriever = com.bumptech.glide.b_2.a(context).e;
        retriever.getClass();
        char[] hexChars = LooperUtil.HEX_CHARS;
        com.bumptech.glide.l_2 requestManager;
        // Off the main thread only the application context can be used.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread only the application context can be used.
            requestManager = retriever.forContext(view.getContext().getApplicationContext());
        } else {
            Checks.checkNotNull(view.getContext(), "Unable to obtain a request manager for a view without a Context");
            Activity activity = ManagerRetriever.findActivity(view.getContext());
            if (activity == null) {
                requestManager = retriever.forContext(view.getContext().getApplicationContext());
            } else if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                // The map is shared on the retriever, so it is cleared before filling and again
                // after use, leaving no stale entries or fragment references behind.
                CompactMap<View, Fragment> tmpFragmentMap = retriever.viewFragmentMap;
                tmpFragmentMap.clear();
                // Fills the map with the support fragment manager's fragments, keyed by their
                // views.
                ManagerRetriever.collectFragmentViews((List) fragmentActivity.getSupportFragmentManager().c.f(), tmpFragmentMap);
                View content = fragmentActivity.findViewById(android.R.id.content);
                Fragment result = null;
                // Walk up the view tree to find the fragment that hosts the view.
                for (View current = view; !current.equals(content); current = (View) current.getParent()) {
                    result = tmpFragmentMap.get(current);
                    if (result != null || !(current.getParent() instanceof View)) {
                        break;
                    }
                }
                tmpFragmentMap.clear();
                // No hosting fragment found means the request is scoped to the whole activity.
                requestManager = result != null ? retriever.forFragment(result) : retriever.forActivity(fragmentActivity);
            } else {
                requestManager = retriever.forContext(view.getContext().getApplicationContext());
            }
        }

        // The sized URL, default image options with a fallback drawable resource, and the card's
        // image view go through the chained request calls.
        requestManager.k(glideUrl.url).a(((ImageOptions) new ImageOptions().defaults()).fallback(2131232939)).E(view.binding.image);
        return Unit.INSTANCE;
    }
}
