/*
 * Shows a date picker that opens on today's date and passes the chosen date to the callback as a
 * day/month/year string.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context

import java.util.Calendar

@SuppressLint("NewApi", "SimpleDateFormat")
internal fun Context.showDatePicker(stringDate:(stringDate:String)->Unit){
    val c = Calendar.getInstance();

// on below line we are getting
// our day, month and year.
    val year = c.get(Calendar.YEAR)
    val month = c.get(Calendar.MONTH)
    val day = c.get(Calendar.DAY_OF_MONTH)
    DatePickerDialog(this,
        DatePickerDialog.
        OnDateSetListener { view,
                            year,
                            monthOfYear,
                            dayOfMonth ->
            stringDate("$dayOfMonth/${monthOfYear+1}/$year")
        },year,month,day).show()
}
