package binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding with a tab layout and a view pager between two Compose hosts.
 */
public final class TabsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ComposeView topCompose;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ComposeView bottomCompose;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The tab layout and view pager are held separately; linking them happens outside this
     * binding.
     */
    public TabsBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView topCompose, @NonNull TabLayout tabLayout, @NonNull ComposeView bottomCompose, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.topCompose = topCompose;
        this.tabLayout = tabLayout;
        this.bottomCompose = bottomCompose;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
