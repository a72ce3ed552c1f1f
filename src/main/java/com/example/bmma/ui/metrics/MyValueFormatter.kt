/*
 * Turns chart x values into axis labels by index into xValDateLabel, using an empty label outside
 * the list. Example: 2.7 truncates to 2 and gives the label at index 2.
 */
package com.example.bmma.ui.metrics

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class MyValueFormatter(private val xValDateLabel: ArrayList<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return value.toString()
    }

    override fun getAxisLabel(value: Float, axis: AxisBase): String {
        return if(value.toInt() >= 0 && value.toInt() <= xValDateLabel.size - 1 ) {
            xValDateLabel[value.toInt()]
        } else {
            ""
        }
    }
}
