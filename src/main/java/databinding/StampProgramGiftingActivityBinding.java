/*
 * Binds the stamp gifting screen, whose LinearLayout root holds a toolbar, a scroll container and
 * a balance block with amount and description. It also holds a stamps container, title and hint
 * texts, a NumberPicker for the amount, two views with barrier ids and a LoadingButton. Both
 * inflate overloads inflate stamp_program_gifting_activity and hand the tree to bind. bind looks
 * up thirteen children one after another and builds the binding only when every one is found. The
 * first absent id ends the search and is reported by name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import effects.EdgeEffectScrollView;
import effects.LoadingButton;

/**
 * View binding for layout/stamp_program_gifting_activity.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class StampProgramGiftingActivityBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * EdgeEffectScrollView and LoadingButton come from the effects package; bind casts each lookup
     * result to them on assignment.
     */
    @NonNull
    public final EdgeEffectScrollView scrollContainer;

    /**
     * balanceContainer and the two balance text views are separate lookups. bind only requires
     * each to be found somewhere under the root; it does not check how they are nested.
     */
    @NonNull
    public final LinearLayout balanceContainer;

    @NonNull
    public final TextView balanceAmount;

    @NonNull
    public final TextView balanceDescription;

    @NonNull
    public final FrameLayout giftingStampsContainer;

    @NonNull
    public final TextView giftingCardsTitle;

    @NonNull
    public final TextView giftingHintStampsPerCard;

    @NonNull
    public final TextView giftingHintText;

    /**
     * bind only finds this picker and sets no range or value.
     */
    @NonNull
    public final NumberPicker giftingAmount;

    /**
     * Both barrier fields are typed as plain View, so any view class under these ids is accepted;
     * bind checks only that they exist.
     */
    @NonNull
    public final View giftingLeftBarrier;

    @NonNull
    public final View giftingRightBarrier;

    @NonNull
    public final LoadingButton giftingButton;

    public StampProgramGiftingActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull EdgeEffectScrollView scrollContainer, @NonNull LinearLayout balanceContainer, @NonNull TextView balanceAmount, @NonNull TextView balanceDescription, @NonNull FrameLayout giftingStampsContainer, @NonNull TextView giftingCardsTitle, @NonNull TextView giftingHintStampsPerCard, @NonNull TextView giftingHintText, @NonNull NumberPicker giftingAmount, @NonNull View giftingLeftBarrier, @NonNull View giftingRightBarrier, @NonNull LoadingButton giftingButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollContainer = scrollContainer;
        this.balanceContainer = balanceContainer;
        this.balanceAmount = balanceAmount;
        this.balanceDescription = balanceDescription;
        this.giftingStampsContainer = giftingStampsContainer;
        this.giftingCardsTitle = giftingCardsTitle;
        this.giftingHintStampsPerCard = giftingHintStampsPerCard;
        this.giftingHintText = giftingHintText;
        this.giftingAmount = giftingAmount;
        this.giftingLeftBarrier = giftingLeftBarrier;
        this.giftingRightBarrier = giftingRightBarrier;
        this.giftingButton = giftingButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static StampProgramGiftingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, which returns a detached tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StampProgramGiftingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If parent is given, it only supplies layout params. attachToParent true adds the root to
        // parent and needs parent to be non-null.
        View root = inflater.inflate(R.layout.stamp_program_gifting_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StampProgramGiftingActivityBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // The lookups run top to bottom in field order. A miss at any step breaks here with id
        // holding that step's id.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.scroll_container;
            EdgeEffectScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }
            id = R.id.balance_container;
            LinearLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
            if (balanceContainer == null) {
                break missingId;
            }
            id = R.id.balance_amount;
            TextView balanceAmount = ViewBindings.findChildViewById(rootView, id);
            if (balanceAmount == null) {
                break missingId;
            }
            id = R.id.balance_description;
            TextView balanceDescription = ViewBindings.findChildViewById(rootView, id);
            if (balanceDescription == null) {
                break missingId;
            }
            id = R.id.gifting_stamps_container;
            FrameLayout giftingStampsContainer = ViewBindings.findChildViewById(rootView, id);
            if (giftingStampsContainer == null) {
                break missingId;
            }
            id = R.id.gifting_cards_title;
            TextView giftingCardsTitle = ViewBindings.findChildViewById(rootView, id);
            if (giftingCardsTitle == null) {
                break missingId;
            }
            id = R.id.gifting_hint_stamps_per_card;
            TextView giftingHintStampsPerCard = ViewBindings.findChildViewById(rootView, id);
            if (giftingHintStampsPerCard == null) {
                break missingId;
            }
            id = R.id.gifting_hint_text;
            TextView giftingHintText = ViewBindings.findChildViewById(rootView, id);
            if (giftingHintText == null) {
                break missingId;
            }
            // Example: with gifting_amount missing, the nine lookups before it succeed, this one
            // returns null, and the error names gifting_amount. The two barrier lookups and the
            // button lookup after it are never tried.
            id = R.id.gifting_amount;
            NumberPicker giftingAmount = ViewBindings.findChildViewById(rootView, id);
            if (giftingAmount == null) {
                break missingId;
            }
            id = R.id.gifting_left_barrier;
            View giftingLeftBarrier = ViewBindings.findChildViewById(rootView, id);
            if (giftingLeftBarrier == null) {
                break missingId;
            }
            id = R.id.gifting_right_barrier;
            View giftingRightBarrier = ViewBindings.findChildViewById(rootView, id);
            if (giftingRightBarrier == null) {
                break missingId;
            }
            id = R.id.gifting_button;
            LoadingButton giftingButton = ViewBindings.findChildViewById(rootView, id);
            if (giftingButton == null) {
                break missingId;
            }
            // This is reached only when all thirteen lookups returned views. The root is cast to
            // LinearLayout, so another root type throws ClassCastException.
            return new StampProgramGiftingActivityBinding((LinearLayout) rootView, toolbar, scrollContainer, balanceContainer, balanceAmount, balanceDescription, giftingStampsContainer, giftingCardsTitle, giftingHintStampsPerCard, giftingHintText, giftingAmount, giftingLeftBarrier, giftingRightBarrier, giftingButton);
        }
        // This runs only after a break, so id is always a lookup that returned null, and the
        // NullPointerException carries its resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
