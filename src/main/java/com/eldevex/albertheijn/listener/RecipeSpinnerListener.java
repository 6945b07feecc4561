package com.eldevex.albertheijn.listener;

import com.eldevex.albertheijn.data.domain.recipe.SpinnerRow;
import com.eldevex.albertheijn.network.result.AppieError;

import java.util.List;

/**
 * Notified by {@link com.eldevex.albertheijn.notification.NotificationCenter}; a listener registers for the
 * notifications it wants.
 */
public interface RecipeSpinnerListener {

    void receivedRecipeSpinnerErrorNotification(Object sender, AppieError error);

    void receivedRecipeSpinnerNotification(Object sender, List<SpinnerRow> spinners);
}
