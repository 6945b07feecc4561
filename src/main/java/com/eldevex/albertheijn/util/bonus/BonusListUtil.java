/*
 * Sorts lists of BonusPromotion in place by title, by discount or by popularity order, and wraps a
 * BonusPromotionsContainer's entries in a BonusCategoryContainer. It also maps a promotion
 * description to a small or big drawable badge id. Each method is static and independent: the
 * sorters change the list they are given and return that same list, and a null list is only
 * logged.
 */
package com.eldevex.albertheijn.util.bonus;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.bonus.BonusCategoryContainer;
import com.eldevex.albertheijn.data.domain.bonus.BonusCategoryPromotion;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotions;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Utility class providing common functionality regarding sorting on price etc
 *
 */
public class BonusListUtil {

    /**
     * Sort list of BonusPromotions alphabetically on the title of their first bonus product.
     * @param promotions List of promotions to sort
     * @return The sorted list of promotions.
     */
    public static List<BonusPromotion> getAlphabetSortedPromotions(List<BonusPromotion> promotions){
        if(promotions != null){
            // Sorting happens in place, so the caller's list is reordered as well as returned.
            Collections.sort(promotions,new Comparator<BonusPromotion>() {
                @Override
                public int compare(BonusPromotion object1, BonusPromotion object2) {
                    // Only the first bonus product's title is compared, so every promotion needs
                    // at least one bonus product. String.compareTo is case-sensitive, so "Zalm"
                    // sorts before "appel".
                    return object1.getBonusProducts().get(0).getTitle().
                            compareTo(object2.getBonusProducts().get(0).getTitle());
                }
            });
        }else{
            Log.d("getAlphabetSortedPromotions has no promotions");
        }
        return promotions;
    }

    public static List<BonusPromotion> getDiscountPromotions(List<BonusPromotion> promotions){
        if(promotions != null){
            // Highest discount first
            Collections.sort(promotions,new Comparator<BonusPromotion>() {
                @Override
                public int compare(BonusPromotion object1, BonusPromotion object2) {
                    // Discount is regular price minus offer price. With 3.00/2.00 (discount 1.00)
                    // and 5.00/4.50 (discount 0.50), arguments are swapped so 1.00 sorts first.
                    Double price1 = (object1.getPrice() - object1.getOfferPrice());
                    Double price2 = (object2.getPrice() - object2.getOfferPrice());
                    return Double.compare(price2, price1);
                }
            });

        }else{
            Log.d("getDiscountPromotions has no promotions");
        }
        return promotions;
    }
    
    public static List<BonusPromotion> getPopularPromotions(List<BonusPromotion> promotions){
        if(promotions != null){
            // Null is checked here because sortPromotionsOnPopularity does not check it itself.
            sortPromotionsOnPopularity(promotions);
        }else{
            Log.d("getPopularPromotions has no promotions");
        }
        return promotions;
    }

    /**
     * Sort bonusPromotions on popularity.
     *
     * @param promotions
     */
    public static void sortPromotionsOnPopularity(List<BonusPromotion> promotions) {
        // Collections.sort throws on a null list, so callers must pass a non-null list or use
        // getPopularPromotions.
        Collections.sort(promotions, new Comparator<BonusPromotion>() {
            @Override
            public int compare(BonusPromotion object1, BonusPromotion object2) {
                // Ascending by getOrder: orders 3, 1, 2 become 1, 2, 3, so the lowest order value
                // counts as most popular. Equal orders keep their relative position because
                // Collections.sort is stable.
                return object1.getOrder() > object2.getOrder() ? 1 : (object1.getOrder() < object2.getOrder() ? -1 : 0);
            }
        });
    }


    /**
     * Function that maps a BonusPromotionsContainer to a BonusCategoryContainer
     * @param promotionsContainer
     * @return
     */
    public static BonusCategoryContainer getEvmeTix(BonusPromotionsContainer promotionsContainer){
        // Stays null when the container or its promotion list is null; an empty list yields an
        // empty container.
        BonusCategoryContainer output = null;
        if(promotionsContainer != null){
            final List<BonusPromotions> categoriesList = promotionsContainer.getBonusPromotions();
            if(categoriesList != null){
                output = new BonusCategoryContainer();
                for(final BonusPromotions categoryPromo:categoriesList){
                    // Each BonusPromotions is wrapped one-to-one, keeping the source order.
                    output.add(new BonusCategoryPromotion(categoryPromo));
                }
            }
            
        }
        return output;
    }

    /**
     * Function that return the promotion image belonging to a description.
     *
     * @param promotionDescription
     * @param type "small" for the small image, anything else for the big one
     * @return
     */
    public static int promotionDescriptionToImage(String promotionDescription, String type) {

        int promotionId;

        //Default small and big
        if (type.equals("small")) {
            // The default badge is chosen first, so a null or unrecognised description still
            // returns a valid drawable id. A null type throws here, before any lookup.
            promotionId = R.drawable.badge_bonus_default_small;
        } else {
            promotionId = R.drawable.badge_bonus_default_big;
        }

        if (promotionDescription != null) {
            // Each key maps to a pair: index 0 holds the small badge, index 1 the big one.
            HashMap<String, Integer[]> bonusMap = new HashMap<String, Integer[]>();
            if (bonusMap.isEmpty()) {
                bonusMap.put("2e gratis", new Integer[]{new Integer(R.drawable.badge_bonus_2egratis_small),new Integer(R.drawable.badge_bonus_2egratis_big)});
                bonusMap.put("2e halve prijs", new Integer[]{new Integer(R.drawable.badge_bonus_2ehalveprijs_small),new Integer(R.drawable.badge_bonus_2ehalveprijs_big)});
                bonusMap.put("2 is 1", new Integer[]{new Integer(R.drawable.badge_bonus_2is1_small),new Integer(R.drawable.badge_bonus_2is1_big)});
                bonusMap.put("2+1 gratis", new Integer[]{new Integer(R.drawable.badge_bonus_2plus1gratis_small),new Integer(R.drawable.badge_bonus_2plus1gratis_big)});
                bonusMap.put("2 stuks", new Integer[]{new Integer(R.drawable.badge_bonus_2stuks_small),new Integer(R.drawable.badge_bonus_2stuks_big)});
                bonusMap.put("3+1 gratis", new Integer[]{new Integer(R.drawable.badge_bonus_3plus1gratis_small),new Integer(R.drawable.badge_bonus_3plus1gratis_big)});
                bonusMap.put("3 stuks", new Integer[]{new Integer(R.drawable.badge_bonus_3stuks_small),new Integer(R.drawable.badge_bonus_3stuks_big)});
                bonusMap.put("25% korting", new Integer[]{new Integer(R.drawable.badge_bonus_25procentkorting_small),new Integer(R.drawable.badge_bonus_25procentkorting_big)});
                bonusMap.put("30% korting", new Integer[]{new Integer(R.drawable.badge_bonus_30procentkorting_small),new Integer(R.drawable.badge_bonus_30procentkorting_big)});
                bonusMap.put("40% korting", new Integer[]{new Integer(R.drawable.badge_bonus_40procentkorting_small),new Integer(R.drawable.badge_bonus_40procentkorting_big)});
                bonusMap.put("50% korting", new Integer[]{new Integer(R.drawable.badge_bonus_50procentkorting_small),new Integer(R.drawable.badge_bonus_50procentkorting_big)});
            }
            // The description is lowercased before lookup, so "2E Gratis" matches "2e gratis"; any
            // other difference, such as extra spaces, misses and keeps the default.
            Integer[] promotionArr = bonusMap.get(promotionDescription.toLowerCase());
            if (promotionArr != null) {
                if (type.equals("small")) {
                    // Only the exact string "small" picks index 0; any other type value picks the
                    // big badge at index 1.
                    promotionId = promotionArr[0];
                } else {
                    promotionId = promotionArr[1];
                }
            }
        }
        return promotionId;
    }
}
