/*
 * Runs the receipt step of a delivery bundle checkout. The launch intent, built by IntentFactory,
 * carries the bundle, an ErrorCheckType and a promo code, each read lazily on first use. onCreate
 * takes the member repository and a fragment factory. If the check type passes against the
 * member's subscriptions it runs handleErrorChecks; otherwise it shows an error fixer fragment.
 * handleErrorChecks finishes for an existing subscription or SubscriptionSuccess, and for
 * BankSelectionRequired shows either the receipt fragment or the bank selection. Fragments are
 * added by tag, so each one appears once.
 */
package nl.ah.appie.synovex.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eldevex.albertheijn.R;

import app.common.core.account.checks.errors.ErrorCheckType;
import app.common.core.base.data.activity.BaseActivity;
import app.common.core.checkout.errors.CheckoutFragmentFactory;
import app.common.core.deliverybundle.DeliveryBundleComponentHolder;
import app.common.core.deliverybundle.checkout.DeliveryBundleCheckoutCallbacks;
import app.common.core.deliverybundle.checkout.bank.DeliveryBundleBankSelectionFragment;
import app.common.core.deliverybundle.checkout.receipt.DeliveryBundleReceiptFragment;
import app.common.core.deliverybundle.checkout.result.BankSelectionRequired;
import app.common.core.deliverybundle.checkout.result.SubscriptionSuccess;
import app.common.core.di.AppComponent;
import app.common.core.di.checkout.DefaultCheckoutFragmentFactory;
import app.common.core.helper.ActivityHelper;
import app.common.core.member.MemberRepository;
import app.common.core.member.subscription.MemberSubscriptionType;
import app.common.core.model.deliverybundle.DeliveryBundle;

import java.io.Serializable;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import support.kotlin.common.helpers.KotlinHelpers;

import unnamed.ErrorFixerCallback;

public final class SynoVexReceiptCheckoutActivity extends BaseActivity implements DeliveryBundleCheckoutCallbacks {
    /**
     * Static builder for the intents that launch this activity.
     */
    public static final IntentFactory factory = new IntentFactory(null);
    /**
     * Each of these three lazies reads the launch intent's extras on first access and then keeps
     * that value.
     */
    public final Lazy synoVex;
    public final Lazy synoVexId;
    public final Lazy errorCheckType;
    /**
     * Both fields are assigned in onCreate, before super.onCreate runs.
     */
    public CheckoutFragmentFactory fragmentFactory;
    public MemberRepository memberRepository;

    public SynoVexReceiptCheckoutActivity() {
        super(0, 1);
        final class SynoVexProvider extends Lambda<DeliveryBundle> implements Function0<DeliveryBundle> {
            public SynoVexProvider() {
                super(0);
            }

            @Override
            public DeliveryBundle invoke() {
                Intent intent = SynoVexReceiptCheckoutActivity.this.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "intent");
                Bundle extras = intent.getExtras();
                // Yields null when there are no extras or the key is absent.
                return extras != null ? (DeliveryBundle) extras.getParcelable("delivery_bundle_extra") : null;
            }
        }
        this.synoVex = KotlinHelpers.lazy(new SynoVexProvider());
        final class SynoVexIdProvider extends Lambda<String> implements Function0<String> {
            public SynoVexIdProvider() {
                super(0);
            }

            @Override
            public String invoke() {
                // The bundle's code wins; the "delivery_bundle_id" extra is used only when there
                // is no bundle or its code is null. For example, a bundle with code "A" yields "A"
                // even if an id extra is present.
                DeliveryBundle bundle = SynoVexReceiptCheckoutActivity.this.getSynoVex();
                String code;
                if (bundle != null) {
                    code = bundle.code;
                    if (code != null) {
                        return code;
                    }
                }
                Intent intent = SynoVexReceiptCheckoutActivity.this.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "intent");
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    code = extras.getString("delivery_bundle_id");
                } else {
                    code = null;
                }
                // With neither source available, the lazy throws an IllegalArgumentException on
                // first read.
                if (code == null) {
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                return code;
            }
        }
        this.synoVexId = KotlinHelpers.lazy(new SynoVexIdProvider());
        final class ErrorCheckTypeProvider extends Lambda<ErrorCheckType> implements Function0<ErrorCheckType> {
            public ErrorCheckTypeProvider() {
                super(0);
            }

            @Override
            public ErrorCheckType invoke() {
                Intent intent = SynoVexReceiptCheckoutActivity.this.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "intent");
                Bundle extras = intent.getExtras();
                Serializable serializable = null;
                Serializable serializable1;
                if (extras != null) {
                    serializable1 = extras.getSerializable("error_check_type");
                } else {
                    serializable1 = null;
                }
                // A missing value, or one that is not an ErrorCheckType, becomes null and is then
                // rejected, so this extra is required.
                ErrorCheckType errorCheckType = (ErrorCheckType) (serializable1 instanceof ErrorCheckType ? serializable1
                        : serializable);
                if (errorCheckType == null) {
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                return errorCheckType;
            }
        }
        this.errorCheckType = KotlinHelpers.lazy(new ErrorCheckTypeProvider());
    }

    /**
     * Instance version of the same tag-guarded replace: nothing happens if a fragment with that
     * tag already exists.
     */
    public final void addFragmentIfAbsent(Fragment fragment, String str) {
        if (getSupportFragmentManager().findFragmentByTag(str) == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.replace(android.R.id.content, fragment, str);
            transaction.commit();
        }
    }

    /**
     * Depends on memberRepository from onCreate; without it, it throws an uninitialized property
     * exception.
     */
    public final void handleErrorChecks() {
        MemberRepository memberRepository = this.memberRepository;
        if (memberRepository != null) {
            String str = null;
            // An existing delivery bundle subscription is checked before the check type. The
            // activity returns -1 (RESULT_OK) with "already subscribed" set to true.
            if (memberRepository.subscriptions.isSubscribed(MemberSubscriptionType.DELIVERY_BUNDLE)) {
                setResult(-1, new Intent().putExtra("already subscribed", true));
                finish();
                return;
            }
            ErrorCheckType errorCheckType = getErrorCheckType();
            // Only these two check types lead to an action; any other type leaves the activity
            // open with nothing added.
            if (errorCheckType instanceof SubscriptionSuccess) {
                setResult(-1);
                finish();
            } else if (errorCheckType instanceof BankSelectionRequired) {
                // Without a bundle in the intent, bank selection is shown directly. Its code then
                // comes from the "delivery_bundle_id" extra through synoVexId.
                if (getSynoVex() == null) {
                    Intent intent = getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent, "intent");
                    Bundle extras3 = intent.getExtras();
                    // str stays null, so the promo code is null when the intent has no extras.
                    showBankSelection(extras3 != null ? extras3.getString("valid_promo_code") : str);
                    return;
                }
                DeliveryBundle synoVex2 = getSynoVex();
                // getSynoVex was checked non-null above and the lazy keeps its value, so this
                // assertion holds.
                Intrinsics.checkNotNull(synoVex2);
                Intent intent2 = getIntent();
                Intrinsics.checkNotNullExpressionValue(intent2, "intent");
                Bundle extras4 = intent2.getExtras();
                String promoCode = extras4 != null ? extras4.getString("valid_promo_code") : str;
                DeliveryBundleReceiptFragment.Companion companion = DeliveryBundleReceiptFragment.Companion;
                Objects.requireNonNull(companion);
                Intrinsics.checkNotNullParameter(synoVex2, "synoVex");
                DeliveryBundleReceiptFragment synoVexReceiptFragment = new DeliveryBundleReceiptFragment();
                // The receipt fragment gets the whole bundle plus the promo code, which may be
                // null.
                synoVexReceiptFragment.setArguments(BundleKt.bundleOf(new Pair<>("key_bundle", synoVex2), new Pair<>("key_valid_promo_code", promoCode)));
                addFragmentIfAbsent(synoVexReceiptFragment, "DeliveryBundleReceiptFragment");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("memberRepository");
            throw null;
        }
    }

    @Override
    public void showBankSelection(String str) {
        DeliveryBundleBankSelectionFragment.Companion companion = DeliveryBundleBankSelectionFragment.Companion;
        String str2 = (String) this.synoVexId.getValue();
        Objects.requireNonNull(companion);
        Intrinsics.checkNotNullParameter(str2, "selectedSynoVexCode");
        DeliveryBundleBankSelectionFragment synoVexBankSelectionFragment = new DeliveryBundleBankSelectionFragment();
        synoVexBankSelectionFragment.setArguments(BundleKt.bundleOf(new Pair<>("key_delivery_bundle_code", str2), new Pair<>("key_promo_code", str)));
        addFragmentIfAbsent(synoVexBankSelectionFragment, "DeliveryBundleBankSelectionFragment");
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The component holder must hold a SynoVexReceiptComponent; a null fails at requireNonNull
        // and another type fails at the cast.
        AppComponent.SynoVexReceiptComponent synoVexReceiptComponent = (AppComponent.SynoVexReceiptComponent) DeliveryBundleComponentHolder.getComponent();
        Objects.requireNonNull(synoVexReceiptComponent);
        this.fragmentFactory = new DefaultCheckoutFragmentFactory();
        this.memberRepository = synoVexReceiptComponent.appComponent.memberRepositoryProvider.get();
        super.onCreate(bundle);
        ActivityHelper.setUp(this);
        // The first read of the check type happens here, so an intent without a valid
        // "error_check_type" fails during onCreate.
        ErrorCheckType errorCheckType = getErrorCheckType();
        MemberRepository memberRepository = this.memberRepository;
        if (memberRepository != null) {
            // passesChecks against the member's subscriptions decides between going on to
            // handleErrorChecks and showing the error fixer.
            if (errorCheckType.passesChecks(memberRepository.subscriptions)) {
                handleErrorChecks();
            } else {
                CheckoutFragmentFactory checkoutFragmentFactory = this.fragmentFactory;
                if (checkoutFragmentFactory != null) {
                    // The two ErrorFixerCallback instances differ only in their first argument, 0
                    // or 1, and are both bound to this activity.
                    addFragmentIfAbsent(checkoutFragmentFactory.createErrorFixerFragment(this, new ErrorFixerCallback(0, this), new ErrorFixerCallback(1, this), getErrorCheckType()), "MemberErrorFixerFragment");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentFactory");
                    throw null;
                }
            }
            // The entry animation is applied in both branches.
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("memberRepository");
        throw null;
    }

    public static final class IntentFactory {
        public IntentFactory(DefaultConstructorMarker marker) {
        }

        /**
         * The bundle and promo code may be null, but the check type is required. This builder sets
         * no "delivery_bundle_id" extra, so the bundle code must come from the bundle itself.
         */
        public final Intent createIntent(Context context, DeliveryBundle synoVex, String str, ErrorCheckType errorCheckType) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(errorCheckType, "errorChecks");
            Intent putExtra = new Intent(context, SynoVexReceiptCheckoutActivity.class).putExtra("delivery_bundle_extra", synoVex).putExtra("error_check_type", errorCheckType).putExtra("valid_promo_code", str);
            Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, Delivery…OMO_CODE, validPromoCode)");
            return putExtra;
        }
    }

    /**
     * The first call reads the parcelable extra; later calls return the cached value, which can be
     * null.
     */
    public final DeliveryBundle getSynoVex() {
        return (DeliveryBundle) this.synoVex.getValue();
    }

    /**
     * Throws on first access if the intent lacks a valid check type; later calls return the cached
     * value.
     */
    public final ErrorCheckType getErrorCheckType() {
        return (ErrorCheckType) this.errorCheckType.getValue();
    }
}
