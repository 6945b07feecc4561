/*
 * Binds Product items to rows of a paged list. getCount reserves a single slot for the no-result
 * view when the list is empty and one is set, and getRowView returns that view for it; otherwise
 * the paging superclass may show the load-more row from getLoadMoreView instead. For a product
 * row, getRowView reuses the row's ProductViewHolder tag when possible and fills in the title,
 * size, optional bonus labels, split price and image. When a ShoppingListManager is set, the title
 * also shows how many shopping-list lines hold that product.
 */
package com.eldevex.albertheijn.ui.component.adapter.products;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.ui.component.UpdateableImageView;
import com.eldevex.albertheijn.ui.component.adapter.AbstractPagingListAdapter;
import com.eldevex.albertheijn.ui.component.listener.products.ProductListAdapterListener;
import com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider;
import com.eldevex.albertheijn.util.BitmapUtils;
import com.eldevex.albertheijn.util.DateTimeUtils;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

/**
 * Adapter that can be used to view any number of product images with or
 * without titles and descriptions in the provided row layout.
 */
public class ProductListAdapter extends AbstractPagingListAdapter<Product> {

    /**
     * Image to be used while the actual product image is fetched.
     */
    private static Bitmap placeHolder = null;

    /**
     * Optional; while null the count is zero and titles are shown without a count.
     */
    private ShoppingListManager shoppingListManager = null;

    /**
     * Receives the row position when the add button is clicked; while null, clicks do nothing and
     * the list is not refreshed.
     */
    private ProductListAdapterListener productListAdapterListener = null;

    /**
     * While false, the bonus views are not touched, so they keep whatever visibility the layout or
     * a recycled row gave them.
     */
    private boolean showBonusLabels = false;

    /**
     * Always two fraction digits with grouping, and the separators come from the default locale:
     * 1234.5 becomes "1,234.50" in an English locale.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

    private View noResultView = null;
    
    /**
     * Creates a new ProductListAdapter with an empty list.
     */
    public ProductListAdapter() {
        super(new LinkedList<Product>());
    }

    /**
     * Creates a new ProductListAdapter with the specified list of items.
     * @param list The list of items that should be managed by this adapter.
     */
    public ProductListAdapter(List<Product> list) {
        super(list);
    }

    public void setNoResultView(View view){
    	noResultView = view;
    }
    
    public void setProductListAdapterListener(ProductListAdapterListener productListAdapterListener) {
        this.productListAdapterListener = productListAdapterListener;
    }

    /* (non-Javadoc)
     * @see com.eldevex.albertheijn.ui.component.adapter.AbstractPagingListAdapter#getLoadMoreView(android.view.ViewGroup)
     */
    @Override
    protected View getLoadMoreView(ViewGroup parent) {
        // The tag is set to null so that, if this row is later passed back as convertView,
        // getRowView sees a null tag and inflates a product row instead of casting it to a holder.
        View lmv = View.inflate(parent.getContext(), R.layout.load_more_row, null);
        lmv.setTag(null);
        lmv.setOnClickListener(null);
        return lmv;
    }
    
    @Override
    public int getCount(){
    	// An empty list with a no-result view gives exactly one slot; every other case uses the
    	// paging count, which may add a load-more slot.
    	if(getList().size() == 0 && noResultView != null){
    		return 1;
    	}
    	return super.getCount();
    }
    
    /* (non-Javadoc)
     * @see com.eldevex.albertheijn.ui.component.adapter.AbstractPagingListAdapter#getRowView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    protected View getRowView(int position, View convertView, ViewGroup parent) {
        View view;
        final Context context = parent.getContext();
        
        // Returned before any recycling, so the no-result view is never tagged or filled.
        if(getList().size() == 0 && noResultView != null){
        	return noResultView;
        }
        
        ProductViewHolder holder;

        // A missing view, or one without a holder such as a recycled load-more row, gets a freshly
        // inflated product row.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ProductViewHolder();
            convertView = View.inflate(context, R.layout.new_product_list_row, null);
            
      
            holder.titleView = (TextView) convertView.findViewById(R.id.new_product_text_view01);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.new_product_text_view02);
            holder.imageView = (UpdateableImageView) convertView.findViewById(R.id.new_product_image_view);
            holder.addToMyListImageView = (ImageView) convertView.findViewById(R.id.add_to_mylist_button);
            holder.newPriceInteger = (TextView) convertView.findViewById(R.id.new_price_integer);
            holder.newPriceDecimal = (TextView) convertView.findViewById(R.id.new_price_decimal);
            holder.bonusFlag = (ImageView)convertView.findViewById(R.id.bonus_flag);
            holder.bonusBadge = (ImageView)convertView.findViewById(R.id.bonus_badge_label);
            holder.bonusPromoOffer = (TextView)convertView.findViewById(R.id.bonus_promo_offer);
           
            convertView.setTag(holder);
           
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        
        final int holderPos = position;
        // The listener is replaced on every bind so that a recycled row reports its current
        // position, not the one it was created for.
        holder.addToMyListImageView.setOnClickListener(new View.OnClickListener() {
            

            public void onClick(View v) {
                if (productListAdapterListener != null) {
                    productListAdapterListener.addProductClicked(holderPos);
                    // Rebinds all rows so the shopping-list count in the title reflects the
                    // product just added.
                    ProductListAdapter.this.notifyDataSetChanged();
                }
            }
        });
        
        final ImageView finalAddList = holder.addToMyListImageView;
        holder.addToMyListImageView.setImageResource(R.drawable.button_add_icon_normal);
        // Swaps the icon for pressed feedback; returning false lets the click listener still
        // receive the event.
        holder.addToMyListImageView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					finalAddList.setImageResource(R.drawable.button_add_icon_pressed);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
					finalAddList.setImageResource(R.drawable.button_add_icon_normal);
				}
				return false;
			}
		});
         
        Product item = getItem(position);
        
        holder.descriptionView.setText(item.getSalesUnitSize());
        if(showBonusLabels) {
            if(item.getBonusSource()!=null){
                holder.bonusBadge.setVisibility(View.VISIBLE);
                // An empty promotion description hides the offer text instead of showing a blank
                // line.
                if(!item.getBonusSource().getPromotionDescription().equals("")){
                    holder.bonusPromoOffer.setText(item.getBonusSource().getPromotionDescription() );
                    holder.bonusPromoOffer.setVisibility(View.VISIBLE);
                } else {
                    holder.bonusPromoOffer.setVisibility(View.GONE);
                }

                // The tomorrow label is checked first, so a bonus that starts tomorrow gets that
                // label even when another date check would also match.
                if (DateTimeUtils.isTomorrow(item.getBonusSource().getStartDate().getTime())) {
                    holder.bonusFlag.setImageResource(R.drawable.label_bonus_tomorrow);
                    holder.bonusFlag.setVisibility(View.VISIBLE);
                } else if(DateTimeUtils.isToday(item.getBonusSource().getEndDate().getTime())){
                    holder.bonusFlag.setImageResource(R.drawable.label_bonus_today);
                    holder.bonusFlag.setVisibility(View.VISIBLE);
                } else {
                    holder.bonusFlag.setVisibility(View.GONE);
                }
            } else {
                holder.bonusFlag.setVisibility(View.GONE);
                holder.bonusBadge.setVisibility(View.GONE);
                holder.bonusPromoOffer.setVisibility(View.GONE);
            }
        }
        
        float price = item.getPrice();
        
        // A price of -1 means no price is known, and both price views are hidden.
        if(price != -1){
        	
        	String priceString = decimalFormat.format(price);
            char separator = decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
            // split takes a regular expression, so the separator is escaped; an unescaped "."
            // would match any character. For 2.5 the text "2.50" gives ["2", "50"], shown as "2."
            // and "50".
            String[] nums = priceString.split("\\" + separator);
            if (nums.length >= 2) {
                holder.newPriceInteger.setVisibility(View.VISIBLE);
                holder.newPriceDecimal.setVisibility(View.VISIBLE);
                holder.newPriceInteger.setText(nums[0] + separator);
                holder.newPriceDecimal.setText(nums[1]);
            }
        }else {
        	holder.newPriceInteger.setVisibility(View.GONE);
        	holder.newPriceDecimal.setVisibility(View.GONE);
        }
        

        
		// Zero when no manager is set, which selects the plain title below.
		int bslCount = 0;
		if(shoppingListManager != null){
			bslCount = shoppingListManager.countSLIsForProduct(item);
		}
		if(bslCount > 0){
			// The title is HTML-encoded so characters such as & or < stay literal when fromHtml
			// parses the markup; a count of 2 shows "Milk (2)" with the count small and grey.
			String lineTitle = TextUtils.htmlEncode(item.getTitle());
			Spanned countString = Html.fromHtml(lineTitle + " <small><font color='grey'>(" + bslCount + ")</font></small>");
			holder.titleView.setText(countString);
		} else {
			holder.titleView.setText(item.getTitle());
		}
        
        // The placeholder bitmap is decoded on first request and then held in a static field
        // shared by every instance of this adapter.
        PlaceHolderProvider placeHolderProvider = new PlaceHolderProvider() {

            public Bitmap getPlaceHolder(ImageInfo requester) {
                if (placeHolder == null) {
                    placeHolder = BitmapUtils.safelyDecodeResource(context.getResources(),
                        R.drawable.product_placeholder_54);
                }
                return placeHolder;
            }
        };

                // Provide a scaled image in case it is available
        holder.imageView.setUpdateableImageWithPlaceHolder(
                                item.getImageWithSize(80, 80) != null ? item.getImageWithSize(80, 80) : item.getThumbImage(),
                                placeHolderProvider, !busyScrolling);

        view = convertView;
        return view;
    }

    public void setShoppingListManager(ShoppingListManager shoppingListManager) {
        this.shoppingListManager = shoppingListManager;
    }

    public void setShowBonusLabels(boolean value) {
        showBonusLabels = value;
    }
    
    
    /**
     * Caches the row's child views in the row's tag so recycled rows skip the findViewById
     * lookups.
     */
    protected class ProductViewHolder {

        public TextView titleView;
        public TextView descriptionView;
        public UpdateableImageView imageView;
        public ImageView addToMyListImageView;
        public TextView newPriceInteger;
        public TextView newPriceDecimal;
        public ImageView bonusFlag;
        public ImageView bonusBadge;
        public TextView bonusPromoOffer;

    }
}
