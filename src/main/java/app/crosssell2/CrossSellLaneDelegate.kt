/*
 * Fixes the cross-sell delegate to default params, with item lists going in and coming out.
 */
package app.crosssell2

interface CrossSellLaneDelegate : ViewModelDelegate<ViewModelDelegate.DefaultParams, List<Any>,
    List<Any>>
