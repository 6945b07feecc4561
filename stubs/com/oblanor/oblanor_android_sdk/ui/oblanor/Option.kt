// Stands in for the survey SDK's form option (ui.oblanor.Option), which the host hands to
// Oblanor.showForm in a list; the bundled source reads none of its members.
package com.oblanor.oblanor_android_sdk.ui.oblanor

class Option
