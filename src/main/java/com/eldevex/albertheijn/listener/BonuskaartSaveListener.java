package com.eldevex.albertheijn.listener;

import com.eldevex.albertheijn.network.result.AppieError;

/**
 * Notified by {@link com.eldevex.albertheijn.notification.NotificationCenter}; a listener registers for the
 * notifications it wants.
 */
public interface BonuskaartSaveListener {

    void failedToSaveBonuskaart(Object sender, AppieError error);

    void successfullyRemovedBonuskaart(Object sender);

    void successfullySavedBonuskaart(Object sender);

    void successfullySavedBonuskaartFromWizard(Object sender);
}
