package com.eldevex.albertheijn.data.domain.bsl.items;

import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;

/**
 * ShoppingListItem implementation wrapping simple text items. This is used also by the autosuggestion functionality
 * preceding an actual {@link ProductSLI}. When added to the shopping list from the autosuggestion, there will be a
 * reference to the corresponding product in the object.
 *
 */
public class AutoSuggestSLI extends CustomSLI
{
    private static final long serialVersionUID = 8650032138498418979L;

    private String HQID;

    private String searchTerm;

    public AutoSuggestSLI(String text)
    {
        // Autosuggest items share the text source code with free-form items; only the subclass
        // tells them apart.
        super("TXT");
        setTitle(text);
    }

    @Override
    public ShoppingListItem clone()
    {
        AutoSuggestSLI newItem = new AutoSuggestSLI(getTitle());
        // Copies the fields the constructor does not set; the product goes through setProduct so
        // the product's back-reference list also gains the copy.
        newItem.HQID                = HQID;
        newItem.searchTerm          = searchTerm;
        newItem.mTitle              = mTitle;
        newItem.setProduct(product);
        return newItem;
    }

}
