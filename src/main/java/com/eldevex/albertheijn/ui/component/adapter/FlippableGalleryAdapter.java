package com.eldevex.albertheijn.ui.component.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;

import com.eldevex.albertheijn.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * This adapter can be linked to a Gallery and transform it into a view that
 * supports card flipping of the gallery items.
 * 
 * Every item is wrapped in a ContainerView that holds a front and a back view
 * and can switch between them.
 */
public abstract class FlippableGalleryAdapter {
	private Context context;

	/**
	 * Flip states of a ContainerView; INIT means no front view has been set, so switchView logs an
	 * error instead of flipping.
	 */
	private static int INIT = 0;
	private static int SHOWING_FRONTVIEW = 1;
	private static int SHOWING_BACKVIEW = 2;

	/**
	 * Container views are cached per position and never evicted, so each position keeps its view
	 * and flip state for the adapter's lifetime.
	 */
	private Map<Integer, ContainerView> containerViewMap = new HashMap<Integer, ContainerView>();

	/**
	 * The Gallery talks to this inner BaseAdapter; the outer class only supplies count and
	 * front/back views.
	 */
	private InternalBaseAdapter adapter = new InternalBaseAdapter();

	/**
	 * -1 means no fixed size; both values must differ from -1 for layout params to be applied.
	 */
	private int containerFixedWidth = -1;
	private int containerFixedHeight = -1;

	public FlippableGalleryAdapter(Context context) {
		this.context = context;
	}

	public FlippableGalleryAdapter(Context context, int containerFixedWidth,
			int containerFixedHeight) {
		this.context = context;
		this.containerFixedWidth = containerFixedWidth;
		this.containerFixedHeight = containerFixedHeight;
	}

	/**
	 * @return BaseAdapter to be set in the Gallery.
	 */
	public BaseAdapter getAdapter() {
		return adapter;
	}

	private class InternalBaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return FlippableGalleryAdapter.this.getCount();
		}

		@Override
		public Object getItem(int position) {
			// Items are not exposed; the Gallery only needs views and ids.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// create the a container view that manages the flip of the
			// front/back view.
			ContainerView containerView = containerViewMap.get(position);

			// if the view was already created then we save some time and return
			// it.
			if (containerView != null) {
				// convertView is ignored so a cached container, possibly showing its back view, is
				// returned as is.
				return containerView;
			}

			// else lets create the view
			containerView = new ContainerView(context);
			if (containerFixedWidth != -1 && containerFixedHeight != -1) {

				containerView.setLayoutParams(new Gallery.LayoutParams(
						containerFixedWidth, containerFixedHeight));
			}
			// With a zero alpha byte this colour is fully transparent.
			containerView.setBackgroundColor(0xFFFFFF);

			// save it for later use.
			containerViewMap.put(position, containerView);

			// assemble the items that should be added to the container
			View frontView = getFrontView(position);
			View backView = getBackView(position);

			// link views to the container.
			containerView.setFrontView(frontView);
			// Front is set before back, so the back view is added on top but starts invisible.
			containerView.setBackView(backView);

			return containerView;
		}

	}

	public abstract int getCount();

	public abstract View getBackView(int position);

	public abstract View getFrontView(int position);

	/**
	 * The ContainerView wraps the frontview and backview and makes the appear
	 * flipping.
	 */
	public class ContainerView extends FrameLayout {

		private int state;
		private View backView;
		private View frontView;

		public ContainerView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			state = INIT;
		}

		public ContainerView(Context context, AttributeSet attrs) {
			super(context, attrs);
			state = INIT;
		}

		public ContainerView(Context context) {
			super(context);
			state = INIT;
		}

		public final void setBackView(View view) {
			backView = view;
			// The back view starts hidden; it is shown only by switchView.
			backView.setVisibility(View.INVISIBLE);
			this.addView(backView);
		}

		public final void setFrontView(View view) {
			// Setting the front view is what arms flipping; without it switchView sees INIT.
			state = SHOWING_FRONTVIEW;
			frontView = view;
			this.addView(frontView);
		}

		public final void switchView() {
			if (state == SHOWING_FRONTVIEW) {

				state = SHOWING_BACKVIEW;
				frontView.setVisibility(View.INVISIBLE);
				backView.setVisibility(View.VISIBLE);
				backView.requestFocus();
			} else if (state == SHOWING_BACKVIEW) {

				state = SHOWING_FRONTVIEW;
				frontView.setVisibility(View.VISIBLE);
				backView.setVisibility(View.INVISIBLE);
				frontView.requestFocus();
			} else {
				Log.e("Invalid state");
			}

			// Redraws even for the invalid state.
			this.invalidate();
		}

	}
}
