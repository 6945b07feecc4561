package nl.ah.appie.util.views.tabs

/** A tab's view showing its title and a count. */
typealias TabWithCount = app.tabs4.CountTabItemView
