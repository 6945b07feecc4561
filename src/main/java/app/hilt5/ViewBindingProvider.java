/*
 * Function0 that does one of two jobs, chosen by kind. Kind 0 builds a ProgressLayoutBinding for a
 * MemberErrorFixerFragment by looking up required children of its root view in a fixed order. It
 * throws NullPointerException naming the first id it cannot find. Every other kind takes a
 * ScratchedOfferSegmentViewModel, derives a StateFlow from its uiState through k_2.b, hands a new
 * RefreshCollector and the view model's scope to qj.h_2.c, and returns the flow.
 */
package app.hilt5;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;

import app.ui.progress.ProgressLayoutBinding;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.functions.Function0;

import com.eldevex.albertheijn.R;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

import Xr.RefreshCollector;
import Xr.ScratchedOfferSegmentViewModel;

import tj.k_2;
import kotlinx.coroutines.flow.StateFlow;

public final class ViewBindingProvider implements Function0 {
    /**
     * Kind 0 expects target to be a MemberErrorFixerFragment, and every other kind expects a
     * ScratchedOfferSegmentViewModel; a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ViewBindingProvider(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MemberErrorFixerFragment.Factory factory = MemberErrorFixerFragment.Companion;
                // requireView throws IllegalStateException when the fragment has no view yet, so
                // kind 0 may only run after the view exists.
                View requireView = ((MemberErrorFixerFragment) this.target).requireView();
                // i is set to each id just before that id is looked up, so the throw below names
                // the first missing view. For example, if image is absent, i still holds
                // R.id.image when the chain falls through.
                int i = R.id.accentBar;
                // accentBar and contentContainer are only checked for presence; the binding keeps
                // neither of them.
                if ((AppBarLayout) ViewBindings.findChildViewById(requireView, R.id.accentBar) != null) {
                    i = R.id.contentContainer;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(requireView, R.id.contentContainer) != null) {
                        i = R.id.image;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(requireView, R.id.image);
                        if (imageView != null) {
                            i = R.id.primaryButton;
                            Button button = (Button) ViewBindings.findChildViewById(requireView, R.id.primaryButton);
                            if (button != null) {
                                i = R.id.secondaryButton;
                                Button button2 = (Button) ViewBindings.findChildViewById(requireView, R.id.secondaryButton);
                                if (button2 != null) {
                                    i = R.id.title;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(requireView, R.id.title);
                                    if (textView != null) {
                                        i = R.id.text;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(requireView, R.id.text);
                                        if (textView2 != null) {
                                            i = R.id.uIkitLoadingSpinner;
                                            ProgressIndicatorView progressIndicatorView = (ProgressIndicatorView) ViewBindings.findChildViewById(requireView, R.id.uIkitLoadingSpinner);
                                            if (progressIndicatorView != null) {
                                                i = R.id.uiKitToolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(requireView, R.id.uiKitToolbar);
                                                if (toolbar != null) {
                                                    // The root view is cast to ConstraintLayout, so a
                                                    // layout with another root type throws
                                                    // ClassCastException here.
                                                    return new ProgressLayoutBinding((ConstraintLayout) requireView, imageView, button, button2, textView, textView2, progressIndicatorView, toolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName returns the full resource name, package and type included, which
                // makes the message identify the missing view exactly.
                throw new NullPointerException("Missing required view with ID: ".concat(requireView.getResources().getResourceName(i)));
            default:
                ScratchedOfferSegmentViewModel scratchedOfferSegmentViewModel = (ScratchedOfferSegmentViewModel) this.target;
                StateFlow stateFlow = k_2.b(scratchedOfferSegmentViewModel.uiState);
                // Each invoke of this kind creates a new RefreshCollector and hands it over, so
                // calling invoke twice does this twice.
                qj.h_2.c(ViewModelKt.getViewModelScope(scratchedOfferSegmentViewModel), null, null, new RefreshCollector(scratchedOfferSegmentViewModel, null), 3);
                // The flow is derived before the collector is handed over, and that derived flow
                // is what the caller receives.
                return stateFlow;
        }
    }
}
