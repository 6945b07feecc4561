package app.deeplink2

import app.tabs.CookingHomeScreenFactory
import app.tabs.HomeScreenFactory
import app.tabs.ListTabScreenFactory
import app.tabs.NoticeScreenFactory
import app.tabs.StartScreenFactory
import app.tabs4.BaseTabFragment
import app.tabs4.TabUiStateSaveable

/**
 * The five tab fragments that NavigationStackHandler shows through TabController.showTab, each
 * made for its tag; the tag also keys the tab's saved UI state.
 */
fun String.createHomeTab(): BaseTabFragment = HomeScreenFactory().withUiState(this)

fun String.createBonusTab(): BaseTabFragment = ListTabScreenFactory().withUiState(this)

fun String.createCookingTab(): BaseTabFragment = CookingHomeScreenFactory().withUiState(this)

fun String.createListTab(): BaseTabFragment = StartScreenFactory().withUiState(this)

fun String.createProductsTab(): BaseTabFragment = NoticeScreenFactory().withUiState(this)

private fun BaseTabFragment.withUiState(tag: String) = apply { uiStateSaveable = TabUiStateSaveable(this, tag) }
