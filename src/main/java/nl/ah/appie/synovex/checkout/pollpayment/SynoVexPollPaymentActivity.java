/*
 * Shows the payment polling screen: on first creation it places a PollFragment, carrying the
 * payment id from the intent, as the activity's content with fade animations. The same slide-in
 * transition runs on every creation.
 */
package nl.ah.appie.synovex.checkout.pollpayment;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eldevex.albertheijn.R;

import app.shared.core.delivery.checkout.poll.PollFragment;
import app.shared.core.screen.base.activity.BaseActivity;
import app.shared.core.ui.ActivityHelper;

import kotlin.Pair;

public final class SynoVexPollPaymentActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.onActivityCreated(this);
        // After recreation the FragmentManager restores the tagged fragment, so a new one is added
        // only when none exists.
        if (getSupportFragmentManager().findFragmentByTag("PollFragment") == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // The transaction sets the fade animations, puts the poll screen in the content and
            // commits.
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            // The payment id extra is required. If it is missing, an IllegalArgumentException is
            // thrown before anything is committed.
            String stringExtra = getIntent().getStringExtra("key_payment_id");
            if (stringExtra == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            Fragment fragment = new PollFragment();
            fragment.setArguments(BundleKt.bundleOf(new Pair<>("key_payment_id", stringExtra)));
            transaction.replace(android.R.id.content, fragment, "PollFragment");
            transaction.commit();
        }
        // This runs on every onCreate, including after recreation.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out);
    }

    public SynoVexPollPaymentActivity() {
        super(0, 1);
    }
}
