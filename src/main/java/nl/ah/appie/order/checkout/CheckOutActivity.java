package nl.ah.appie.order.checkout;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.evernote.android.state.State;

import kotlin.Unit;
import d3.n.f_2;
import d3.p.c.k;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import kotlin.NoWhenBranchMatchedException;

import nl.ah.appie.analytics.AnalyticsTracker;
import nl.ah.appie.component.totalprice.BaseButtonBarView;
import nl.ah.appie.component.totalprice.ButtonBarPrice;
import nl.ah.appie.core.base.EnrollmentRepository;
import nl.ah.appie.core.base.activity.BaseActivity;
import nl.ah.appie.di.AppComponent;
import nl.ah.appie.di.analytics.AnalyticsClient;
import nl.ah.appie.dto.legacy.OrderReceiptDataType;
import nl.ah.appie.helper.ActivityHelper;
import nl.ah.appie.list.ListChangeListener;
import nl.ah.appie.list.store.OrderStore;
import nl.ah.appie.listlogic.order.OrderList;
import nl.ah.appie.member.MemberRepository;
import nl.ah.appie.order.ReceiptPriceMapper;
import nl.ah.appie.order.mode.OrderModeHelper;
import nl.ah.appie.ordering.databinding.CheckOutActivityBinding;
import nl.ah.appie.repository.CheckoutRepository;
import nl.ah.appie.tracking.checkout.CheckOutEventFactory;
import nl.ah.appie.tracking.checkout.CheckOutTracker;
import nl.ah.appie.util.SpannableUtils;
import nl.ah.appie.util.coroutines.AppCoroutineScope;
import nl.ah.appie.util.dispatchers.CoroutineDispatchers;
import nl.ah.appie.util.livedata.SafeMutableLiveData;
import nl.ah.appie.util.transition.FragmentTransitions;
import nl.ah.appie.util.viewmodel.DefaultViewModel;
import nl.ah.appie.util.viewmodel.DefaultViewModel_Factory;
import nl.ah.appie.util.viewmodel.ViewModelFactory;

import q1.a.d0;

import unnamed.CheckOutFragmentFactory;

import z2.i.k.n;
import z2.i.k.u;
import z2.p.n0;
import z2.p.y;

/**
 * Hosts the checkout flow: one fragment per step in fragment_container, a shared price button bar,
 * and closing or finishing driven by the view model's state.
 */
public final class CheckOutActivity extends BaseActivity implements ListChangeListener, d0 {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Restored by the state saver so the enter animation plays only on the first creation, not
     * after a configuration change or process restore.
     */
    @State
    public boolean activityShownBefore;
    public CheckOutTracker checkOutTracker;
    public OrderModeHelper orderModeHelper;
    public CheckoutRepository checkoutRepository;
    public n0 viewModelFactory;
    public boolean orderCompleted;
    public BaseButtonBarView priceButtonView;
    /**
     * Inflated lazily on first getBinding(); onCreate calls it before setContentView, so the
     * binding exists before any view is used.
     */
    public final d3.b binding = h1.i.f.a.a.D0(d3.c.NONE, new BindingInflater(this));
    public final d3.b viewModel;

    public CheckOutActivity() {
        super(0, 1);
        final class ViewModelFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0<n0> {
            public ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public n0 a() {
                // Assigned in onCreate before super.onCreate, so the view model must not be first
                // read earlier than that or this throws.
                n0 factory = CheckOutActivity.this.viewModelFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccess("viewModelFactory");
                    throw null;
                }
                return factory;
            }
        }
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();
        // The view model lives in the activity's ViewModelStore, so it and its currentFragmentTag
        // survive recreation.
        this.viewModel = new z2.p.l0<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CheckOutViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
    }

    public final CheckOutActivityBinding getBinding() {
        return (CheckOutActivityBinding) this.binding.getValue();
    }

    public final CheckOutViewModel getViewModel() {
        return (CheckOutViewModel) this.viewModel.getValue();
    }

    /**
     * Shows the fragment for the given step. Returns true when a new fragment was added,
     * false when the fragment with this tag is already shown.
     */
    public final boolean replaceFragment(String tag, CheckOutStep step, kotlin.jvm.functions.Function0<? extends CheckOutStepFragment<?>> fragmentFactory) {
        // Re-sending the same step only refreshes the button and price; the fragment is not
        // recreated, so its state is kept.
        if (Intrinsics.areEqual(getViewModel().currentFragmentTag, tag)) {
            CheckOutStepFragment<?> fragment = (CheckOutStepFragment<?>) getSupportFragmentManager().J(getViewModel().currentFragmentTag);
            if (fragment != null) {
                updateButton(fragment, step);
            }
            return false;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        z2.m.c.a transaction = new z2.m.c.a(supportFragmentManager);
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        CheckOutStepFragment<?> newFragment = (CheckOutStepFragment<?>) fragmentFactory.a();
        String currentTag = getViewModel().currentFragmentTag;
        if (currentTag != null) {
            Fragment currentFragment = getSupportFragmentManager().J(currentTag);
            // Transitions are set only when a fragment is already shown; the first step appears
            // without one.
            FragmentTransitions.INSTANCE.setupTransition(currentFragment, newFragment);
        }
        // Set before committing so a state update that arrives before the commit runs sees the new
        // tag and does not add the fragment twice.
        getViewModel().currentFragmentTag = tag;
        transaction.k(com.eldevex.albertheijn.R.id.fragment_container, newFragment, tag);
        // The commit is asynchronous, so the new fragment cannot yet be found by tag right after
        // this call.
        transaction.e();
        updateButton(newFragment, step);
        return true;
    }

    /**
     * The label comes from the step, while price visibility comes from the fragment; the price is
     * only recomputed when shown.
     */
    public final void updateButton(CheckOutStepFragment<?> fragment, CheckOutStep step) {
        BaseButtonBarView buttonBarView = this.priceButtonView;
        if (buttonBarView == null) {
            Intrinsics.throwUninitializedPropertyAccess("priceButtonView");
            throw null;
        }
        String string = getString(step.getButtonRes());
        Intrinsics.checkNotNullExpressionValue(string, "getString(step.buttonRes)");
        int mode = BaseButtonBarView.DEFAULT_MODE;
        buttonBarView.setButton(string, null, null, true);
        BaseButtonBarView buttonBarView2 = this.priceButtonView;
        if (buttonBarView2 == null) {
            Intrinsics.throwUninitializedPropertyAccess("priceButtonView");
            throw null;
        }
        buttonBarView2.setPriceVisible(fragment.isPriceVisible());
        if (fragment.isPriceVisible()) {
            updatePrice();
        }
    }

    public final void updatePrice() {
        BaseButtonBarView buttonBarView = this.priceButtonView;
        ButtonBarPrice price = null;
        if (buttonBarView == null) {
            Intrinsics.throwUninitializedPropertyAccess("priceButtonView");
            throw null;
        }
        OrderModeHelper helper = this.orderModeHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccess("orderModeHelper");
            throw null;
        }
        // No order list or no receipt metadata gives a null price, which clears the shown price
        // instead of keeping a stale one.
        OrderList list = helper.getOrderList();
        if (list != null) {
            OrderReceiptDataType receiptMetaData = list.getReceiptMetaData();
            if (receiptMetaData != null) {
                price = ReceiptPriceMapper.toPrice(receiptMetaData);
            }
        }
        buttonBarView.setPrice(price);
    }

    @Override
    public f_2 getCoroutineContext() {
        AppCoroutineScope scope = AppCoroutineScope.INSTANCE;
        return AppCoroutineScope.coroutineContext;
    }

    /**
     * Back navigates between steps instead of leaving directly. CompleteOrder closes;
     * OrderOverview goes back to CompleteOrder when that step exists and is not skipped, otherwise
     * closes; ChoosePayment returns to OrderOverview; OrderCompleted finishes. Any other step,
     * including none, ignores back.
     */
    @Override
    public void onBackPressed() {
        CheckOutViewModel viewModel = getViewModel();
        CheckOutStep step = viewModel.step.f();
        CheckOutStep nextStep = CheckOutStep.CompleteOrder.INSTANCE;
        y stateData;
        CheckOutState state;
        if (!Intrinsics.areEqual(step, nextStep)) {
            SafeMutableLiveData<CheckOutStep> stepData;
            if (step instanceof CheckOutStep.OrderOverview) {
                if (!viewModel.skipCompleteOrderStep && viewModel.hasCompleteOrderStep) {
                    stepData = viewModel.step;
                    stepData.p(nextStep);
                    return;
                }
                stateData = viewModel.getState();
                state = ClosedState.INSTANCE;
            } else {
                if (step instanceof CheckOutStep.ChoosePayment) {
                    stepData = viewModel.step;
                    // OrderOverview is rebuilt with the choose_payment_method string as its
                    // argument.
                    nextStep = new CheckOutStep.OrderOverview(com.eldevex.albertheijn.R.string.choose_payment_method);
                    stepData.p(nextStep);
                    return;
                }
                if (!Intrinsics.areEqual(step, CheckOutStep.OrderCompleted.INSTANCE)) {
                    return;
                }
                stateData = viewModel.getState();
                state = FinishedState.INSTANCE;
            }
        } else {
            stateData = viewModel.getState();
            state = ClosedState.INSTANCE;
        }
        stateData.p(state);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Dependencies are injected by hand here and must all be set before super.onCreate, which
        // may restore fragments and touch the view model.
        AppComponent.CheckOutComponentImpl component = (AppComponent.CheckOutComponentImpl) CheckOutInjector.getComponent();
        AnalyticsClient analyticsClient = component.appComponent.analyticsClient();
        AppComponent appComponent = component.appComponent;
        Application application = appComponent.application;
        AnalyticsTracker analyticsTracker = appComponent.analyticsTrackerProvider.get();
        MemberRepository memberRepository = component.appComponent.memberRepositoryProvider.get();
        OrderStore orderStore = component.appComponent.orderStoreProvider.get();
        EnrollmentRepository enrollmentRepository = AppComponent.enrollmentRepository(component.appComponent);
        CoroutineDispatchers coroutineDispatchers = component.appComponent.coroutineDispatchersProvider.get();
        CheckOutEventFactory eventFactory = new CheckOutEventFactory(analyticsTracker, memberRepository, orderStore, enrollmentRepository, coroutineDispatchers);
        this.checkOutTracker = new CheckOutTracker(analyticsClient, application, eventFactory);
        this.orderModeHelper = component.appComponent.orderModeHelperProvider.get();
        this.checkoutRepository = component.appComponent.checkoutRepositoryProvider.get();
        // Sized for the two entries added below.
        int capacity = h1.i.f.a.a.p(2);
        Map map = new LinkedHashMap<>(capacity);
        map.put(DefaultViewModel.class, DefaultViewModel_Factory.InstanceHolder.INSTANCE);
        map.put(CheckOutViewModel.class, component.checkOutViewModelProvider);
        // The unmodifiable map keeps the view model factory from gaining providers after creation.
        Map providers = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        this.viewModelFactory = new ViewModelFactory(providers);
        super.onCreate(bundle);
        ActivityHelper.setupEdgeToEdge(this);
        CheckOutActivityBinding activityBinding = getBinding();
        Intrinsics.checkNotNullExpressionValue(activityBinding, "binding");
        setContentView(activityBinding.rootView);
        View container = getBinding().container;
        WeakHashMap<View, u> animators = n.a;
        // Needed after edge-to-edge setup so the container receives window insets at once.
        container.requestApplyInsets();
        if (!this.activityShownBefore) {
            ConstraintLayout containerLayout = getBinding().container;
            Intrinsics.checkNotNullExpressionValue(containerLayout, "binding.container");
            SpannableUtils.animateEnter(containerLayout, null, 1);
            this.activityShownBefore = true;
        }
        BaseButtonBarView buttonBarView;
        // Only one button bar is shown and wired; the other stays in the layout, hidden, so
        // priceButtonView always points at the visible one.
        if (getViewModel().useNewButtonBar()) {
            buttonBarView = getBinding().newButtonBar;
            Intrinsics.checkNotNullExpressionValue(buttonBarView, "binding.newButtonBar");
        } else {
            buttonBarView = getBinding().buttonBar;
            Intrinsics.checkNotNullExpressionValue(buttonBarView, "binding.buttonBar");
        }
        this.priceButtonView = buttonBarView;
        View view = getBinding().newButtonBar;
        Intrinsics.checkNotNullExpressionValue(view, "binding.newButtonBar");
        view.setVisibility(getViewModel().useNewButtonBar() ? 0 : 8);
        View view2 = getBinding().buttonBar;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.buttonBar");
        view2.setVisibility(getViewModel().useNewButtonBar() ? 8 : 0);
        getViewModel().backPressedEvent.i(this, new BackPressedObserver<>(this));
        BaseButtonBarView buttonBarView2 = this.priceButtonView;
        if (buttonBarView2 == null) {
            Intrinsics.throwUninitializedPropertyAccess("priceButtonView");
            throw null;
        }
        final class ButtonPressedListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0<Unit> {
            public ButtonPressedListener() {
                super(0);
            }

            @Override
            public j a() {
                CheckOutActivity activity = CheckOutActivity.this;
                int defaultValue = CheckOutActivity.DEFAULT_VALUE;
                // The press goes to whichever step fragment is current; if none is attached yet,
                // it is dropped.
                CheckOutStepFragment<?> fragment = (CheckOutStepFragment<?>) activity.getSupportFragmentManager().J(activity.getViewModel().currentFragmentTag);
                if (fragment != null) {
                    fragment.getStepViewModel().onButtonPressed();
                }
                return Unit.INSTANCE;
            }
        }
        buttonBarView2.setButtonPressedListener(new ButtonPressedListener());
        OrderModeHelper helper = this.orderModeHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccess("orderModeHelper");
            throw null;
        }
        // Removed again in onDestroy; without that the helper would keep a reference to the
        // destroyed activity.
        helper.addListener(this);
        updatePrice();
        LiveData data = getViewModel().getState();
        final class StatusLoaded extends k implements kotlin.jvm.functions.Function1<CheckOutState, Unit> {
            public StatusLoaded(CheckOutActivity activity) {
                super(1, activity, CheckOutActivity.class, "statusLoaded",
                        "statusLoaded(Lnl/ah/appie/order/checkout/CheckOutState;)V", 0);
            }

            @Override
            public j f(CheckOutState state) {
                Intrinsics.checkNotNullParameter(state, "p1");
                CheckOutActivity activity = (CheckOutActivity) this.b_4;
                Objects.requireNonNull(activity);
                Intrinsics.checkNotNullParameter(state, "status");
                // Cancelled and Closed end the flow without a callback; Finished passes
                // FinishedCallback to the finish task.
                if (Intrinsics.areEqual(state, CancelledState.INSTANCE) || Intrinsics.areEqual(state, ClosedState.INSTANCE)) {
                    h1.i.f.a.a.C0(activity, null, null, new FinishCheckOutTask(activity, null, null), 3, null);
                } else if (Intrinsics.areEqual(state, FinishedState.INSTANCE)) {
                    FinishedCallback callback = new FinishedCallback(activity);
                    h1.i.f.a.a.C0(activity, null, null, new FinishCheckOutTask(activity, callback, null), 3, null);
                }
                boolean isLoadingStep = state instanceof LoadingStepState;
                CheckOutStep step;
                if (isLoadingStep) {
                    step = ((LoadingStepState) state).step;
                } else if (state instanceof StepLoadedState) {
                    step = ((StepLoadedState) state).step;
                } else {
                    // Every state must be one of the listed types; a new state type fails here
                    // until it is handled.
                    if (!(state instanceof LoadingState) && !(state instanceof CancelledState) && !Intrinsics.areEqual(state, FinishedState.INSTANCE) && !Intrinsics.areEqual(state, ClosedState.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    step = null;
                }
                boolean replaced;
                if (Intrinsics.areEqual(step, CheckOutStep.CompleteOrder.INSTANCE)) {
                    replaced = activity.replaceFragment("CompleteOrderFragment", step, CheckOutFragmentFactory.COMPLETE_ORDER);
                } else if (step instanceof CheckOutStep.OrderOverview) {
                    replaced = activity.replaceFragment("OrderOverviewFragment", step, CheckOutFragmentFactory.ORDER_OVERVIEW);
                } else if (step instanceof CheckOutStep.ChoosePayment) {
                    replaced = activity.replaceFragment("ChoosePaymentFragment", step, CheckOutFragmentFactory.CHOOSE_PAYMENT);
                } else if (!Intrinsics.areEqual(step, CheckOutStep.OrderCompleted.INSTANCE)) {
                    replaced = false;
                } else {
                    // Set before the fragment swap so the flag is in place even when the fragment
                    // is already shown.
                    activity.orderCompleted = true;
                    replaced = activity.replaceFragment("OrderCompletedFragment", step, CheckOutFragmentFactory.ORDER_COMPLETED);
                }
                View buttonBarView = activity.priceButtonView;
                if (buttonBarView == null) {
                    Intrinsics.throwUninitializedPropertyAccess("priceButtonView");
                    throw null;
                }
                // The button bar is hidden while loading and right after a new step fragment was added.
                buttonBarView.setVisibility(!isLoadingStep && !(state instanceof LoadingState) && !replaced ? 0 : 8);
                return Unit.INSTANCE;
            }
        }
        StatusLoaded statusLoaded = new StatusLoaded(this);
        data.i(this, new StateObserver(statusLoaded));
    }

    /**
     * List callbacks hand off to a coroutine in the activity's scope, so the price is updated
     * there rather than in the caller's context.
     */
    @Override
    public void onListMetaDataChanged() {
        // The three list listeners share the same body: each only refreshes the price in the
        // button bar.
        @d3.n.k.a.e(c = "nl.ah.appie.order.checkout.CheckOutActivity$onListMetaDataChanged$1", f = "CheckOutActivity.kt", Intrinsics = {}, m = "invokeSuspend")
        final class MetaDataChangedTask extends d3.n.k.a.i implements kotlin.jvm.functions.Function2<d0, d3.n.d<? super j>, Object> {
            public MetaDataChangedTask(d3.n.d completion) {
                super(2, completion);
            }

            @Override
            public final d3.n.d<Unit> a(Object value, d3.n.d<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (d3.n.d<Unit>) (d3.n.d) new MetaDataChangedTask(completion);
            }

            @Override
            public final Object g(d0 scope, d3.n.d<? super j> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                CheckOutActivity activity = CheckOutActivity.this;
                completion.getContext();
                j unit = Unit.INSTANCE;
                h1.i.f.a.a.i1(unit);
                int defaultValue = CheckOutActivity.DEFAULT_VALUE;
                activity.updatePrice();
                return unit;
            }

            @Override
            public final Object j(Object result) {
                h1.i.f.a.a.i1(result);
                CheckOutActivity activity = CheckOutActivity.this;
                int defaultValue = CheckOutActivity.DEFAULT_VALUE;
                activity.updatePrice();
                return Unit.INSTANCE;
            }
        }
        h1.i.f.a.a.C0(this, null, null, new MetaDataChangedTask(null), 3, null);
    }

    @Override
    public void onListChanged() {
        @d3.n.k.a.e(c = "nl.ah.appie.order.checkout.CheckOutActivity$onListChanged$1", f = "CheckOutActivity.kt", Intrinsics = {}, m = "invokeSuspend")
        final class ListChangedTask extends d3.n.k.a.i implements kotlin.jvm.functions.Function2<d0, d3.n.d<? super j>, Object> {
            public ListChangedTask(d3.n.d completion) {
                super(2, completion);
            }

            @Override
            public final d3.n.d<Unit> a(Object value, d3.n.d<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (d3.n.d<Unit>) (d3.n.d) new ListChangedTask(completion);
            }

            @Override
            public final Object g(d0 scope, d3.n.d<? super j> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                CheckOutActivity activity = CheckOutActivity.this;
                completion.getContext();
                j unit = Unit.INSTANCE;
                h1.i.f.a.a.i1(unit);
                int defaultValue = CheckOutActivity.DEFAULT_VALUE;
                activity.updatePrice();
                return unit;
            }

            @Override
            public final Object j(Object result) {
                h1.i.f.a.a.i1(result);
                CheckOutActivity activity = CheckOutActivity.this;
                int defaultValue = CheckOutActivity.DEFAULT_VALUE;
                activity.updatePrice();
                return Unit.INSTANCE;
            }
        }
        h1.i.f.a.a.C0(this, null, null, new ListChangedTask(null), 3, null);
    }

    @Override
    public void onListInvalidated() {
        @d3.n.k.a.e(c = "nl.ah.appie.order.checkout.CheckOutActivity$onListInvalidated$1", f = "CheckOutActivity.kt", Intrinsics = {}, m = "invokeSuspend")
        final class ListInvalidatedTask extends d3.n.k.a.i implements kotlin.jvm.functions.Function2<d0, d3.n.d<? super j>, Object> {
            public ListInvalidatedTask(d3.n.d completion) {
                super(2, completion);
            }

            @Override
            public final d3.n.d<Unit> a(Object value, d3.n.d<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (d3.n.d<Unit>) (d3.n.d) new ListInvalidatedTask(completion);
            }

            @Override
            public final Object g(d0 scope, d3.n.d<? super j> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                CheckOutActivity activity = CheckOutActivity.this;
                completion.getContext();
                j unit = Unit.INSTANCE;
                h1.i.f.a.a.i1(unit);
                int defaultValue = CheckOutActivity.DEFAULT_VALUE;
                activity.updatePrice();
                return unit;
            }

            @Override
            public final Object j(Object result) {
                h1.i.f.a.a.i1(result);
                CheckOutActivity activity = CheckOutActivity.this;
                int defaultValue = CheckOutActivity.DEFAULT_VALUE;
                activity.updatePrice();
                return Unit.INSTANCE;
            }
        }
        h1.i.f.a.a.C0(this, null, null, new ListInvalidatedTask(null), 3, null);
    }

    @Override
    public void onDestroy() {
        OrderModeHelper helper = this.orderModeHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccess("orderModeHelper");
            throw null;
        }
        helper.removeListener(this);
        super.onDestroy();
    }
}
