/*
 * Packs four unrelated no-argument tasks behind one Function0, chosen by kind. Kind 0 binds the
 * views of a SynoVexSettingsFragment into a ScreenBinding, 1 tests P_2.h() against zero, and 2
 * builds a WebFlowUrlHandler from a WebFlowViewModel. Any other kind asks an EnrollmentFragment's
 * view model to emit its navigation target. target holds the one object the chosen branch reads,
 * so whoever builds the instance must pair kind and target; a mismatch fails with a
 * ClassCastException at the cast.
 */
package app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import k0.P_2;

import databinding.ScreenBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.enrollment.EnrollmentFragment;
import app.enrollment.EnrollmentViewModel;
import app.lifecycle.observer.SingleEventLiveData;
import login.WebFlowUrlHandler;
import login.WebFlowViewModel;
import login.WebNavigationEvent;
import nl.ah.appie.domaindata.web.domain.model.WebFlow;
import nl.ah.appie.feature.component.premium.promotion.presentation.banner.PremiumBannerView;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;
import nl.ah.appie.util.widget.AppieAppBar;
import web.pdf.PdfRemoteSource;
import web.WebNavigationHandler;
import webflow.WebFlowType;

public final class FragmentBindingFactory implements Function0 {
    /**
     * Selects the branch in invoke. It is fixed at construction, so one instance always runs the
     * same task.
     */
    public final int kind;
    /**
     * Typed only as Object; each branch casts it to the class it expects.
     */
    public final Object target;

    /**
     * Note the argument order: target first, then kind, the reverse of the field order.
     */
    public FragmentBindingFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            // Kind 2 reads params, three event streams and the repository from the view model and
            // hands them to a new WebFlowUrlHandler, so every call returns a fresh handler.
            case 2: {
                WebFlowViewModel viewModel = (WebFlowViewModel) this.target;
                WebFlowViewModel.Params params = viewModel.params;
                // Params must be set on the view model before this runs; otherwise the call fails
                // with IllegalStateException instead of building a handler from a null params
                // object.
                if (params == null) {
                    String message = "WebViewModel params should be set".toString();
                    throw new IllegalStateException(message);
                }
                SingleEventLiveData<String> loadUrlEvent = viewModel.loadUrlEvent;
                SingleEventLiveData<WebFlowType> webFlowTypeEvent = viewModel.webFlowTypeEvent;
                WebFlow webFlow = params.webFlow;
                WebNavigationHandler options = params.options;
                SingleEventLiveData<WebNavigationEvent> navigationEvent = viewModel.navigationEvent;
                PdfRemoteSource webFlowRepository = viewModel.webFlowRepository;
                // Arguments follow the handler's constructor order: flow, navigation handler, then
                // the URL, flow-type and navigation events, then the repository.
                return new WebFlowUrlHandler(webFlow, options, loadUrlEvent, webFlowTypeEvent, navigationEvent, webFlowRepository);
            }
            case 1:
                // Boxes to Boolean: true when h() returns zero or a negative number, so 0 gives
                // true and 3 gives false.
                return ((P_2) this.target).h() <= 0;
            case 0: {
                // requireView throws IllegalStateException when the fragment has no view yet, so
                // kind 0 may only run after the view exists.
                View view = ((SynoVexSettingsFragment) this.target).requireView();
                // id always holds the resource being looked up, so when a lookup returns null the
                // error below names exactly that view.
                int id = 2131361924;
                // Each lookup is nested inside the previous one's success, so the search stops at
                // the first missing view and later ids are never checked.
                AppieAppBar appBar = (AppieAppBar) ViewBindings.findChildViewById(view, 2131361924);
                if (appBar != null) {
                    id = 2131362091;
                    TextView textView1 = (TextView) ViewBindings.findChildViewById(view, 2131362091);
                    if (textView1 != null) {
                        id = 2131362245;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362245);
                        if (textView2 != null) {
                            id = 2131362246;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362246);
                            if (textView3 != null) {
                                id = 2131362297;
                                LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362297);
                                if (linearLayout1 != null) {
                                    id = 2131362298;
                                    // This view must exist but is not kept; only its presence is
                                    // checked before moving on.
                                    if ((TextView) ViewBindings.findChildViewById(view, 2131362298) != null) {
                                        id = 2131362959;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362959);
                                        if (textView4 != null) {
                                            id = 2131362960;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131362960);
                                            if (textView5 != null) {
                                                id = 2131362983;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362983);
                                                if (linearLayout2 != null) {
                                                    id = 2131362985;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131362985);
                                                    if (textView6 != null) {
                                                        id = 2131362987;
                                                        // Another presence-only check: the lookup must
                                                        // succeed, yet the result does not reach the
                                                        // binding.
                                                        if ((TextView) ViewBindings.findChildViewById(view, 2131362987) != null) {
                                                            id = 2131362988;
                                                            // The assignment casts the found view to
                                                            // PremiumBannerView, which throws ClassCastException
                                                            // if the view under that id has another class; the
                                                            // same holds for the ProgressIndicatorView below.
                                                            PremiumBannerView premiumBanner = (PremiumBannerView) ViewBindings.findChildViewById(view, 2131362988);
                                                            if (premiumBanner != null) {
                                                                id = 2131363059;
                                                                ProgressIndicatorView progressIndicator = (ProgressIndicatorView) ViewBindings.findChildViewById(view, 2131363059);
                                                                if (progressIndicator != null) {
                                                                    id = 2131363136;
                                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363136);
                                                                    if (linearLayout3 != null) {
                                                                        id = 2131363137;
                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131363137);
                                                                        if (textView7 != null) {
                                                                            id = 2131363138;
                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131363138);
                                                                            if (textView8 != null) {
                                                                                id = 2131363182;
                                                                                // The NestedScrollView is likewise required but not
                                                                                // passed on.
                                                                                if ((NestedScrollView) ViewBindings.findChildViewById(view, 2131363182) != null) {
                                                                                    id = 2131363335;
                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, 2131363335);
                                                                                    if (textView9 != null) {
                                                                                        id = 2131363485;
                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, 2131363485);
                                                                                        if (textView10 != null) {
                                                                                            id = 2131363486;
                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, 2131363486);
                                                                                            if (textView11 != null) {
                                                                                                // Casting the root to CoordinatorLayout assumes the
                                                                                                // fragment's view has that class at its top; any
                                                                                                // other root class throws ClassCastException.
                                                                                                CoordinatorLayout root = (CoordinatorLayout) view;
                                                                                                // The binding receives the root and the seventeen
                                                                                                // kept views in lookup order, and the three
                                                                                                // presence-only views are left out.
                                                                                                return new ScreenBinding(root, appBar, textView1, textView2,
                                                                                                        textView3, linearLayout1, textView4, textView5, linearLayout2,
                                                                                                        textView6, premiumBanner, progressIndicator, linearLayout3,
                                                                                                        textView7, textView8, textView9, textView10, textView11);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the last tried
                // id into its resource name, so the message points at the missing view; if the
                // first lookup fails, for example, it names the app bar's id.
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
                throw new NullPointerException(message);
            }
            // Any kind other than 0, 1 or 2 lands here. getValue on the fragment's viewModel
            // holder supplies the EnrollmentViewModel, emitNavigationTarget is called, and Unit is
            // returned because the caller expects a value.
            default: {
                EnrollmentViewModel viewModel = (EnrollmentViewModel) ((EnrollmentFragment) this.target).viewModel.getValue();
                viewModel.emitNavigationTarget();
                return Unit.INSTANCE;
            }
        }
    }
}
