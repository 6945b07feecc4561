/*
 * Popup activity that shows either the card list or the connect-card screen, chosen by the extras
 * newIntent sets. onCreate reads the ScreenToDisplay and AnalyticsValues extras and fails when
 * either is absent. It builds the matching fragment with its arguments and places it in the
 * content view under the screen's tag. This is skipped when a fragment with that tag already
 * exists. Callers should build intents with newIntent so both extras sit under the keys onCreate
 * reads.
 */
package nl.ah.appie.debitcardtokenization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;

import app.core.common.system.ActivityHelper;
import app.core.common.ui.base.activity.BaseActivity;
import app.core.common.debitcards.ScreenToDisplay;
import app.core.common.debitcards.overview.CardsListFragment;
import app.core.common.debitcards.connect.ConnectCardFragment;
import app.core.common.data.analytics.AnalyticsValues;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public final class ConnectedCardsPopupActivity extends BaseActivity {

    public static final Intent newIntent(Context context, ScreenToDisplay screenToDisplay, AnalyticsValues analyticsValues) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(screenToDisplay, "screenToDisplay");
        Intrinsics.checkNotNullParameter(analyticsValues, "analyticsValues");
        // Both values go in as Parcelable extras under the exact keys onCreate reads back;
        // renaming a key on only one side makes onCreate throw.
        Intent intent = (new Intent(context, ConnectedCardsPopupActivity.class)).putExtra("key_display_screen", screenToDisplay).putExtra("key_analytics_values", analyticsValues);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, Connecte\u2026_VALUES, analyticsValues)");
        return intent;
    }

    public ConnectedCardsPopupActivity() {
        super(0, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.configure(this);
        // The slide-in-from-bottom and fade-out transition is set right after configuration,
        // before any fragment is added.
        this.overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out);
        Parcelable extra = this.getIntent().getParcelableExtra("key_display_screen");
        // A missing display-screen extra throws IllegalArgumentException, and so does a missing
        // analytics extra.
        if(extra != null) {
            ScreenToDisplay screen = (ScreenToDisplay) extra;
            extra = this.getIntent().getParcelableExtra("key_analytics_values");
            if(extra != null) {
                AnalyticsValues analyticsValues = (AnalyticsValues) extra;
                Fragment fragment;
                // DefaultScreen yields a CardsListFragment carrying only the analytics values.
                // ConnectCardScreen yields a ConnectCardFragment that also carries
                // displayConnectCard. Any other ScreenToDisplay throws
                // NoWhenBranchMatchedException.
                if(Intrinsics.areEqual(screen, ScreenToDisplay.DefaultScreen.INSTANCE)) {
                    Objects.requireNonNull(CardsListFragment.Companion);
                    Intrinsics.checkNotNullParameter(analyticsValues, "analyticsCategory");
                    fragment = new CardsListFragment();
                    fragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("key_analytics_values", analyticsValues)));
                } else {
                    if(!(screen instanceof ScreenToDisplay.ConnectCardScreen)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    ConnectCardFragment.ConnectCardFragmentCompanion companion = ConnectCardFragment.Companion;
                    boolean displayConnectCard = ((ScreenToDisplay.ConnectCardScreen) screen).displayConnectCard;
                    Objects.requireNonNull(companion);
                    Intrinsics.checkNotNullParameter(analyticsValues, "analyticsValues");
                    fragment = new ConnectCardFragment();
                    // Fragment arguments reuse the key_analytics_values key, alongside
                    // displayConnectCard.
                    fragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair<>("displayConnectCard", displayConnectCard), new Pair<>("key_analytics_values", analyticsValues)}));
                }

                String tag = screen.tag;
                // The tag check stops a fragment already present under this tag, such as one the
                // fragment manager restored after recreation, from being replaced by a new copy.
                if(this.getSupportFragmentManager().findFragmentByTag(tag) == null) {
                    FragmentManager fragmentManager = this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
                    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                    // The fragment replaces whatever sits in android.R.id.content, the activity's
                    // root content container, using fade-in and fade-out animations.
                    transaction.replace(android.R.id.content, fragment, tag);
                    transaction.commit();
                }

            } else {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
        } else {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
    }
}
