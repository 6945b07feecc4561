package la0

/** Maps the list's lines for the order overview (the overview takes it; its rows come from OrderItemMapper). */
interface LineMapper
