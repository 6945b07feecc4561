/*
 * Hosts the debit card enrollment flow around one EnrollmentViewModel. onCreate builds a
 * ViewModelFactory from the enrollment component's providers. It then hands the launching intent's
 * mode, data URI and bank URL to the view model and observes its state. Each state either finishes
 * the activity or swaps in the matching fragment. onNewIntent feeds later intents into the same
 * view model, and submitEnrollment pushes the stored result back into state for that observer. The
 * view model is created lazily from viewModelFactory, so getViewModel must not be called before
 * onCreate assigns that field.
 */
package nl.ah.appie.debitcardtokenization.enroll;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.eldevex.albertheijn.R;

import app.common.core.analytics.AnalyticsTracker;
import app.common.core.base.data.EnrollmentRepository;
import app.common.core.base.data.RegionRepository;
import app.common.core.base.data.activity.BaseActivity;
import app.common.core.di.AppComponent;
import app.common.core.helper.ActivityHelper;
import app.common.core.tokenization.DebitCardTokenizationComponentHolder;
import app.common.core.tokenization.enroll.EnrollmentListener;
import app.common.core.tokenization.enroll.EnrollmentMode;
import app.common.core.tokenization.enroll.EnrollmentState;
import app.common.core.tokenization.enroll.EnrollmentViewModel;
import app.common.core.tokenization.enroll.EnrollmentViewModelFactory;
import app.common.core.tokenization.enroll.confirmation.EnrollmentConfirmationFragment;
import app.common.core.tokenization.enroll.form.EnrollmentFragment;
import app.common.core.tokenization.enroll.pull.PullEnrollmentWaitingFragment;
import app.common.core.ui.viewmodel.ViewModelFactory;
import app.common.core.ui.viewmodel.ViewModelTypeKey;
import app.common.core.ui.viewmodel.typekey.ViewModelTypeKeyProvider;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import support.kotlin.common.helpers.KotlinHelpers;

public final class DebitCardTokenizationEnrollmentActivity extends BaseActivity implements EnrollmentListener {
    /**
     * Lazy holder for the EnrollmentViewModel, scoped to this activity's ViewModelStore; the model
     * is built on the first getValue.
     */
    public final Lazy viewModel$delegate;
    /**
     * Stays null until onCreate assigns it; the lazy view model reads it through FactoryProvider.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public DebitCardTokenizationEnrollmentActivity() {
        super(0, 1);
        // Hands the factory to ViewModelLazy when it is first needed. If viewModelFactory is still
        // unset, it throws an uninitialized property exception instead of returning null.
        final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            public FactoryProvider() {
                super(0);
            }

            @Override
            public ViewModelProvider.Factory invoke() {
                ViewModelProvider.Factory factory = DebitCardTokenizationEnrollmentActivity.this.viewModelFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("factory");
                    throw null;
                }
                return factory;
            }
        }
        FactoryProvider factoryProvider = new FactoryProvider();
        // ViewModelStoreProvider returns this activity's own store, so the view model lives as
        // long as that store, across configuration changes.
        this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(EnrollmentViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
    }

    /**
     * Shows a fragment only when none with the same tag exists yet. Because LiveData redelivers
     * its latest value to a new observer, this keeps a repeated state from stacking duplicate
     * fragments.
     */
    public static final void addFragmentIfAbsent(DebitCardTokenizationEnrollmentActivity debitCardTokenizationEnrollmentActivity, Fragment fragment, String str) {
        if (debitCardTokenizationEnrollmentActivity.getSupportFragmentManager().findFragmentByTag(str) == null) {
            FragmentManager supportFragmentManager = debitCardTokenizationEnrollmentActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            // replace puts the fragment under the given tag, which is what the tag check above relies
            // on.
            transaction.replace(android.R.id.content, fragment, str);
            // commit schedules the transaction rather than running it at once, so the tag lookup
            // above can miss a fragment whose commit is still pending.
            transaction.commit();
        }
    }

    /**
     * The first call creates the view model through the lazy delegate and the factory set in
     * onCreate.
     */
    public final EnrollmentViewModel getViewModel() {
        return (EnrollmentViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK tells the caller the enrollment completed; leaving without this call keeps the
        // default canceled result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The component holder must hold an EnrollmentComponent: a null fails at requireNonNull
        // and another type fails at the cast.
        AppComponent.EnrollmentComponent enrollmentComponent = (AppComponent.EnrollmentComponent) DebitCardTokenizationComponentHolder.getComponent();
        Objects.requireNonNull(enrollmentComponent);
        AppComponent appComponent = enrollmentComponent.appComponent;
        Provider<AnalyticsTracker> analyticsTracker = appComponent.analyticsTracker;
        Provider<EnrollmentRepository> enrollmentRepository = appComponent.enrollmentRepository;
        Provider<RegionRepository> regionRepository = appComponent.regionRepository;
        EnrollmentViewModelFactory enrollmentViewModelFactory = new EnrollmentViewModelFactory(analyticsTracker, enrollmentRepository, regionRepository);
        // Sized for the two entries put below.
        int capacity = KotlinHelpers.mapCapacity(2);
        Map map = new LinkedHashMap<>(capacity);
        map.put(ViewModelTypeKey.class, ViewModelTypeKeyProvider.INSTANCE);
        map.put(EnrollmentViewModel.class, enrollmentViewModelFactory);
        // Both puts above always run, so the unmodifiable branch is the one taken here.
        Map providers = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        // This must come before getViewModel below, because the lazy factory supplier reads this
        // field.
        this.viewModelFactory = new ViewModelFactory(providers);
        ActivityHelper.setUp(this);
        EnrollmentViewModel viewModel = getViewModel();
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        // A missing extra, or one that is not an EnrollmentMode, becomes null rather than causing
        // a ClassCastException.
        Object serializable2 = extras != null ? extras.getSerializable("keyEnrollmentMode") : null;
        if (!(serializable2 instanceof EnrollmentMode)) {
            serializable2 = null;
        }
        EnrollmentMode enrollmentMode2 = (EnrollmentMode) serializable2;
        Intent intent2 = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent2, "intent");
        Uri data = intent2.getData();
        Intent intent3 = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent3, "intent");
        Bundle extras2 = intent3.getExtras();
        // The mode, URI and bank URL may each be null; they are passed to the view model
        // unchecked.
        viewModel.updateEnrollment(enrollmentMode2, data, extras2 != null ? extras2.getString("keyEnrollmentBankUrl") : null);
        // Bound to this activity's lifecycle. Each state below maps to exactly one action, and any
        // other state is ignored.
        getViewModel().state.observe(this, new Observer<EnrollmentState>() {
            @Override
            public void onChanged(EnrollmentState enrollmentState) {
                // The finished and confirmation states are single instances, so an equality check
                // is enough to match them.
                if (Intrinsics.areEqual(enrollmentState, EnrollmentState.EnrollmentFinished.INSTANCE)) {
                    DebitCardTokenizationEnrollmentActivity.this.finish();
                } else if (Intrinsics.areEqual(enrollmentState, EnrollmentState.EnrollmentConfirmation.INSTANCE)) {
                    DebitCardTokenizationEnrollmentActivity.addFragmentIfAbsent(DebitCardTokenizationEnrollmentActivity.this,
                            new EnrollmentConfirmationFragment(), "EnrollmentConfirmationFragmentTag");
                } else if (enrollmentState instanceof EnrollmentState.EnrollmentData) {
                    DebitCardTokenizationEnrollmentActivity activity = DebitCardTokenizationEnrollmentActivity.this;
                    EnrollmentFragment.Companion companion = EnrollmentFragment.Companion;
                    EnrollmentState.EnrollmentData enrollmentData = (EnrollmentState.EnrollmentData) enrollmentState;
                    Objects.requireNonNull(companion);
                    Intrinsics.checkNotNullParameter(enrollmentData, "enrollmentData");
                    Fragment fragment = new EnrollmentFragment();
                    fragment.setArguments(BundleKt.bundleOf(new Pair<>("enrollmentData", enrollmentData)));
                    DebitCardTokenizationEnrollmentActivity.addFragmentIfAbsent(activity, fragment, "EnrollmentFragment");
                } else if (enrollmentState instanceof EnrollmentState.BankIssuerSelected) {
                    DebitCardTokenizationEnrollmentActivity activity = DebitCardTokenizationEnrollmentActivity.this;
                    PullEnrollmentWaitingFragment.Companion companion = PullEnrollmentWaitingFragment.Companion;
                    String bankIssuerUrl = ((EnrollmentState.BankIssuerSelected) enrollmentState).bankIssuerUrl;
                    Objects.requireNonNull(companion);
                    Intrinsics.checkNotNullParameter(bankIssuerUrl, "bankIssuerUrl");
                    Fragment fragment = new PullEnrollmentWaitingFragment();
                    fragment.setArguments(BundleKt.bundleOf(new Pair<>("keyBankIssuerUrl", bankIssuerUrl)));
                    // Each fragment replaces whatever sits in android.R.id.content, so every new
                    // state takes over the screen from the previous one.
                    DebitCardTokenizationEnrollmentActivity.addFragmentIfAbsent(activity, fragment, "PullEnrollmentWaitingFragment");
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        EnrollmentViewModel viewModel = getViewModel();
        Bundle extras = intent.getExtras();
        // The new intent's extras are parsed the same way as in onCreate; a wrong or missing mode
        // becomes null.
        Serializable serializable2 = extras != null ? extras.getSerializable("keyEnrollmentMode") : null;
        if (!(serializable2 instanceof EnrollmentMode)) {
            serializable2 = null;
        }
        EnrollmentMode enrollmentMode = (EnrollmentMode) serializable2;
        Uri data = intent.getData();
        Bundle extras2 = intent.getExtras();
        // The same view model instance receives the update, so the state observer from onCreate
        // reacts to it.
        viewModel.updateEnrollment(enrollmentMode, data, extras2 != null ? extras2.getString("keyEnrollmentBankUrl") : null);
    }

    @Override
    public void submitEnrollment() {
        EnrollmentViewModel viewModel = getViewModel();
        // The view model's result must be set before this call; a null result throws an
        // IllegalArgumentException.
        EnrollmentState.EnrollmentData.Result result = viewModel.result;
        if (result == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // setValue pushes the result into the state LiveData, which the observer in onCreate then
        // handles.
        viewModel.state.setValue(result);
    }
}
