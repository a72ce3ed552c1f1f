/*
 * Builds and styles a row's line chart from metric records. Each value becomes an entry whose x is
 * its index. The periodicity code chooses the x labels: the day, a month name from monthMap, or
 * the year, each taken from the record's dash-separated date. Code "n" hides both axes. sizeText
 * scales the daily label font to the record count, and the two axis helpers switch grid, line and
 * labels together.
 */
package com.example.bmma.ui.metrics

import android.view.View
import androidx.core.content.ContextCompat
import com.example.bmma.R
import com.example.bmma.db.StringsMetric
import com.example.bmma.monthMap
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

fun populateLineChart(itemView: View, values: ArrayList<StringsMetric>, periodicity: String){
    val ourLineChartEntries = ArrayList<Entry>()
    val ourLineChart = itemView.findViewById<LineChart>(R.id.ourLineChart)

    // Each value must parse as a Float; otherwise toFloat throws NumberFormatException.
    val valueText: Array<Float> = Array(values.size) {0f}
    var i = 0
    for (a in values) {
        valueText[i++] = a.value.toFloat()
    }
    // The count of distinct values sets the y label count; for example, values 3, 5, 5 give 2.
    val valueTextSize = valueText.distinct().size

    var counter = 0

    // X positions run 0 to n-1, which lets MyValueFormatter use them directly as label indices.
    for (p in valueText){
        ourLineChartEntries.add(Entry(counter.toFloat(), p))
        counter++
    }

    val ourLineChartDataSet = LineDataSet(ourLineChartEntries, "")
    ourLineChartDataSet.setColors(intArrayOf(ContextCompat.getColor(itemView.context, R.color.chartLine)))
    ourLineChartDataSet.setDrawCircles(false)
    ourLineChartDataSet.setDrawValues(true)
    ourLineChartDataSet.lineWidth = 2f
    //chart style
    ourLineChart.axisRight.isEnabled = false
    ourLineChart.legend.isEnabled = false
    ourLineChart.description.isEnabled = false
    ourLineChart.setDragEnabled(true)
    ourLineChart.setScaleEnabled(true)
    ourLineChart.setPinchZoom(true)

    val data = LineData(ourLineChartDataSet)

    //axes
    val xAxis = ourLineChart.xAxis
    val yAxis = ourLineChart.axisLeft

    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.setLabelRotationAngle(0f)

    // For any other periodicity code, no axis settings are applied here, so the chart keeps
    // whatever axis settings it already had.
    when(periodicity){

        "d" -> {
            xAxisParameters(xAxis, true)
            yAxisParameters(yAxis, true)
            yAxis.setLabelCount(valueTextSize)
            // One label fewer than the record count; for example, 8 records ask for 7 labels.
            xAxis.setLabelCount(values.size-1)
            xAxis.textSize = sizeText(values.size)

            val xValDateLabel: ArrayList<String> = ArrayList()

            for (date in values){
                // The day is the text after the last '-'; toInt drops a leading zero, so "05"
                // becomes "5".
                val day = date.date.substringAfterLast('-')
                xValDateLabel.add(day.toInt().toString())
            }
            xAxis.valueFormatter = MyValueFormatter(xValDateLabel)
        }
        "m" -> {
            xAxisParameters(xAxis, true)
            yAxisParameters(yAxis, true)
            yAxis.setLabelCount(valueTextSize)
            xAxis.setLabelCount(values.size-1)
            xAxis.textSize = 9f

            val xValDateLabel: ArrayList<String> = ArrayList()

            for (date in values){
                // The month is the middle part; its number must be a key in monthMap, or the !!
                // throws.
                val month = date.date.substringAfter('-').substringBefore('-')
                xValDateLabel.add(monthMap[month.toInt()]!!)
            }

            xAxis.valueFormatter = MyValueFormatter(xValDateLabel)

        }
        "y" -> {
            xAxisParameters(xAxis, true)
            yAxisParameters(yAxis, true)
            yAxis.setLabelCount(valueTextSize)
            xAxis.setLabelCount(values.size-1)
            // Year labels are turned to vertical.
            xAxis.setLabelRotationAngle(-90f)

            val xValDateLabel: ArrayList<String> = ArrayList()

            for (date in values){
                val year = date.date.substringBefore('-')
                xValDateLabel.add(year.toInt().toString())
            }

            xAxis.valueFormatter = MyValueFormatter(xValDateLabel)

        }
        "n" -> {
            xAxisParameters(xAxis, false)
            yAxisParameters(yAxis, false)
            // Also hides the value text over each point, which was switched on above.
            ourLineChartDataSet.setDrawValues(false)
        }
    }

    ourLineChart.animateY(200)
    ourLineChart.data = data
    // Forces a redraw with the new data.
    ourLineChart.invalidate()

}

/**
 * Picks a smaller font for more records. Example: 15 records give 7f, and 0 or more than 28
 * records give 1f.
 */
fun sizeText(size: Int):Float{

    return when {
        size in 1..10 -> 10f
        size in 11..20 -> 7f
        size in 21..24 -> 5f
        size in 25..28 -> 3f
        else -> 1f
    }

}

/**
 * One flag turns the grid lines, the axis line and the labels on or off together.
 */
fun xAxisParameters(xAxis: XAxis, p: Boolean){

    xAxis.setDrawGridLines(p)
    xAxis.setDrawAxisLine(p)
    xAxis.setDrawLabels(p)
}

fun yAxisParameters(yAxis: YAxis, p: Boolean){

    yAxis.setDrawGridLines(p)
    yAxis.setDrawAxisLine(p) // axis line
    yAxis.setDrawLabels(p)
}
