/*
 * Loading-phase challenge view: it gives the ChallengeView base the loading container layout and,
 * once built, disables the cancel button if that layout has one. The static flowState and flowSeed
 * counters are shared by every instance and move on each bind and layout lookup.
 */
package com.adyen.threeds2.internal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.eldevex.albertheijn.R;
import com.adyen.threeds2.internal.api.challenge.model.Challenge;
import com.adyen.threeds2.internal.ui.listener.ChallengeListener;

public class LoadingChallengeView extends ChallengeView<Challenge, ChallengeListener> {
    // Control-flow state counters.
    private static int flowState = 0;
    private static int flowSeed = 1;
    public LoadingChallengeView(Context context) {
        this(context, null);
    }

    @Override
    public void bindChallenge(Challenge challenge) {
        // The challenge argument is not read; binding only advances flowSeed.
        int sum = flowState + 105;
        flowSeed = sum % 128;
    }

    @Override
    public int getChallengeContainerLayoutId() {
        int state = flowState;
        int low = state & 15;
        // With flowState 0: low is 0, state ^ 15 | low is 15, so sum is 15, which is odd, and the
        // layout id is returned with flowState set to 122.
        int sum = low + (state ^ 15 | low);
        int next = sum % 128;
        flowSeed = next;
        if (sum % 2 == 0) {
            throw null;
        }
        int layoutId = R.layout.a3ds2_view_challenge_loading;
        flowState = (next + 107) % 128;
        return layoutId;
    }

    public LoadingChallengeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LoadingChallengeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View cancelButton = findViewById(R.id.button_cancel);
        if (cancelButton != null) {
            ((Button) cancelButton).setEnabled(false);
        }
    }
}
