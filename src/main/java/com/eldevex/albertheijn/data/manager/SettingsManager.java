/*
 * Contract for settings: reset one loyalty card by type, fetch the about text as a CMSDocument,
 * and restore the default settings.
 */
package com.eldevex.albertheijn.data.manager;

import com.eldevex.albertheijn.data.domain.CMSDocument;
import com.eldevex.albertheijn.data.domain.member.CardType;

/**
 * The Settings manager. Implemented by {@link com.eldevex.albertheijn.data.manager.impl.SettingsManagerImpl}.
 */
public interface SettingsManager {

    void resetLoyaltyCard(CardType cardType);

    CMSDocument getAboutAppie();

    void toDefaultSettings();
}
