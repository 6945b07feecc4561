package app.tabs3

import app.label.text.UiText

/**
 * One tab of a tab row: its title and an optional info text. Written from its subclasses
 * (campaign, stamps, card status and DorviRel screen tabs).
 */
abstract class TabItemData(
    open val title: UiText,
    open val infoText: UiText?,
)
