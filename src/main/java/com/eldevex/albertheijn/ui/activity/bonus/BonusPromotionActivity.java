/*
 * Shows one bonus promotion in detail: a header with dates, offer badge, prices, descriptions and
 * an add-to-list button, above a list of the promotion's products. When the promotion arrives as
 * an intent extra, onCreate renders it directly. Otherwise onCreate registers for product
 * notifications and asks the products manager for all promotions. receivedBonusPromotions then
 * picks the list for the given week and category, shows the promotion at the given position, and
 * wires the previous and next buttons to cycle through that list. Each render goes through
 * setBonusPromotion, which rebuilds the header and hands the products to updateListView.
 */
package com.eldevex.albertheijn.ui.activity.bonus;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer;
import com.eldevex.albertheijn.data.domain.products.NewProduct;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.manager.ImageManager;
import com.eldevex.albertheijn.data.manager.ProductsManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.listener.ProductListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.component.UpdateableImageView;
import com.eldevex.albertheijn.ui.component.adapter.products.ProductListAdapter;
import com.eldevex.albertheijn.ui.component.listener.products.ProductListAdapterListener;
import com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider;
import com.eldevex.albertheijn.util.BitmapUtils;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.TrackerEventAction;
import com.eldevex.albertheijn.util.TrackerEventCategory;
import com.eldevex.albertheijn.util.bonus.BonusListUtil;
import com.eldevex.albertheijn.xml.result.BoughtProductList;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

public class BonusPromotionActivity extends AbstractBaseActivity implements ProductListener, PlaceHolderProvider, ProductListAdapterListener {

	public static final int INTENT_TYPE_POPULAIR = 0;
	public static final int INTENT_TYPE_VOORDEEL = 1;
	public static final int INTENT_TYPE_AZ = 2;
	public static final int INTENT_TYPE_SINGLE_ITEM = 3;
	public static final int INTENT_TYPE_CATEGORY = 4;
	/**
	 * Keys of the intent extras injected into the fields below; all of them are optional, so any
	 * missing one keeps its field default.
	 */
	public static final String INTENT_KEY_ITEM = "item";
	public static final String INTENT_KEY_FROM_WIDGET = "item_from_widget";
	public static final String INTENT_KEY_ITEM_START_DATE = "item_start_date";
	public static final String INTENT_KEY_ITEM_END_DATE = "item_end_date";
	public static final String INTENT_KEY_PROMO_WEEK = "item_promo_week";
	public static final String INTENT_KEY_CATEGORY = "category";
	public static final String INTENT_KEY_LIST_POSITION = "position";
	/**
	 * Static, so the decoded placeholder bitmap is shared by every instance of this activity and
	 * decoded at most once per process.
	 */
	private static Bitmap placeHolder = null;
	@Inject
	public ImageManager imageManager;
	@Inject
	private ShoppingListManager shoppingListManager;
	@Inject
	private ProductsManager productsManager;
	@InjectResource(R.string.bonus_date_string_from)
	private final String dateStringFrom = null;

	@InjectResource(R.string.bonus_date_string_until)
	private final String dateStringUntil = null;

	@InjectExtra(optional = true, value = INTENT_KEY_ITEM)
	private BonusPromotion promotion = null;

	/**
	 * Zero-based index of the promotion to show within the week's (optionally category-filtered)
	 * list; also the cursor moved by the previous and next buttons.
	 */
	@InjectExtra(optional = true, value = INTENT_KEY_LIST_POSITION)
	private int bonusPromotionPosition = 0;

	@InjectExtra(optional = true, value = INTENT_KEY_ITEM_START_DATE)
	private Date startDate = null;

	@InjectExtra(optional = true, value = INTENT_KEY_ITEM_END_DATE)
	private Date endDate = null;

	@InjectExtra(optional = true, value = INTENT_KEY_PROMO_WEEK)
	private int promoWeek = 0;

	@InjectExtra(optional = true, value = INTENT_KEY_CATEGORY)
	private String category = null;
	
	@InjectResource(R.string.bonus_title)
	private String title;
	
	@InjectResource(R.string.bonus_date_unknown)
	private String unknownDate;

	@InjectView(R.id.bonus_promotion)
	private ListView bonusPromotionView;
	/**
	 * Header currently attached to the list; kept so the next render can remove it before adding a
	 * fresh one.
	 */
	private View bonusPromotionHeaderView;

	@InjectView(R.id.action_bar)
	private View actionBar;

	@InjectView(R.id.action_bar_title)
	private TextView actionBarTitle;

	@InjectView(R.id.action_prev)
	private ImageButton actionPrev;

	@InjectView(R.id.action_next)
	private ImageButton actionNext;

	@InjectView(R.id.action_bar_progressbar)
	private ProgressBar actionProgressBar;

	private List<BonusPromotion> bonusPromotionsList = null;

	private ProductListAdapter promotionProductsListAdapter = null;

	/**
	 * Always yields exactly two decimals, e.g. 1234.5 becomes "1,234.50" with a dot as the decimal
	 * separator, which the price split in setBonusPromotion relies on.
	 */
	private final DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
	/**
	 * Full weekday name followed by day and month, e.g. a weekday name then "07-03".
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("EEEE dd-MM");
	private List<Product> list;
	private float scale;
	private int priceTagWidth;
	private int priceTagHeight;
	/**
	 * Set in onPause and cleared in onResume, so onResume can tell a return from the background
	 * apart from the first start.
	 */
	private boolean paused = false;

	@Override
	public Bitmap getPlaceHolder(ImageInfo requester) {
		if (placeHolder == null) {
			placeHolder = BitmapUtils.safelyDecodeResource(getResources(), R.drawable.placeholder_bonus_big);
		}
		return placeHolder;
	}

	/**
	 * Creates an adapter only when there are at least two products, so a single-product promotion
	 * shows just the header with no product rows. This method runs only from setBonusPromotion,
	 * which nulls the adapter beforehand, so in practice the first branch is the one taken.
	 */
	private void updateListView(List<Product> list) {
		this.list = list;
		if (promotionProductsListAdapter == null) {
			if (list.size() > 1) {
				promotionProductsListAdapter = new ProductListAdapter(list);
				promotionProductsListAdapter.setShoppingListManager(shoppingListManager);
				promotionProductsListAdapter.setProductListAdapterListener(this);
			}
			bonusPromotionView.setAdapter(promotionProductsListAdapter);

		} else {

			// reset the list of the existing adapter
			promotionProductsListAdapter.setList(this.list);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		NotificationCenter.defaultCenter().removeObserver(this);
		boolean fromWidget = getIntent().getBooleanExtra(INTENT_KEY_FROM_WIDGET, false);
		if (fromWidget) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (paused && promotion == null) {
			NotificationCenter.defaultCenter().registerForProductNotifications(this);
			productsManager.getBonusPromotions();
		}
		paused = false;
	}

	@Override
	protected void onDestroy() {
		NotificationCenter.defaultCenter().removeObserver(this);
		bonusPromotionView = null;
		promotionProductsListAdapter = null;
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bonus_promotion_list_detail);

		bonusPromotionView = (ListView) findViewById(R.id.bonus_promotion);
		// Injected views are usable only after setContentView, so the header styling comes after
		// it.
		actionBar.setBackgroundResource(R.drawable.header_bonus_bg);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
		actionBarTitle.setTypeface(tf);

		// A promotion passed in the intent is shown at once with the fixed title. Otherwise the
		// header stays empty, and the progress bar keeps spinning until receivedBonusPromotions
		// runs.
		if (promotion != null) {
			actionBarTitle.setText(title);
			setBonusPromotion(promotion);
		} else {
			NotificationCenter.defaultCenter().registerForProductNotifications(this);
			productsManager.getBonusPromotions();
			actionProgressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fully rebuilds the header for the given promotion and re-enables the navigation buttons at
	 * the end, which pairs with the previous and next handlers that disable them before calling
	 * this.
	 */
	private void setBonusPromotion(final BonusPromotion promotion) {
		// make sure we first get rid of an old header
		bonusPromotionView.removeHeaderView(bonusPromotionHeaderView);
		// The adapter is cleared before the new header is added, because on older Android versions
		// a ListView rejects addHeaderView once an adapter is set. updateListView then installs a
		// fresh adapter after the header.
		promotionProductsListAdapter = null;
		bonusPromotionView.setAdapter(promotionProductsListAdapter);

		// Attach the new header
		bonusPromotionHeaderView = getLayoutInflater().inflate(R.layout.bonus_promotion_detail_header, null);

		// Get views from header
		View promotionDate = bonusPromotionHeaderView.findViewById(R.id.promotion_date_view);
		TextView promotionDateHeader = (TextView) promotionDate.findViewById(R.id.subtitle);
		ImageView promotionOffer = (ImageView) bonusPromotionHeaderView.findViewById(R.id.promotion_offer);
		TextView promotionOfferText = (TextView) bonusPromotionHeaderView.findViewById(R.id.promotion_offer_text);
		ImageView badgeXL = (ImageView) bonusPromotionHeaderView.findViewById(R.id.promotion_badge_xl);
		UpdateableImageView promotionImage = (UpdateableImageView) bonusPromotionHeaderView.findViewById(R.id.promotion_image);

		View priceTag = bonusPromotionHeaderView.findViewById(R.id.bonus_price_tag);
		TextView oldPrice = (TextView) bonusPromotionHeaderView.findViewById(R.id.old_price);
		TextView newPriceInteger = (TextView) bonusPromotionHeaderView.findViewById(R.id.new_price_integer);
		TextView newPriceDecimal = (TextView) bonusPromotionHeaderView.findViewById(R.id.new_price_decimal);
		TextView promotionCategory = (TextView) bonusPromotionHeaderView.findViewById(R.id.promotion_category);
		TextView promotionTitle = (TextView) bonusPromotionHeaderView.findViewById(R.id.promotion_title);
		TextView promotionSubtitle = (TextView) bonusPromotionHeaderView.findViewById(R.id.promotion_subtitle);
		TextView promotionDescription = (TextView) bonusPromotionHeaderView.findViewById(R.id.promotion_description);
		View promotionProducts = bonusPromotionHeaderView.findViewById(R.id.promotion_products_header);
		TextView promotionProductsHeader = (TextView) promotionProducts.findViewById(R.id.subtitle);
		final TextView countPromo = (TextView) bonusPromotionHeaderView.findViewById(R.id.promotion_bsl_count);
		ImageView addPromoToShoppingList = (ImageView) bonusPromotionHeaderView.findViewById(R.id.add_promo_to_mylist_button);
		View bonusPromotionProductsHeader = bonusPromotionHeaderView.findViewById(R.id.promotion_products_header);

		// Set data in views

		String startDateString;
		// A missing start or end extra shows the unknown-date text, so the line still reads "from
		// X until Y".
		if (startDate != null) {
			startDateString = dateFormat.format(startDate);
		} else {
			startDateString = unknownDate;
		}

		String endDateString;
		if (endDate != null) {
			endDateString = dateFormat.format(endDate);
		} else {
			endDateString = unknownDate;
		}

		promotionDateHeader.setText(dateStringFrom + " " + startDateString + " " + dateStringUntil + " " + endDateString);

		// Maps the promotion description to a large badge drawable. Only when that falls back to
		// the default badge is the description itself written over it as text.
		int promotionResId = BonusListUtil.promotionDescriptionToImage(promotion.getPromotionDescription(), "big");
		promotionOffer.setImageResource(promotionResId);

		if (promotionResId == R.drawable.badge_bonus_default_big) {
			promotionOfferText.setText(promotion.getPromotionDescription());
		}

		int visibility = (promotion.isXL()) ? View.VISIBLE : View.INVISIBLE;
		badgeXL.setVisibility(visibility);

		promotionImage.setUpdateableImageWithPlaceHolder(promotion.getLargeImage(), this);

		// old price only needs to be set when available, strikethrough raw data
		if (promotion.getPrice().doubleValue() != 0.0) {
			oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			oldPrice.setText(decimalFormat.format(promotion.getPrice()));
		}

		// new price
		String newPrice = decimalFormat.format(promotion.getOfferPrice());
		// Splits on the formatter's own decimal separator, escaped so that a dot is matched
		// literally in the regex. For example, 2.49 gives "2." in the integer view and "49" in the
		// decimal view.
		char separator = decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
		String[] nums = newPrice.split("\\" + separator);
		newPriceInteger.setText(nums[0] + separator);
		newPriceDecimal.setText(nums[1]);
		
		// add to mylist + count
		int bslCount = shoppingListManager.countSLIsForBonusPromotion(promotion);
		if (bslCount > 0) {
			countPromo.setText(" ("+ bslCount +")");
		}
		
		// Sizes the price tag from the integer part's character count, grouping separators
		// included. A single digit such as "2" gives the narrow 43x52 dp tag, three or more
		// characters such as "123" or "1,234" give the wide 81x52 dp tag, and two digits keep the
		// layout size. Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5,
		// 43 dp gives 65 px and 52 dp gives 78 px.
		if (nums[0].length() == 1) {
			scale = getBaseContext().getResources().getDisplayMetrics().density;
			priceTagWidth = (int) (43 * scale + 0.5f);
			priceTagHeight = (int) (52 * scale + 0.5f);
			priceTag.setLayoutParams(new LinearLayout.LayoutParams(priceTagWidth , priceTagHeight));
		} else if (nums[0].length() > 2) {
			scale = getBaseContext().getResources().getDisplayMetrics().density;
			priceTagWidth = (int) (81 * scale + 0.5f);
			priceTagHeight = (int) (52 * scale + 0.5f);
			priceTag.setLayoutParams(new LinearLayout.LayoutParams(priceTagWidth , priceTagHeight));
		}
		

		// Only this exact category text is shown, upper-cased; any other or null category hides
		// the field.
		if (promotion.getCategory() != null && promotion.getCategory().equals("Nergens goedkoper")) {
			promotionCategory.setText(promotion.getCategory().toUpperCase());
		} else {
			promotionCategory.setVisibility(View.GONE);
		}
		promotionTitle.setText(promotion.getDescription());

		if (promotion.getSubDescription() != null) {
			promotionSubtitle.setText(promotion.getSubDescription());
		} else {
			promotionSubtitle.setVisibility(View.GONE);
		}

		// Joins example text, unit size (with price per unit in parentheses when present) and
		// detailed description, one per line. If all of them are null, the description view is
		// hidden.
		StringBuilder subDescription = new StringBuilder();
		if (promotion.getExampleText() != null) {
			subDescription.append(promotion.getExampleText()).append("\n");
		}
		if (promotion.getSalesUnitSize() != null) {
			if (promotion.getPricePerUnitDescription() != null) {
				subDescription.append(promotion.getSalesUnitSize()).append(" (" + promotion.getPricePerUnitDescription() + ")")
						.append("\n");
			} else {
				subDescription.append(promotion.getSalesUnitSize()).append("\n");
			}
		}
		if (promotion.getDetailedDescription() != null) {
			subDescription.append(promotion.getDetailedDescription());
		}

		if (subDescription.length() > 0) {
			promotionDescription.setText(subDescription.toString());
		} else {
			promotionDescription.setVisibility(View.GONE);
		}

		promotionProductsHeader.setText(getString(R.string.bonus_products));

		// Adds the whole promotion, then re-reads the count from the shopping list manager, so the
		// label shows the updated total.
		addPromoToShoppingList.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				addBonusPromotionToMyList();
				int bslCount = shoppingListManager.countSLIsForBonusPromotion(promotion);
				if (bslCount > 0) {
					countPromo.setText(" ("+ bslCount +")");
				}	
			}
		});
		
		// Swaps the button image between pressed and normal states. Returning false leaves the
		// event unconsumed, so the click listener above still fires.
		addPromoToShoppingList.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				ImageView img = (ImageView) v;
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						img.setImageResource(R.drawable.button_add_icon_pressed);
						break;
	
					case MotionEvent.ACTION_UP:
						img.setImageResource(R.drawable.button_add_icon_normal);
						break;
					}
					return false;
			}
		});
		
		// The "products" subheader appears only with two or more products, which matches
		// updateListView creating an adapter only in that case.
		if (promotion.getBonusProducts().size() > 1) {
			bonusPromotionProductsHeader.setVisibility(View.VISIBLE);
		} else {
			bonusPromotionProductsHeader.setVisibility(View.GONE);
		}

		bonusPromotionView.addHeaderView(bonusPromotionHeaderView);
		updateListView(promotion.getBonusProducts());
		setActionsState(true);
	}

	/**
	 * Position is an index into the adapter's list. A null list or an out-of-range index returns
	 * null, and the caller handles that null.
	 */
	private Product getBonusProduct(int position) {
		List<Product> list = promotionProductsListAdapter.getList();
		Product product = null;
		if (list != null && position < list.size()) {
			product = list.get(position);
		}
		return product;
	}

	private void addBonusProductToMyList(final int position) {
		Log.d("Add " + position + " to my list");
		Product product = getBonusProduct(position);
		if (product != null) {
			// The product is added with the fixed "BNS" tag, and the addition is tracked only when
			// a product was found.
			shoppingListManager.addShoppingListItem(product, "BNS");

			getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_MY_LIST, TrackerEventAction.MYLIST_BONUSPRODUCT_ADD, "", 1);
		} else {
			Log.w("Bonus product List == null or invalid position. (Position: " + position + " List size: " + list.size() + ")");
		}
	}

	private void addBonusPromotionToMyList() {
		shoppingListManager.addBonusPromotion(promotion);

		getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_MY_LIST, TrackerEventAction.MYLIST_BONUSPROMOTION_ADD, "", 1);
	}

	/**
	 * Enables or disables both navigation buttons together.
	 */
	private void setActionsState(final boolean state) {
		actionPrev.setEnabled(state);
		actionNext.setEnabled(state);
	}

	@Override
	public void receivedNewProducts(Object sender, List<NewProduct> list) {
		// no-op
	}

	@Override
	public void receivedBonusPromotions(Object sender, BonusPromotionsContainer bonusPromotions) {

		try {
			if (category != null) {
				// promotions of the given category in the given week
				bonusPromotionsList = bonusPromotions.getBonusPromotions().get(promoWeek).getPromotionsForCategory(category);

			} else {
				// all promotions of the given week
				bonusPromotionsList = bonusPromotions.getBonusPromotions().get(promoWeek).getPromotions();

			}

			actionBarTitle.setText((bonusPromotionPosition + 1) + " van " + bonusPromotionsList.size());
			actionProgressBar.setVisibility(View.INVISIBLE);
			actionPrev.setBackgroundResource(R.drawable.header_bonus_button);
			actionNext.setBackgroundResource(R.drawable.header_bonus_button);
			actionPrev.setVisibility(View.VISIBLE);
			actionNext.setVisibility(View.VISIBLE);

			promotion = bonusPromotionsList.get(bonusPromotionPosition);
			setBonusPromotion(promotion);

			// Steps back one promotion and wraps from the first to the last. For example, at
			// position 0 of 5, a press moves to index 4 and the title reads "5 van 5".
			actionPrev.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setActionsState(false);

					if (bonusPromotionPosition != 0) {
						bonusPromotionPosition--;
						promotion = bonusPromotionsList.get(bonusPromotionPosition);
						setBonusPromotion(promotion);
						actionBarTitle.setText((bonusPromotionPosition + 1) + " van " + bonusPromotionsList.size());
					} else {
						bonusPromotionPosition = bonusPromotionsList.size() - 1;
						promotion = bonusPromotionsList.get(bonusPromotionPosition);
						setBonusPromotion(promotion);
						actionBarTitle.setText((bonusPromotionPosition + 1) + " van " + bonusPromotionsList.size());
					}

				}
			});

			// Steps forward one promotion and wraps from the last to the first. For example, at
			// index 4 of 5, a press moves to 0 and the title reads "1 van 5".
			actionNext.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setActionsState(false);

					if (bonusPromotionPosition != bonusPromotionsList.size() - 1) {
						bonusPromotionPosition++;
						promotion = bonusPromotionsList.get(bonusPromotionPosition);
						setBonusPromotion(promotion);
						actionBarTitle.setText((bonusPromotionPosition + 1) + " van " + bonusPromotionsList.size());
					} else {
						bonusPromotionPosition = 0;
						promotion = bonusPromotionsList.get(bonusPromotionPosition);
						setBonusPromotion(promotion);
						actionBarTitle.setText((bonusPromotionPosition + 1) + " van " + bonusPromotionsList.size());
					}
				}
			});
		} catch (NullPointerException e) {
			e.printStackTrace();
			Log.d("NullPointer: Something went wrong");
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
			Log.d("IndexOutOfBoundsException: Something went wrong");
		}
	}

	@Override
	public void receivedBoughtProducts(Object sender, BoughtProductList products) {
		// no-op
	}

	@Override
	public void receivedProductError(Object sender, AppieError error) {
		// no-op
	}

	@Override
	protected String googleAnalyticsName() {
		return "bonus_promotions";
	}

	@Override
	public void addProductClicked(int listPosition) {
		addBonusProductToMyList(listPosition);
	}

}
