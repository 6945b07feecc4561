package productclick

/** Where a product tap came from (a lane's card action); handed on with the tap to its tracking. */
interface ProductActionListener
