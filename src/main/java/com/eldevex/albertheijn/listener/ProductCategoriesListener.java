package com.eldevex.albertheijn.listener;

import com.eldevex.albertheijn.data.domain.products.filters.Filter;
import com.eldevex.albertheijn.network.result.AppieError;

/**
 * Notified by {@link com.eldevex.albertheijn.notification.NotificationCenter}; a listener registers for the
 * notifications it wants.
 */
public interface ProductCategoriesListener {

    void receivedProductCategories(Object sender, Filter filter);

    void receivedProductCategoriesError(Object sender, AppieError error);
}
