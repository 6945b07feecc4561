package app.bonus2;

import nl.ah.appie.app.bonus.BonusDetailFromListActivity;

/**
 * Implemented by the component that injects the offer group screen opened from a list (its fragment factory).
 */
public interface BonusComponent {
    void injectBonusDetailFromListActivity(BonusDetailFromListActivity bonusDetailFromListActivity);
}
