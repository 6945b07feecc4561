package bonusgroupcard

/**
 * The bonus group card mapper for the responsive (small or large) card layouts. BonusSectionMapper
 * is handed one beside AlvoVanCardViewDataMapper and calls nothing on it: its lane cards are built
 * by AlvoVanCardViewDataMapper.
 */
class ResponsiveAlvoVanViewDataMapper
