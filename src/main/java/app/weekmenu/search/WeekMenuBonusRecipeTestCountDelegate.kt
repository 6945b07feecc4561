package app.weekmenu.search

import app.campaign2.CountCampaignVisitUseCaseImpl

/** Counts a visit to the week menu's bonus recipe experiment, once for the screens that share it. */
class WeekMenuBonusRecipeTestCountDelegate(val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl) {
    var visitCounted: Boolean = false
}
