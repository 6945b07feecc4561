/*
 * Lazily produces one of three values chosen by kind, casting source to match. Kind 0 draws a
 * random Float from an IntRange, kind 1 binds the required child views of a
 * TermsAndConditionsFragment's root view into a LayoutBinding, and any other value parses the
 * CacheControl of a request's headers. A caller must pair kind with the right source type or the
 * cast throws.
 */
package app.scratch2;

import androidx.viewbinding.ViewBindings;
import databinding.ItemBinding;
import databinding.LayoutBinding;
import onboarding.TermsAndConditionsFragment;
import network.RequestHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

import okhttp3.CacheControl;
import okhttp3.Headers;

public final class ValueProviderLambda implements Function0 {
    public final int kind;
    public final Object source;

    public ValueProviderLambda(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                IntRange intRange = (IntRange) this.source;
                int start = intRange.getFirst();
                Float angle = 0.0f;
                // If either end of the range is negative, draw again until a negative angle
                // comes up. When both ends are non-negative, the result is 0.
                if (start < 0 || intRange.getLast() < 0) {
                    // Draw until the angle is negative
                    do {
                        angle = Float.valueOf(ScratchCardAngles.randomAngle(intRange));
                    } while (angle.floatValue() >= 0.0f);
                } else {
                    angle = Float.valueOf(0.0f);
                }
                return angle;
            case 1:
                TermsAndConditionsFragment.Companion fragmentCompanion = TermsAndConditionsFragment.Companion;
                // requireView throws if the fragment has no view, so this branch only works once
                // the view exists.
                View view = ((TermsAndConditionsFragment) this.source).requireView();
                // Tracks which required ID was missing so the exception can name it. It starts at
                // the first child looked up, which covers the case where that one is absent.
                int curIdentifier = 2131362892;
                View itemView = ViewBindings.findChildViewById(view, 2131362892);
                if (itemView != null) {
                    ItemBinding itemBinding = ItemBinding.bind(itemView);
                    TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131363372);
                    if (firstText != null) {
                        TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131363373);
                        if (secondText != null) {
                            // The root view is cast to LinearLayout, so a root of another type
                            // throws ClassCastException here.
                            return new LayoutBinding((LinearLayout) view, itemBinding, firstText, secondText);
                        }
                        // Reached only when the first two views were found and the last is
                        // missing, so the error names that ID.
                        curIdentifier = 2131363373;
                    } else {
                        curIdentifier = 2131363372;
                    }
                }
                // Every missing view ends here: the ID's resource name is looked up and carried by
                // a NullPointerException, so a partly filled binding is never returned.
                String resourceName = view.getResources().getResourceName(curIdentifier);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                CacheControl.Companion cacheCompanion = CacheControl.Companion;
                Headers headers = ((RequestHolder) this.source).headers;
                cacheCompanion.getClass();
                // Builds the cache directives from all stored request headers.
                return CacheControl.Companion.parse(headers);
        }
    }
}
