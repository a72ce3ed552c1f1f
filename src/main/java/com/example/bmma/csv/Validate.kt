/*
 * Helpers that check an import file name and format a stored date for display.
 */
package com.example.bmma.csv

import com.example.bmma.fileExtension
import com.example.bmma.filePrefix

/**
 * True only when the name starts with filePrefix and does not end with fileExtension.
 */
fun validNameFile(name: String): Boolean{
    return name.startsWith(filePrefix) and !name.endsWith(fileExtension)
}

/**
 * Splits a "Y-M-D" string on '-'. With "m" it gives "M.Y", and with any periodicity other than "y"
 * or "m" it gives "D.M.Y".
 */
fun dateDisplay(date: String, periodicity: String): String{
    val y = date.substringBefore('-')
    val m = date.substringAfter('-').substringBefore('-')
    val d = date.substringAfterLast('-')
    return when (periodicity){
        "y" -> y
        "m" -> "$m.$y"
        else -> "$d.$m.$y"
    }
}
