package listitems

/** A row of the handscanner's scanned items. */
typealias ListItemModel = zelfscanlist.ListItemModel
