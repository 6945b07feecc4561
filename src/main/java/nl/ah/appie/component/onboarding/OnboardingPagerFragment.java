/*
 * Hosts a paged onboarding flow whose pages, toolbar style, button layout and texts come from an
 * OnboardingPagerConfig passed in the fragment arguments. onViewCreated reads that config, sets up
 * the toolbar, gives the ViewPager an adapter over the config's pages, inflates the button row
 * from a ViewStub and then shows the saved page. Each page change goes through PageChangeListener,
 * which records currentPageIndex and calls showPage; showPage notifies the activity and relabels
 * the buttons through bindPageButtons. Methods that read onboardingPagerConfig or buttonsBinding
 * throw until onViewCreated has assigned them.
 */
package nl.ah.appie.component.onboarding;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.evernote.android.state.State;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.eldevex.albertheijn.R;
import com.rd.PageIndicatorView;

import d3.p.c.f_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import app.base.core.extensions.ActivityHelper;
import app.base.core.component.onboarding.ButtonTextPageItem;
import app.base.core.component.onboarding.ButtonsInflateListener;
import app.base.core.component.onboarding.LastPageItem;
import app.base.core.component.onboarding.ItemWrapper;
import app.base.core.component.onboarding.OnPageShownListener;
import app.base.core.component.onboarding.OnboardingButtonsBinding;
import app.base.core.component.onboarding.OnboardingPagerAdapter;
import app.base.core.component.onboarding.OnboardingPagerConfig;
import app.base.core.component.onboarding.PagerItem;
import app.base.core.component.onboarding.PrimaryClickListener;
import app.base.core.component.onboarding.SecondaryClickListener;
import app.base.core.component.onboarding.databinding.OnboardingBinding;
import unnamed.NavClickListener;

import z2.b.c.a;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class OnboardingPagerFragment extends Fragment {

    /**
     * Assigned once in the static initializer from the Kotlin class object of
     * OnboardingPagerConfig.
     */
    public static final String configKey;
    /**
     * Built once in the static initializer; its newInstance builds a fragment whose arguments
     * carry the config that onViewCreated expects.
     */
    public static final Factory Companion;

    /**
     * Null until the button ViewStub is inflated in onViewCreated. Nothing in this class assigns
     * it, so it must be set during that inflation. Every reader throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public OnboardingButtonsBinding buttonsBinding;
    /**
     * Read from the arguments at the start of onViewCreated. Before that, getPages, showPage and
     * bindPageButtons throw UninitializedPropertyAccessException rather than returning null.
     */
    public OnboardingPagerConfig onboardingPagerConfig;
    /**
     * Created by ActivityHelper.viewBinding with BindingProvider as the factory; getBinding reads
     * it through propertyDelegates[0].
     */
    public final ReadOnlyProperty bindingProperty;
    /**
     * The page to show when the view is created. PageChangeListener updates it on each page
     * change, and OnboardingPagerFragment$$StateSaver writes it to and reads it from the
     * saved-state Bundle. On a fresh fragment it is 0, the int default.
     */
    @State
    public int currentPageIndex;

    /**
     * One listener instance for the fragment's lifetime, handed to the ViewPager on each
     * onViewCreated.
     */
    public final PageChangeListener pageChangeListener;

    /**
     * Passing the layout ID to the Fragment constructor makes the fragment inflate
     * onboarding_pager_fragment itself, so no onCreateView override is needed.
     */
    public OnboardingPagerFragment() {
        super(R.layout.onboarding_pager_fragment);
        // Binds the views of the fragment layout, failing on the first required view that is missing
        final class BindingProvider extends Lambda<OnboardingBinding> implements Function0<OnboardingBinding> {
            BindingProvider() {
                super(0);
            }

            /**
             * missingId is advanced before each lookup, so when a lookup returns null the nested
             * ifs fall through with missingId naming that view. For example, if the toolbar is
             * absent, missingId is R.id.toolbar and the exception below names it. requireView
             * throws if the fragment has no view.
             */
            @Override
            public OnboardingBinding invoke() {
                View view = OnboardingPagerFragment.this.requireView();
                int missingId = R.id.app_bar_layout;
                AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
                if (appBarLayout != null) {
                    missingId = R.id.buttons_view_stub;
                    ViewStub buttonsViewStub = (ViewStub) view.findViewById(R.id.buttons_view_stub);
                    if (buttonsViewStub != null) {
                        missingId = R.id.divider_bottom;
                        View dividerBottom = view.findViewById(R.id.divider_bottom);
                        if (dividerBottom != null) {
                            missingId = R.id.onboarding_content_container;
                            ConstraintLayout contentContainer = (ConstraintLayout) view.findViewById(R.id.onboarding_content_container);
                            if (contentContainer != null) {
                                missingId = R.id.onboarding_viewpager;
                                ViewPager onboardingViewpager = (ViewPager) view.findViewById(R.id.onboarding_viewpager);
                                if (onboardingViewpager != null) {
                                    missingId = R.id.page_indicator_view;
                                    PageIndicatorView pageIndicatorView = (PageIndicatorView) view.findViewById(R.id.page_indicator_view);
                                    if (pageIndicatorView != null) {
                                        missingId = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
                                        if (toolbar != null) {
                                            missingId = R.id.toolbar_text;
                                            TextView toolbarText = (TextView) view.findViewById(R.id.toolbar_text);
                                            if (toolbarText != null) {
                                                return new OnboardingBinding((CoordinatorLayout) view, appBarLayout, buttonsViewStub,
                                                        dividerBottom, contentContainer, onboardingViewpager, pageIndicatorView,
                                                        toolbar, toolbarText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.bindingProperty = ActivityHelper.viewBinding(this, new BindingProvider());
        this.pageChangeListener = new PageChangeListener();
    }

    /**
     * Valid only while the fragment has a view, since the provider calls requireView.
     */
    public final OnboardingBinding getBinding() {
        return (OnboardingBinding) this.bindingProperty.getValue(this, propertyDelegates[0]);
    }

    /**
     * Reads the pager's current item and passes that plus one, with true, to w; from item 2 the
     * target is 3.
     */
    public final void goToNextPage() {
        getBinding().onboardingViewpager.w(getBinding().onboardingViewpager.getCurrentItem() + 1, true);
    }

    /**
     * Throws UninitializedPropertyAccessException before onViewCreated has read the config;
     * otherwise it returns the config's own list.
     */
    public final List<PagerItem> getPages() {
        OnboardingPagerConfig onboardingPagerConfig = this.onboardingPagerConfig;
        if (onboardingPagerConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onboardingPagerConfig");
            throw null;
        }
        return onboardingPagerConfig.pages;
    }

    /**
     * Called for the restored page at the end of onViewCreated and for every page change through
     * PageChangeListener. position indexes the config's pages list, so it must lie between 0 and
     * size minus 1, or get throws IndexOutOfBoundsException.
     */
    public final void showPage(int position) {
        OnboardingPagerConfig onboardingPagerConfig = this.onboardingPagerConfig;
        if (onboardingPagerConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onboardingPagerConfig");
            throw null;
        }
        PagerItem item = onboardingPagerConfig.pages.get(position);
        FragmentActivity requireActivity = requireActivity();
        // The host activity is told only if it implements OnPageShownListener; any other activity
        // becomes null and is skipped.
        if (!(requireActivity instanceof OnPageShownListener)) requireActivity = null;
        OnPageShownListener onPageShownListener = (OnPageShownListener)requireActivity;
        if (onPageShownListener != null) onPageShownListener.onPageShown(position, item);
        bindPageButtons(item);
    }

    /**
     * Chooses the labels and the secondary button's visibility by the item's type, checked in this
     * order: LastPageItem, ButtonTextPageItem, ItemWrapper. Any other PagerItem throws
     * NoWhenBranchMatchedException. Each branch fills secondaryView and visibility, which are
     * applied once at the end.
     */
    public final void bindPageButtons(PagerItem currentItem) {
        View secondaryView;
        int visibility;
        // Last page: both labels come from the config, not from the item, and the secondary button
        // is shown with 0, View.VISIBLE.
        if (currentItem instanceof LastPageItem) {
            OnboardingButtonsBinding onboardingButtonsBinding = this.buttonsBinding;
            if (onboardingButtonsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonsBinding");
                throw null;
            }
            Button primaryButton = onboardingButtonsBinding.primaryButton;
            OnboardingPagerConfig onboardingPagerConfig = this.onboardingPagerConfig;
            if (onboardingPagerConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onboardingPagerConfig");
                throw null;
            }
            primaryButton.setText(onboardingPagerConfig.primaryButtonText);
            OnboardingButtonsBinding onboardingButtonsBinding2 = this.buttonsBinding;
            if (onboardingButtonsBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonsBinding");
                throw null;
            }
            Button secondaryButton = onboardingButtonsBinding2.secondaryButton;
            OnboardingPagerConfig onboardingPagerConfig2 = this.onboardingPagerConfig;
            if (onboardingPagerConfig2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onboardingPagerConfig");
                throw null;
            }
            secondaryButton.setText(onboardingPagerConfig2.secondaryButtonText);
            OnboardingButtonsBinding onboardingButtonsBinding3 = this.buttonsBinding;
            if (onboardingButtonsBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonsBinding");
                throw null;
            }
            secondaryView = onboardingButtonsBinding3.secondaryButton;
            visibility = 0;
        } else {
            if (!(currentItem instanceof ButtonTextPageItem)) {
                if (!(currentItem instanceof ItemWrapper)) {
                    throw new NoWhenBranchMatchedException();
                }
                // A wrapper is unwrapped recursively, so nested wrappers resolve to the innermost
                // non-wrapper item. The early return skips the shared visibility step, which the
                // recursive call has already done.
                bindPageButtons(((ItemWrapper) currentItem).wrapped);
                return;
            }
            OnboardingButtonsBinding onboardingButtonsBinding = this.buttonsBinding;
            if (onboardingButtonsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonsBinding");
                throw null;
            }
            // Ordinary page: the item supplies the primary label, and the secondary button is
            // hidden with 8, View.GONE, so it takes no layout space.
            onboardingButtonsBinding.primaryButton.setText(((ButtonTextPageItem) currentItem).text);
            OnboardingButtonsBinding onboardingButtonsBinding2 = this.buttonsBinding;
            if (onboardingButtonsBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonsBinding");
                throw null;
            }
            secondaryView = onboardingButtonsBinding2.secondaryButton;
            visibility = 8;
        }
        secondaryView.setVisibility(visibility);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Reads the config under the same key that Factory.newInstance writes; every later step
        // here depends on it.
        this.onboardingPagerConfig = (OnboardingPagerConfig) ActivityHelper.getParcelableArgument(this, "arg_pager_config");
        final Toolbar toolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        final a actionBar;
        actionBar = ActivityHelper.setupToolbar(this, toolbar);
        actionBar.r(null);
        OnboardingPagerConfig onboardingPagerConfig = this.onboardingPagerConfig;
        if (onboardingPagerConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onboardingPagerConfig");
            throw null;
        }
        // Toolbar cases: a page that is not closable and has no title (titleResId -1) gets
        // actionBar.n(true) and listener 0. A closable page gets the close icon and listener 1. A
        // page with a title gets the text and listener 2 on it. A closable page with a title gets
        // both; a non-closable page with a title gets only the title listener.
        if (!onboardingPagerConfig.closable && onboardingPagerConfig.titleResId == -1) {
            actionBar.n(true);
            getBinding().toolbar.setNavigationOnClickListener(new NavClickListener(0, this));
        }
        OnboardingPagerConfig onboardingPagerConfig2 = this.onboardingPagerConfig;
        if (onboardingPagerConfig2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onboardingPagerConfig");
            throw null;
        }
        if (onboardingPagerConfig2.closable) {
            getBinding().toolbar.setNavigationIcon(R.drawable.ic_close);
            getBinding().toolbar.setNavigationOnClickListener(new NavClickListener(1, this));
        }
        OnboardingPagerConfig onboardingPagerConfig3 = this.onboardingPagerConfig;
        if (onboardingPagerConfig3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onboardingPagerConfig");
            throw null;
        }
        // -1 means no title; any other value is passed to setText as a string resource ID.
        if (onboardingPagerConfig3.titleResId != -1) {
            TextView toolbarText = getBinding().toolbarText;
            OnboardingPagerConfig onboardingPagerConfig4 = this.onboardingPagerConfig;
            if (onboardingPagerConfig4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onboardingPagerConfig");
                throw null;
            }
            toolbarText.setText(onboardingPagerConfig4.titleResId);
            getBinding().toolbarText.setOnClickListener(new NavClickListener(2, this));
        }
        getBinding().onboardingViewpager.b(pageChangeListener);
        final ViewPager onboardingViewpager = getBinding().onboardingViewpager;
        Intrinsics.checkNotNullExpressionValue(onboardingViewpager, "binding.onboardingViewpager");
        final FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        final List<PagerItem> pages = getPages();
        // Using the child fragment manager makes the page fragments children of this fragment,
        // bound to its lifecycle. The adapter is given the list from getPages.
        onboardingViewpager.setAdapter(new OnboardingPagerAdapter(childFragmentManager, pages));

        // The inflate listener is set before inflate() runs, because buttonsBinding is read right
        // after inflation and nothing else here assigns it.
        getBinding().buttonsViewStub.setOnInflateListener(new ButtonsInflateListener(this));
        final ViewStub viewStub = getBinding().buttonsViewStub;
        OnboardingPagerConfig onboardingPagerConfig5 = this.onboardingPagerConfig;
        if (onboardingPagerConfig5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onboardingPagerConfig");
            throw null;
        }
        viewStub.setLayoutResource(onboardingPagerConfig5.verticalButtons ? R.layout.vertical_buttons : R.layout.horizontal_buttons);
        // A ViewStub can be inflated only once, after which it leaves the hierarchy, so this works
        // only on a freshly created view.
        viewStub.inflate();

        OnboardingButtonsBinding onboardingButtonsBinding = this.buttonsBinding;
        if (onboardingButtonsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonsBinding");
            throw null;
        }
        onboardingButtonsBinding.primaryButton.setOnClickListener(new PrimaryClickListener(this));
        OnboardingButtonsBinding onboardingButtonsBinding2 = this.buttonsBinding;
        if (onboardingButtonsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonsBinding");
            throw null;
        }
        MaterialButton secondaryButton = onboardingButtonsBinding2.secondaryButton;
        OnboardingPagerConfig onboardingPagerConfig6 = this.onboardingPagerConfig;
        if (onboardingPagerConfig6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onboardingPagerConfig");
            throw null;
        }
        // With strokeEnabled, the button keeps the stroke width it already has from its layout;
        // otherwise the width is set to 0, which removes the outline.
        secondaryButton.setStrokeWidth(onboardingPagerConfig6.strokeEnabled ? secondaryButton.getStrokeWidth() : 0);
        OnboardingButtonsBinding onboardingButtonsBinding3 = this.buttonsBinding;
        if (onboardingButtonsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonsBinding");
            throw null;
        }
        onboardingButtonsBinding3.secondaryButton.setOnClickListener(new SecondaryClickListener(this));
        final View dividerBottom = getBinding().dividerBottom;
        Intrinsics.checkNotNullExpressionValue(dividerBottom, "binding.dividerBottom");
        OnboardingPagerConfig onboardingPagerConfig7 = this.onboardingPagerConfig;
        if (onboardingPagerConfig7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onboardingPagerConfig");
            throw null;
        }
        dividerBottom.setVisibility(onboardingPagerConfig7.dividerVisible ? 0 : 8);
        // Hands the saved index and false to the pager's w. On a fresh fragment the index is 0;
        // after a restore it is the page StateSaver put back.
        getBinding().onboardingViewpager.w(this.currentPageIndex, false);
        // showPage runs directly for that index, so the activity callback and the button labels
        // match the starting page; buttonsBinding is set by now.
        showPage(this.currentPageIndex);
    }

    /**
     * As a non-static inner class, it holds the fragment that created it and writes straight into
     * its fields.
     */
    public final class PageChangeListener extends ViewPager.l {

        PageChangeListener() {
            super();
        }

        /**
         * Stores the position first, so the value StateSaver saves is the page most recently
         * handed in here. It then notifies the activity and relabels the buttons through showPage.
         */
        @Override
        public void d(int position) {
            OnboardingPagerFragment.this.currentPageIndex = position;
            OnboardingPagerFragment.this.showPage(position);
        }
    }

    public static final class Factory {

        public Factory(DefaultConstructorMarker marker) {
        }

        public final OnboardingPagerFragment newInstance(OnboardingPagerConfig onboardingPagerConfig) {
            Intrinsics.checkNotNullParameter(onboardingPagerConfig, "onboardingPagerConfig");

            final OnboardingPagerFragment onboardingPagerFragment = new OnboardingPagerFragment();
            final Bundle arguments = new Bundle();
            // Stored under arg_pager_config, the key onViewCreated reads back; fragment arguments
            // survive re-creation, so the config does too.
            arguments.putParcelable("arg_pager_config", onboardingPagerConfig);
            onboardingPagerFragment.setArguments(arguments);
            return onboardingPagerFragment;
        }
    }
    public static final KProperty[] propertyDelegates;

    static {
        KProperty[] delegates = new KProperty[1];
        // Property reference for binding that getBinding passes to bindingProperty.getValue; it is
        // the only entry of propertyDelegates.
        PropertyReference1Impl bindingReference = new PropertyReference1Impl(OnboardingPagerFragment.class, "binding", "getBinding()Lnl/ah/appie/component/onboarding/databinding/OnboardingPagerFragmentBinding;", 0);
        delegates[0] = bindingReference;
        propertyDelegates = delegates;
        Companion = new Factory(null);
        f_2 configClass = (f_2) Reflection.getOrCreateKotlinClass(OnboardingPagerConfig.class);
        final String string = configClass.c();
        // Throws if c() returned null, which makes loading this class fail.
        Intrinsics.checkNotNull(string);
        configKey = string;
    }
}
