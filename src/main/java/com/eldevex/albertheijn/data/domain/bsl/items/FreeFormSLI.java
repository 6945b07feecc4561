package com.eldevex.albertheijn.data.domain.bsl.items;

/**
 * ShoppingListItem implementation wrapping simple text items. Enabling entering of strings that know nothing about
 * wrapped product items yet.
 * 
 */
public class FreeFormSLI extends CustomSLI
{
    public FreeFormSLI()
    {
        // Free-form text uses the same text source code as notes and autosuggest items.
        super("TXT");
    }

    /**
     * Serial id.
     */
    private static final long serialVersionUID = -6101513417981520155L;

}
