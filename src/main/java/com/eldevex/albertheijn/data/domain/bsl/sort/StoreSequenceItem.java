package com.eldevex.albertheijn.data.domain.bsl.sort;

import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItemType;
import com.eldevex.albertheijn.data.domain.bsl.SortResult;

/**
 * One item of a shopping list sorted on a store's sequence, as the server returns it: the title, type, source
 * code and HQ id by which it is matched to a shopping list line, and the store bucket it sorts into.
 */
public class StoreSequenceItem {

    private String title;
    private ShoppingListItemType type;
    private String sourceCode;
    private SortResult sortResult;
    private long hqId;
    private String searchTerm;
    private String productId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ShoppingListItemType getType() {
        return type;
    }

    public void setType(ShoppingListItemType type) {
        this.type = type;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public SortResult getSortResult() {
        return sortResult;
    }

    public void setSortResult(SortResult sortResult) {
        this.sortResult = sortResult;
    }

    public long getHqId() {
        return hqId;
    }

    public void setHqId(long hqId) {
        this.hqId = hqId;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
