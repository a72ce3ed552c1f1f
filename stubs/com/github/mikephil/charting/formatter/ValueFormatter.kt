// Stand-in for the chart library's ValueFormatter (no registry here serves the library): only
// what the app calls, written from its callers.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase

/** Turns a value into the text a chart shows; axes ask getAxisLabel for their labels. */
abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()

    open fun getAxisLabel(value: Float, axis: AxisBase): String = getFormattedValue(value)
}
