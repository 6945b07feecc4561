/*
 * Abstract base layout for a challenge screen. The constructor inflates the shared container into
 * this LinearLayout. It then inflates the layout id a subclass returns from
 * getChallengeContainerLayoutId into the container's scrollView_content group, and registers
 * itself as the toolbar's listener. Subclasses fill the screen in bindChallenge. A listener stored
 * with setChallengeListener is read back through getChallengeListener, and onCancelPressed
 * forwards the toolbar's cancel to it.
 */
package com.adyen.threeds2.internal.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.adyen.threeds2.ResourceIds;
import com.adyen.threeds2.internal.api.challenge.model.Challenge;
import com.adyen.threeds2.internal.ui.listener.ChallengeListener;
import com.adyen.threeds2.internal.ui.widget.ToolbarView;

public abstract class ChallengeView<C extends Challenge, L extends ChallengeListener> extends LinearLayout implements ToolbarView.ToolbarListener {

    private static short[] cipherShorts;
    // Counters driving the opaque branch predicates.
    private static int branchState;
    private static int cipherSeed = -1587723215;
    private static int cipherMask = 1099914996;
    private static int branchSeed = 1;
    private static byte[] cipherBytes = {};
    private static int cipherOffset = 1876789433;

    /**
     * Stays null until setChallengeListener is called, so callers of getChallengeListener must
     * handle null.
     */
    private L challengeListener;

    public ChallengeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, ResourceIds.layout.a3ds2_view_challenge_container, this);
        // This must follow the container inflation, because scrollView_content only exists once
        // that layout is in place. getChallengeContainerLayoutId runs here, inside the superclass
        // constructor, before any subclass field is initialized, so an implementation must not
        // read instance state.
        View.inflate(context, getChallengeContainerLayoutId(), (ViewGroup) findViewById(ResourceIds.id.scrollView_content));

        ((ToolbarView) findViewById(ResourceIds.id.toolbarView)).setToolbarListener(this);
    }

    public abstract void bindChallenge(final C challenge);

    /**
     * Returns the layout inflated into scrollView_content; any view a subclass looks up after
     * super() returns must be in this layout.
     */
    public abstract int getChallengeContainerLayoutId();

    public L getChallengeListener() {
        if (challengeListener == null) {
            branchSeed = (branchState + 55) % 128;
            ViewConfiguration.getScrollBarFadeDuration();
            View.resolveSize(0, 0);
            ViewConfiguration.getDoubleTapTimeout();
            View.combineMeasuredStates(0, 0);
            TextUtils.getOffsetAfter("", 0);
            ExpandableListView.getPackedPositionForGroup(0);
            ViewConfiguration.getFadingEdgeLength();
            View.MeasureSpec.getMode(0);
            android.os.Process.myTid();
            android.os.Process.myPid();
            branchState = (branchSeed + 97) % 128;
        }
        return challengeListener;
    }

    public void setChallengeListener(L challengeListener) {
        int seed = ChallengeView.branchSeed;
        this.challengeListener = challengeListener;
        int branch = seed + 115;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            throw null;
        }
    }

    /**
     * A toolbar cancel reaches the listener's cancelChallenge only if a listener has been set;
     * otherwise the press does nothing.
     */
    @Override
    public void onCancelPressed() {
        int branch = branchSeed + 11;
        branchState = branch % 128;
        if (branch % 2 != 0) {
            L listener = this.challengeListener;
            int trap = 22 / 0;
            if (listener != null) {
                this.challengeListener.cancelChallenge();
            }
        } else if (challengeListener != null) {
            challengeListener.cancelChallenge();
        }
        branchSeed = (branchState + 67) % 128;
    }

}
