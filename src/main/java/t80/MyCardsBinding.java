/*
 * View binding of the my_cards layout: inflate builds the root linear layout and looks up its
 * close button, progress view and pager by id, and getRoot returns that root.
 */
package t80;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.eldevex.albertheijn.R;

import progress.ProgressStateView;

public final class MyCardsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button buttonClose;
    @NonNull
    public final ProgressStateView myCardsProgress;
    @NonNull
    public final ViewPager myCardsViewpager;

    /**
     * Private, so instances come only from inflate.
     */
    private MyCardsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClose,
            @NonNull ProgressStateView myCardsProgress, @NonNull ViewPager myCardsViewpager) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.myCardsProgress = myCardsProgress;
        this.myCardsViewpager = myCardsViewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyCardsBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated without a parent and not attached, so the caller adds the root to
        // a container itself; the cast needs the layout's root to be a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.my_cards, null, false);
        return new MyCardsBinding(root, root.findViewById(R.id.button_close), root.findViewById(R.id.my_cards_progress),
                root.findViewById(R.id.my_cards_viewpager));
    }
}
