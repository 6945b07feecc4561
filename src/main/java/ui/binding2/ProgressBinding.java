/*
 * View binding for a screen rooted in a CoordinatorLayout. It keeps typed references to the
 * screen's toolbar, list, refresh, progress, empty-state and bottom-bar views. The constructor
 * only stores the references it receives, and getRoot returns the coordinator.
 */
package ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;
import nl.ah.appie.util.views.composite.HorizontalButtonsBottomBar;

public final class ProgressBinding implements ViewBinding {

  /**
   * The view getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;
  @NonNull
  public final HorizontalButtonsBottomBar bottomBar;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final View overlay;
  /**
   * emptyText and titleText are both TextViews, so swapping those two constructor arguments would
   * still compile.
   */
  @NonNull
  public final TextView emptyText;
  @NonNull
  public final ProgressIndicatorView progressIndicator;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView titleText;

  public ProgressBinding(@NonNull CoordinatorLayout coordinator,
                         @NonNull HorizontalButtonsBottomBar bottomBar,
                         @NonNull LinearLayout container,
                         @NonNull View overlay,
                         @NonNull TextView emptyText,
                         @NonNull ProgressIndicatorView progressIndicator,
                         @NonNull RecyclerView recyclerView,
                         @NonNull SwipeRefreshLayout refreshLayout,
                         @NonNull Toolbar toolbar,
                         @NonNull TextView titleText) {
    this.coordinator = coordinator;
    this.bottomBar = bottomBar;
    this.container = container;
    this.overlay = overlay;
    this.emptyText = emptyText;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return coordinator;
  }

}
