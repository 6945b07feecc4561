/*
 * Adapts a list of recipes to rows showing a title, rating stars and a thumbnail. It also acts as
 * a scroll listener: while the list is being scrolled it tells each thumbnail not to load now, and
 * when scrolling stops it refreshes the list so the visible rows load their images. It provides
 * the placeholder bitmap for those thumbnails, decoded once on first use. The recipes come from
 * setList, and the caller must notify the adapter for the list view to show a new list.
 */
package com.eldevex.albertheijn.ui.activity.recipes.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.recipe.Recipe;
import com.eldevex.albertheijn.ui.component.StarsView;
import com.eldevex.albertheijn.ui.component.UpdateableImageView;
import com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider;
import com.eldevex.albertheijn.util.BitmapUtils;

import java.util.List;

public class RecipeListAdapter extends BaseAdapter implements OnScrollListener, PlaceHolderProvider {

	/**
	 * True during touch scrolling and flinging; read by getView to decide whether thumbnails start
	 * loading immediately.
	 */
	private boolean busyScrolling;
	private final LayoutInflater inflater;
	/**
	 * Null until setList is called; getCount then reports 0, so getView is not asked for rows.
	 */
	private List<Recipe> recipes;
	private Bitmap mPlaceHolder = null;
	private final int mPlaceHolderResource = R.drawable.placeholder_recipe_medium;

	protected Object RECIPE_LONG_CLICK = 0;
	/** Context to retrieve resources */
	private final Context mContext;
	
	public RecipeListAdapter(Context context) {
		super();
		mContext = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Bitmap getPlaceHolder(ImageInfo requester) {
		if (mPlaceHolder == null){
			// Decoded on the first request and cached, so every row shares one bitmap.
			mPlaceHolder = BitmapUtils.safelyDecodeResource(mContext.getResources(), mPlaceHolderResource);
		}
		return mPlaceHolder;
	}

	/**
	 * Only replaces the reference; it does not redraw the list.
	 */
	public void setList(List<Recipe> recipes) {
		this.recipes = recipes;
	}

	@Override
	public int getCount() {
		return (recipes == null) ? 0 : recipes.size();
	}

	@Override
	public Object getItem(int position) {
		return (recipes == null) ? null : recipes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Returns false, so a long press on these views is not consumed.
		OnLongClickListener onLongClickListener = new OnLongClickListener() {
			public boolean onLongClick(View v) {
				return false;
			}
		};
		
		ViewHolder viewHolder;
		
		Recipe recipe = recipes.get(position);

		// A new row is inflated only when the list view offers no recycled one; a recycled row
		// already carries its ViewHolder as its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.recipe_search_results_row, null);
			viewHolder = new ViewHolder();

			viewHolder.recipeSearchResultRecipeDescription = (TextView) convertView.findViewById(R.id.RecipeSearchResultRecipeDescription);
			viewHolder.recipeRatingStars = (StarsView) convertView.findViewById(R.id.RecipeRatingStars);
			viewHolder.recipeImage = (UpdateableImageView) convertView.findViewById(R.id.RecipeImage);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.recipeSearchResultRecipeDescription.setText(recipe.getTitle());
		viewHolder.recipeSearchResultRecipeDescription.setOnLongClickListener(onLongClickListener);

		viewHolder.recipeRatingStars.setStars(recipe.getRating());
		viewHolder.recipeRatingStars.setOnLongClickListener(onLongClickListener);

		ImageInfo imageinfo = recipe.getThumbImage();
		if (imageinfo !=null) {
			// Passes true only when not scrolling, so rows bound during a scroll do not start
			// loading straight away.
			viewHolder.recipeImage.setUpdateableImageWithPlaceHolder(imageinfo, RecipeListAdapter.this, !busyScrolling);
		} else {
			// Recipes without a thumbnail show the placeholder directly.
			viewHolder.recipeImage.setImageBitmap(getPlaceHolder(null));
		}

		viewHolder.recipeImage.setOnLongClickListener(onLongClickListener);

		return convertView;
	}

	/**
	 * Keeps the row's child views, so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder {
		public TextView recipeSearchResultRecipeDescription;
		public StarsView recipeRatingStars;
		public UpdateableImageView recipeImage;
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Touch scrolling and flinging both count as busy; only the idle state resumes loading.
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			this.setBusyScrolling(false);
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			this.setBusyScrolling(true);
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			this.setBusyScrolling(true);
			break;
		}
	}

	public void setBusyScrolling(boolean busyScrolling_) {
		this.busyScrolling = busyScrolling_;
		// Refreshing rebinds the visible rows with busyScrolling false, so their thumbnails start
		// loading.
		if (!this.busyScrolling) { // we've stopped scrolling, now load images and keep on loading them
			this.notifyDataSetChanged();
		}
	}
}
