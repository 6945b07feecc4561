/*
 * Native text-entry challenge view. The constructor finds the text field and continue button;
 * binding casts the NativeChallenge to TextChallenge, sets the button label and makes this view
 * its click listener. A continue click, after base handling and only when a listener is set,
 * disables the button and sends the typed text, or a no-input result when the field is empty, with
 * getWhitelistStatus(). The static flowSeed and flowState counters are shared by all instances.
 */
package com.adyen.threeds2.internal.ui.view;

import com.dynatrace.android.callback.Callback;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.eldevex.albertheijn.R;
import com.adyen.threeds2.internal.api.challenge.model.NativeChallenge;
import com.adyen.threeds2.internal.api.challenge.model.TextChallenge;
import com.adyen.threeds2.internal.ui.listener.ChallengeListener;
import com.adyen.threeds2.internal.ui.listener.TextChallengeListener;

public final class TextChallengeView extends dispatchDisplayHint implements View.OnClickListener {
    // Control-flow state counters.
    private static int flowSeed = 1;
    private static int flowState = 0;

    private final EditText textInput;

    /**
     * Disabled on each continue click before submitting, so further taps stop firing onClick while
     * it stays disabled.
     */
    private final Button continueButton;

    public TextChallengeView(Context context) {
        this(context, null);
    }

    @Override
    public final void bindChallenge(NativeChallenge challenge) {
        flowState = (flowSeed + 79) % 128;
        super.bindChallenge(challenge);
        int sum = flowState + 87;
        flowSeed = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void bindChallengeImpl(NativeChallenge challenge) {
        int seed = flowSeed;
        int doubled = (seed | 31) << 1;
        int negated = -(seed ^ 31);
        flowState = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
        // The cast picks the TextChallenge overload below; a NativeChallenge of another type makes
        // it throw ClassCastException.
        bindChallengeImpl((TextChallenge) challenge);
        int sum = flowState + 61;
        flowSeed = sum % 128;
        if (sum % 2 == 0) {
            int quotient = 83 / 0;
        }
    }

    @Override
    public final int getChallengeLayoutId() {
        int seed = flowSeed;
        int sum = (seed & 9) + (seed | 9);
        int next = sum % 128;
        flowState = next;
        if (sum % 2 != 0) {
            throw null;
        }
        int layoutId = R.layout.a3ds2_view_challenge_text;
        flowSeed = (next + 65) % 128;
        return layoutId;
    }

    @Override
    public final void onClick(View view) {
        // ENTER is paired with an onClick_EXIT on every return path and in the catch, so any new
        // exit path needs its own EXIT call.
        Callback.onClick_ENTER(view);
        try {
            int state = flowState;
            int sum = (state & 93) + (state | 93);
            flowSeed = sum % 128;
            if (sum % 2 == 0) {
                super.onClick(view);
                ChallengeListener challengeListener = getChallengeListener();
                int quotient = 33 / 0;
                if (challengeListener == null) {
                    flowState = (flowSeed + 89) % 128;
                    Callback.onClick_EXIT();
                    return;
                }
            } else {
                // Base click handling runs before the listener check, so it happens even when no
                // listener is set.
                super.onClick(view);
                // Without a listener there is nobody to submit to, so the click ends here.
                if (getChallengeListener() == null) {
                    flowState = (flowSeed + 89) % 128;
                    Callback.onClick_EXIT();
                    return;
                }
            }
            int buttonSum = flowState + 23;
            flowSeed = buttonSum % 128;
            if (buttonSum % 2 == 0) {
                view.equals(this.continueButton);
                throw null;
            }
            // Only the continue button submits; any other view routed here gets just the base
            // handling.
            if (view.equals(this.continueButton)) {
                this.continueButton.setEnabled(false);
                String text = this.textInput.getText().toString();
                // TextUtils.isEmpty is true for null or an empty string, so an empty field goes to
                // submitNoInput; a single space is not empty and is sent as text.
                if (TextUtils.isEmpty(text)) {
                    int emptySum = flowState + 99;
                    flowSeed = emptySum % 128;
                    if (emptySum % 2 == 0) {
                        ((TextChallengeListener) getChallengeListener()).submitNoInput(getWhitelistStatus());
                        int quotient = 33 / 0;
                    } else {
                        ((TextChallengeListener) getChallengeListener()).submitNoInput(getWhitelistStatus());
                    }
                    Callback.onClick_EXIT();
                    return;
                }
                ((TextChallengeListener) getChallengeListener()).submitTextChallenge(text, getWhitelistStatus());
                flowSeed = (flowState + 21) % 128;
            }
            flowState = (flowSeed + 89) % 128;
            Callback.onClick_EXIT();
            return;
        } catch (Throwable th) {
            // EXIT runs before the throwable is rethrown, keeping the pair balanced without
            // swallowing the error.
            Callback.onClick_EXIT();
            throw th;
        }
    }

    public TextChallengeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TextChallengeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Both lookups run after the base constructor; if the layout lacks either id the field is
        // null and binding fails when it uses it.
        this.textInput = (EditText) findViewById(R.id.editText_text);
        this.continueButton = (Button) findViewById(R.id.button_continue);
    }

    public final void bindChallengeImpl(TextChallenge textChallenge) {
        int seed = flowSeed;
        // With flowSeed 1: 1 ^ 28 is 29 and (1 & 28) << 1 is 0, so sum is 28, which is even, and
        // the labelling steps below run.
        int sum = (seed ^ 28) + ((seed & 28) << 1) - 1;
        flowState = sum % 128;
        if (sum % 2 != 0) {
            setInfoLabelFor(this.textInput.getId());
            this.continueButton.setText(textChallenge.getSubmitAuthenticationLabel());
            this.continueButton.setOnClickListener(this);
            throw null;
        }
        setInfoLabelFor(this.textInput.getId());
        this.continueButton.setText(textChallenge.getSubmitAuthenticationLabel());
        // Registering this view sends continue-button clicks to onClick above.
        this.continueButton.setOnClickListener(this);
        int state = flowState;
        int flipped = state ^ 7;
        int carry = (state & 7) << 1;
        int next = (flipped ^ carry) + ((carry & flipped) << 1);
        flowSeed = next % 128;
        if (next % 2 == 0) {
            int quotient = 97 / 0;
        }
    }
}
