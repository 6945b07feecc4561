package la0

/** Maps the order's lines for the backend's order request (the overview takes it; OrderService maps its own lines). */
interface OrderLinesMapper
