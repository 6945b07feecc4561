/*
 * Shows the bonus card privacy layout, with the action bar title taken from a string resource and
 * drawn in the bundled font.
 */
package com.eldevex.albertheijn.ui.activity.settings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

public class LoyaltyCardBonusPrivacyActivity extends AbstractBaseActivity {

    @InjectResource(R.string.bonus_card_privacy_title)
    private String title;
    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {
        // Must run before actionBarTitle is used, because the injected view exists only once this
        // layout is set.
        setContentView(R.layout.loyaltycard_bonus_privacy);

        // Set actionbar title
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);
    }

    @Override
    protected String googleAnalyticsName() {
        // Screen name used for analytics tracking.
        return "bonus_card_privacy";
    }
}
