/*
 * Empty interface that declares no members of its own.
 */
package app.ui.tooltip

interface TooltipStyle
