/*
 * Shows a horizontally scrolling gallery of bonus promotions, each with a price tag, plus a menu
 * that opens the promotion list, the category view and, while no loyalty card is saved, the card
 * entry screen. Promotions arrive through parse callbacks: onStart registers the activity with the
 * notification center and asks the products manager for promotions, and onStop unregisters it.
 * Each parsed promotion or cached container is handed to the inner GalleryAdapter on the UI
 * thread, which fills a list capped at a resource-defined maximum. The gallery's click and
 * selection listeners read that same list to open the detail screen and to fill the title and
 * subtitle. The adapter always reports the full maximum as its count, so slots not yet loaded show
 * a placeholder image.
 */
package com.eldevex.albertheijn.ui.activity.bonus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotions;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.data.manager.ProductsManager;
import com.eldevex.albertheijn.listener.BonusParseListener;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.general.Toaster;
import com.eldevex.albertheijn.ui.activity.settings.LoyaltyCardBonusEntryActivity;
import com.eldevex.albertheijn.ui.component.UpdateableImageView;
import com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider;
import com.eldevex.albertheijn.util.BitmapUtils;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.RequestCode;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 * Handles all of the interaction for the Bonus screen
 */
public class BonusActivity extends AbstractBaseActivity implements PlaceHolderProvider, BonusParseListener {

    /**
     * Sent as the "Title" extra to the loyalty card entry screen, while titleText below is the
     * text shown in the action bar.
     */
    @InjectResource(R.string.bonus)
    private String title;
    @InjectResource(R.string.bonus_title)
    private String titleText;

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    @InjectView(R.id.action_bar)
    private View actionBar;
    @InjectView(R.id.gallery)
    private Gallery gallery;

    @InjectView(R.id.title)
    protected TextView galleryItemTitle;
    @InjectView(R.id.subtitle)
    protected TextView galleryItemSubtitle;
    /* Menu TextView items */
    @InjectView(R.id.bonus_menu_1)
    private TextView menuText1;
    @InjectView(R.id.bonus_menu_2)
    private TextView menuText2;
    @InjectView(R.id.bonus_menu_3)
    private TextView menuText3;
    @InjectView(R.id.bonus_menu_3_separator)
    private View menuText3Separator;

    @Inject
    private MemberManager memberManager;

    @Inject
    private ProductsManager productsManager;

    /**
     * Always two fraction digits and at least one integer digit, with grouping every three digits,
     * using the default locale's symbols; 0.5 becomes "0.50". The price tag code in getView relies
     * on the decimal separator always being present.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
    /**
     * Null until initGallery runs; the parse callbacks check it before adding promotions.
     */
    private GalleryAdapter promotionGallery = null;
    /**
     * Screen density, set in onCreate before init; multiplies the dp sizes in getView to get
     * pixels.
     */
    private float scale;
    /**
     * Overwritten on every getView call for a promotion, so they only hold the size of the last
     * price tag built.
     */
    private int priceTagWidth;
    private int priceTagHeight;
    /**
     * Static, so the decoded placeholder is shared by every instance of this activity and decoded
     * at most once while it stays non-null.
     */
    private static Bitmap placeHolder = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The Intent is dropped; only the request code and result code decide what happens.
        onActivityResult(requestCode, resultCode);
    }

    public void onActivityResult(int requestCode, int resultCode) {
        switch (requestCode) {
            // This branch runs whatever the result code is; only whether a card is now saved
            // matters.
            case RequestCode.LOYALTY_CARD_INTRO: // returned from the loyalty card entry screen
                if(memberManager.memberHasSavedLoyaltyCard())
                {
                    // remove the text entry option from the bonus menu
                    menuText3.setVisibility(View.GONE);
                    // GONE also removes the item's space, unlike init, which keeps the space with
                    // INVISIBLE.
                    menuText3Separator.setVisibility(View.GONE);
                    // Kick off a request to get the refreshed bonus promotions.
                    productsManager.getBonusPromotions(true);
                }
                break;
            default:
                // Any other request code rebuilds the whole screen and replaces the gallery
                // adapter with an empty one.
                init();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // screen density, used to size the price tags in the gallery
        scale = getBaseContext().getResources().getDisplayMetrics().density;
        // Runs after scale is set, so the density is ready before any price tag is laid out.
        init();
    }

    /**
     * Initialize the screen components
     */
    private void init() {
        // Inflating the layout again on each init call replaces the views the listeners below are
        // attached to.
        setContentView(R.layout.bonus);

        actionBar.setBackgroundResource(R.drawable.header_bonus_bg);

        // Load the block font
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);

        actionBarTitle.setText(titleText);

        // set up the promotion list items
        initGallery();

        menuText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start the bonus list activity
                Intent intent = new Intent(getBaseContext(), BonusListActivity.class);
                startActivity(intent);
            }
        });

        menuText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start the bonus category activity
                Intent intent = new Intent(getBaseContext(), BonusCategoryActivity.class);
                startActivity(intent);
            }
        });

        // If the bonus card is not saved then add the card entry option to the menu.
        if (!memberManager.memberHasSavedLoyaltyCard()) {
            // Made visible explicitly because init can run again after the item was hidden.
            menuText3.setVisibility(View.VISIBLE);
            menuText3Separator.setVisibility(View.VISIBLE);
            menuText3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showBonusEntryIfNoCard();
                }
            });

        } else {
            // have to just hide the view since we need the space to keep the existing layout
            menuText3.setVisibility(View.INVISIBLE);
        }

        // Forces the gallery up to the top of the screen for viewing
        gallery.setGravity(Gravity.TOP);
        gallery.setBackgroundResource(R.drawable.gallery_background_large);
    }

    /**
     * Returns true only when it launched the card entry screen; that screen's result comes back
     * through onActivityResult with LOYALTY_CARD_INTRO.
     */
    protected boolean showBonusEntryIfNoCard() {
        boolean started = false;
        if (!memberManager.memberHasSavedLoyaltyCard()) {
            // Start the activity that provides the bonus card entry options to the user.
            Intent intent = new Intent(getBaseContext(), LoyaltyCardBonusEntryActivity.class);
            intent.putExtra("Title", title);
            startActivityForResult(intent, RequestCode.LOYALTY_CARD_INTRO);
            started = true;
            Log.d("Bonus card intro screen starting.");
        }
        return started;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Register for the specific bonus parsing notifications.
        NotificationCenter.defaultCenter().registerForBonusParseNotifications(this);
        // Registration comes first so that parse callbacks triggered by this request can reach
        // this activity.
        productsManager.getBonusPromotions();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters from every notification, so no callbacks arrive while the activity is
        // stopped.
        NotificationCenter.defaultCenter().removeObserver(this);
    }

    private void initGallery() {
        // This one list is shared: the adapter fills it, and both listeners below read it by
        // position.
        final List<BonusPromotion> promotionsGalleryList = new ArrayList<BonusPromotion>();
        promotionGallery = new GalleryAdapter(promotionsGalleryList);
        gallery.setAdapter(promotionGallery);

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the loaded promotions are placeholder slots, and clicks on them
                // are ignored.
                if (position < promotionsGalleryList.size()) {
                    Intent intent = new Intent(getBaseContext(), BonusPromotionActivity.class);
                    BonusPromotion promotion = promotionsGalleryList.get(position);
                    intent.putExtra("item_start_date", promotion.getStartDate());
                    intent.putExtra("item_end_date", promotion.getEndDate());
                    intent.putExtra("position", position);
                    // The promotion week is always sent as 0 from this screen.
                    intent.putExtra("item_promo_week", 0);
                    startActivity(intent);
                }
            }
        });

        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Empty defaults clear the title and subtitle when a placeholder slot is selected.
                String title = "";
                String subtitle = "";

                if (position < promotionsGalleryList.size()) {
                    title = promotionsGalleryList.get(position).getDescription();
                    subtitle = promotionsGalleryList.get(position).getPromotionDescription();
                }

                // Ensure the title does not overflow on to 2 rows
                if (title.length() > 35) { // If the title is too long
                    // crop the text to 34 characters
                    title = title.substring(0, 34).concat("...");
                }

                // Titles longer than 35 characters are cut to 34 plus "...": a 40-character
                // description becomes 37 characters, while one of exactly 35 is kept whole.
                galleryItemTitle.setText(title);
                // A null subtitle leaves the previous subtitle on screen.
                if (subtitle != null) {
                    galleryItemSubtitle.setText(subtitle);
                }
            }
        });
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // Detaching the adapter drops the gallery's reference to it and its list before the
        // activity is destroyed.
        gallery.setAdapter(null);
        super.onDestroy();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider#getPlaceHolder(com.eldevex.albertheijn.data.domain.ImageInfo)
     */
    @Override
    public Bitmap getPlaceHolder(final ImageInfo requester) {
        // do we need to load the place holder image from the resource?
        if (placeHolder == null) {
            // If decoding gives null, the field stays null and the next call tries again.
            placeHolder = BitmapUtils.safelyDecodeResource(getResources(), R.drawable.placeholder_bonus_medium);
        }
        return placeHolder;
    }

    /**
     * Holds the promotions shown in the gallery, never more than maxPromotions, and always reports
     * maxPromotions as its count so empty slots render as placeholders.
     */
    private class GalleryAdapter extends BaseAdapter {
        private List<BonusPromotion> promotionList;
        private int maxPromotions;

        /**
         * Keeps the caller's list instance rather than a copy, so the activity's listeners see
         * every change made here.
         */
        public GalleryAdapter(List<BonusPromotion> promotionList) {
            this.promotionList = promotionList;
            maxPromotions = getResources().getInteger(R.integer.max_new_products);
        }

        /**
         * Adds the promotion only while there is room and refreshes the gallery only when
         * something was added; a promotion arriving on a full list is dropped.
         */
        public void addPromotion(BonusPromotion bonusPromotion) {
            boolean changed = false;
            if (promotionList.size() < maxPromotions) {
                promotionList.add(bonusPromotion);
                changed = true;
            }
            if (changed) {
                promotionGallery.notifyDataSetChanged();
            }
            if (promotionListComplete()) {
                // Once the list is full the selection moves to the middle slot; with a maximum of
                // 10 the count is 10 and position 5 is selected.
                gallery.setSelection(gallery.getCount() / 2);
            }
        }

        /**
         * Replaces the contents: the list is cleared, then promotions are copied in order through
         * addPromotion, so each one triggers a refresh and the last one may center the selection.
         */
        public void addPromotions(final List<BonusPromotion> bonusPromotions) {
            promotionList.clear();

            // Stops at whichever comes first: the maximum, a full list, or the end of the input; 4
            // input promotions with a maximum of 10 add 4.
            for (int count = 0; count < maxPromotions && promotionList.size() < maxPromotions && count < bonusPromotions.size() ; count++) {
                promotionGallery.addPromotion(bonusPromotions.get(count));
            }
        }

        public boolean promotionListComplete() {
            return promotionList.size() >= maxPromotions;
        }

        @Override
        public int getCount() {
            // Reports the maximum even while fewer promotions are loaded, which is why getView and
            // both listeners compare position with the list size.
            return maxPromotions;
        }

        @Override
        public Object getItem(int position) {
            return promotionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View frontView = null;

            // check if we have anything to load yet
            if (position < promotionList.size()) {
                BonusPromotion promotion = promotionList.get(position);
                LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                frontView = layoutInflater.inflate(R.layout.bonus_spinner_frontview, null);
                View priceTag = frontView.findViewById(R.id.bonus_price_tag);
                UpdateableImageView imageView = (UpdateableImageView) frontView.findViewById(R.id.promotion_image);
                ImageView bonusLabelView = (ImageView) frontView.findViewById(R.id.bonus_label);
                TextView oldPrice = (TextView) priceTag.findViewById(R.id.old_price);
                TextView newPriceInteger = (TextView) priceTag.findViewById(R.id.new_price_integer);
                TextView newPriceDecimal = (TextView) priceTag.findViewById(R.id.new_price_decimal);

                // only show the old price on the price tag if its value is non zero
                if (promotion.getPrice().doubleValue() != 0.0) {
                    // paint flags is a bitmask of different paint constants, we want to add the strike
                    // thru field by Or'ing it with the existing values
                    oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    oldPrice.setText(decimalFormat.format(promotion.getPrice()));
                }

                // Example with grouping by commas and a dot separator: 1234.5 formats as
                // "1,234.50" and splits into "1,234" and "50".
                String newPrice = decimalFormat.format(promotion.getOfferPrice());
                // use the decimal formatter's symbols to establish the decimal separator that we need to use
                // instead of assuming a fixed one.
                char separator = decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
                // The separator is escaped because split takes a regular expression, where an
                // unescaped dot would match any character.
                String[] nums = newPrice.split("\\" + separator);

                // The separator is kept on the integer part, so the two views together show the
                // full price.
                newPriceInteger.setText(nums[0] + separator);
                newPriceDecimal.setText(nums[1]);

                // The tag width follows the length of the integer part, grouping separators
                // included; with scale 1.5 and "12", the width is (int)(48 * 1.5 + 0.5) = 72 px
                // and the height (int)(44 * 1.5 + 0.5) = 66 px, where the 0.5 rounds to the
                // nearest pixel.
                if (nums[0].length() == 1) {
                    priceTagWidth = (int) (33 * scale + 0.5f);
                    priceTagHeight = (int) (44 * scale + 0.5f);
                    priceTag.setLayoutParams(new LinearLayout.LayoutParams(priceTagWidth, priceTagHeight));
                } else if (nums[0].length() == 2) {
                    priceTagWidth = (int) (48 * scale + 0.5f);
                    priceTagHeight = (int) (44 * scale + 0.5f);
                    priceTag.setLayoutParams(new LinearLayout.LayoutParams(priceTagWidth, priceTagHeight));
                } else if (nums[0].length() > 2) {
                    priceTagWidth = (int) (62 * scale + 0.5f);
                    priceTagHeight = (int) (44 * scale + 0.5f);
                    priceTag.setLayoutParams(new LinearLayout.LayoutParams(priceTagWidth, priceTagHeight));
                }

                // This activity is passed as the placeholder provider, so getPlaceHolder supplies
                // the image shown until the large image is available.
                imageView.setUpdateableImageWithPlaceHolder(promotion.getLargeImage(),
                        BonusActivity.this);
                bonusLabelView.setVisibility(View.VISIBLE);
            } else { // just do the default bg image to start
                // Slots not yet filled get a plain image view with the placeholder drawable
                // instead of the inflated price tag layout.
                ImageView placeholderView = new ImageView(getBaseContext());
                placeholderView.setImageResource(R.drawable.placeholder_bonus_medium);
                frontView = placeholderView;
            }
            return frontView;
        }
    }

    /* (non-Javadoc)
     * @see com.eldevex.albertheijn.ui.activity.AbstractBaseActivity#googleAnalyticsName()
     */
    @Override
    protected String googleAnalyticsName() {
        // Fixed identifier this activity returns to its base class for the screen.
        return "bonus_main";
    }

    /* (non-Javadoc)
     * @see com.eldevex.albertheijn.listener.BonusParseListener#bonusPromotionParsed(com.eldevex.albertheijn.data.domain.bonus.BonusPromotion)
     */
    @Override
    public void bonusPromotionParsed(final BonusPromotion bonusPromotion) {
        // only add a new promotion to this view if the gallery is not full yet.
        if (!(promotionGallery.promotionListComplete())) {
            // Posting to the gallery runs the add on the UI thread; the list may fill before the
            // post runs, in which case addPromotion drops the item.
            gallery.post(new Runnable() {
                public void run() {
                    // Checked again inside the runnable because it runs later than the callback.
                    if (promotionGallery != null) {
                        promotionGallery.addPromotion(bonusPromotion);
                    }
                }
            });
        }
    }

    /* (non-Javadoc)
     * @see com.eldevex.albertheijn.listener.BonusParseListener#bonusPromotionsListParsed(com.eldevex.albertheijn.data.domain.bonus.BonusPromotions)
     */
    @Override
    public void bonusPromotionsListParsed(BonusPromotions bonusPromotions) {
        // no work to do for this view
    }

    /* (non-Javadoc)
     * @see com.eldevex.albertheijn.listener.BonusParseListener#bonusContainerParsed(com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer)
     */
    @Override
    public void bonusContainerParsed(BonusPromotionsContainer bonusPromotionsContainer) {
        // no work to handle here
    }

    /* (non-Javadoc)
     * @see com.eldevex.albertheijn.listener.BonusParseListener#bonusProductParsed(com.eldevex.albertheijn.data.domain.products.Product)
     */
    @Override
    public void bonusProductParsed(Product bonusProduct) {
        // not used in this view
    }

    /* (non-Javadoc)
     * @see com.eldevex.albertheijn.listener.BonusParseListener#bonusParsedProductProgress(com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer)
     */
    @Override
    public void bonusParsedProductProgress(BonusPromotionsContainer containerObject) {
        // no work to do here
    }

    /* (non-Javadoc)
     * @see com.eldevex.albertheijn.listener.BonusParseListener#bonusContainerFromCache(com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer)
     */
    @Override
    public void bonusContainerFromCache(final BonusPromotionsContainer bonusPromotionsContainer) {
        // Fill the gallery with the promotions of the first promotions list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first promotions list of the cached container is shown; addPromotions
                // clears whatever the gallery held before.
                if (promotionGallery != null) {
                    promotionGallery.addPromotions(bonusPromotionsContainer.getBonusPromotions().get(0).getPromotions());
                    // An extra refresh after the bulk add, which also covers an empty input list
                    // where addPromotion is never called.
                    promotionGallery.notifyDataSetChanged();
                }
            }
        });
    }

    /* (non-Javadoc)
     * @see com.eldevex.albertheijn.listener.BonusParseListener#bonusError(java.lang.String)
     */
    @Override
    public void bonusError(String errorMessage) {
        // show error to user
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shown on the UI thread whatever thread reports the error; the fixed text is used
                // and the error message is not shown.
                new Toaster(BonusActivity.this).showToast("Unable to load bonus", "ERROR");
            }
        });

    }

}
