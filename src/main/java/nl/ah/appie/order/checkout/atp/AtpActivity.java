/*
 * Hosts the ATP screen. onCreate reads the order lines passed in the intent extra "lines" and,
 * when they are present, mounts an AtpFragment holding them as the activity's content.
 */
package nl.ah.appie.order.checkout.atp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

import z2.b.c.h;

public final class AtpActivity extends h {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The list is null when the launching intent carried no "lines" extra; in that case no
        // fragment is created and the activity shows nothing of its own.
        ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("lines");
        if (parcelableArrayListExtra != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            z2.m.c.a transaction = new z2.m.c.a(supportFragmentManager);
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
            AtpFragment.Companion companion = AtpFragment.Companion;
            Intrinsics.checkNotNullExpressionValue(parcelableArrayListExtra, "lines");
            Objects.requireNonNull(companion);
            Intrinsics.checkNotNullParameter(parcelableArrayListExtra, "orderLines");
            Fragment atpFragment = new AtpFragment();
            Bundle bundle2 = new Bundle();
            // The fragment gets a new ArrayList built from the extra, stored under the key
            // ORDER_LINES rather than the intent's key, so later changes to the intent's list do
            // not reach the fragment's arguments.
            bundle2.putParcelableArrayList("ORDER_LINES", new ArrayList<>(parcelableArrayListExtra));
            atpFragment.setArguments(bundle2);
            // android.R.id.content is the activity's root content container, so the fragment fills
            // the window without any layout of the activity's own.
            transaction.k(android.R.id.content, atpFragment, null);
            transaction.e();
        }
    }
}
