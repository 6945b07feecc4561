/*
 * A header component with no fields, declared as a singleton object because it carries no data.
 */
package ixnobex

data object ZalbeBexTargetedHeaderViewData : ZalbeBexViewDataComponent
