// Stand-in for the chart library's data classes (no registry here serves the library): only
// what the app calls, written from its callers.
package com.github.mikephil.charting.data

/** One point of a data set. */
class Entry(val x: Float, val y: Float)

/** The points of one line and how it is drawn. */
class LineDataSet(val entries: List<Entry>, val label: String) {
    var lineColors: IntArray = intArrayOf(0xFF000000.toInt())
        private set
    var lineWidth = 1f
    var isDrawCirclesEnabled = true
        private set
    var isDrawValuesEnabled = true
        private set

    fun setColors(colors: IntArray) {
        lineColors = colors
    }

    fun setDrawCircles(enabled: Boolean) {
        isDrawCirclesEnabled = enabled
    }

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }
}

/** What a LineChart shows. */
class LineData(val dataSet: LineDataSet)
