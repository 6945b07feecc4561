/*
 * Declares a class without members, which the order menu view model receives.
 */
package app.fragment2

class GarleTroOrderMenuViewDataMaker
