/*
 * Tests the Metrics list. Each row shows a metric's latest reading, with the date formatted by the
 * metric's periodicity, and rows are ordered by stored position, highest first. The search field
 * filters rows by name. Tapping a row toggles its chart, and the choice is stored. Dragging rows
 * rewrites their positions. store writes metrics straight into the database, then reopens the
 * screen so it reloads them.
 */
package com.example.bmma.ui

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.example.bmma.MainActivity
import com.example.bmma.R
import com.example.bmma.csv.dateDisplay
import com.example.bmma.db
import com.example.bmma.db.StringsMetric
import com.example.bmma.launchApp
import com.example.bmma.metricRows
import com.example.bmma.pick
import com.example.bmma.ui.metrics.populateLineChart
import com.github.mikephil.charting.charts.LineChart
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MetricsFragmentTest {

    /** Stores metrics (name to periodicity, positions 1, 2, …) and their readings (date to value). */
    private fun MainActivity.store(vararg metrics: Pair<Pair<String, String>, List<Pair<String, String>>>) {
        db {
            metrics.forEachIndexed { i, (metric, readings) ->
                insertToTableMetric(i + 1, i + 1, metric.second, metric.first, false)
                readings.forEach { insertToTableMetricLines(i + 1, it.first, it.second) }
            }
        }
        // The screen reads the database when it opens, so it is reopened after writing.
        reopenMetrics()
    }

    private fun MainActivity.reopenMetrics() {
        // Leaving for Data and returning makes the Metrics screen read the database again.
        pick(R.id.nav_data)
        pick(R.id.nav_metrics)
    }

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.rcView)

    @Test
    fun listShowsLatestReadingOfEachMetricByPositionAndSearchFilters() {
        val app = launchApp()
        app.store(
            ("Вес" to "d") to listOf("2026-12-03" to "71.0", "2026-12-01" to "71.5"),
            ("Пульс" to "m") to listOf("2026-11-15" to "60"),
            ("Рост" to "y") to listOf(),
            ("Давление" to "y") to listOf("2025-06-01" to "120"),
        )
        // Давление has the highest position, 4, so it comes first. Рост has no readings and gets
        // no row. Вес shows 12-03, its latest date, even though that reading was stored first.
        assertEquals(listOf("Давление 2025 120", "Пульс 11.2026 60", "Вес 03.12.2026 71.0"), app.metricRows())

        // ле matches part of Давление only, so one row remains.
        app.findViewById<SearchView>(R.id.search_view).setQuery("ле", false)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Давление 2025 120"), app.metricRows())
    }

    @Test
    fun tapShowsTheChartOfAllReadingsInDateOrderAndTheStateIsKept() {
        val app = launchApp()
        // Readings are stored out of date order so the chart's sorting can be seen.
        app.store(("Вес" to "d") to listOf("2026-12-03" to "4", "2026-12-01" to "3", "2026-12-12" to "5"))
        fun row() = app.list().getChildAt(0)
        fun chart() = row().findViewById<LineChart>(R.id.ourLineChart)

        row().performClick()
        assertEquals(View.VISIBLE, chart().visibility)
        // The y values follow date order, 12-01, 12-03, 12-12, giving 3, 4 and 5.
        assertEquals(listOf(3f, 4f, 5f), chart().data!!.dataSet.entries.map { it.y })
        assertEquals(0xFF1565C0.toInt(), chart().data!!.dataSet.lineColors.first())
        // For day periodicity, the x labels at indices 0 to 2 are the days of the month of each
        // reading.
        assertEquals(listOf("1", "3", "12"),
            (0..2).map { chart().xAxis.valueFormatter!!.getAxisLabel(it.toFloat(), chart().xAxis) })

        app.reopenMetrics()
        // The chart is still shown after reopening, so its visibility was stored.
        assertEquals(View.VISIBLE, chart().visibility)
        assertEquals(3, chart().data!!.dataSet.entries.size)

        row().performClick()
        assertEquals(View.GONE, chart().visibility)
        app.reopenMetrics()
        assertEquals(View.GONE, chart().visibility)
        // Hiding the chart stores display as false for the metric.
        assertFalse(app.db { readDB("") }.single().display)
    }

    private fun drag(list: RecyclerView, from: Int, to: Int) {
        val x = list.width / 2f
        // Starts at the vertical middle of the source row.
        val fromY = list.getChildAt(from).let { (it.top + it.bottom) / 2f }
        // past the middle of the row below or above
        val toY = fromY + (list.getChildAt(to).top - list.getChildAt(from).top) * 1.2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0))
        // A second of looper time exceeds the long-press delay, so the row is picked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // a long press picks the row up
        for (step in 0..4) {
            // Five move events at 0, 1/4, 2/4, 3/4 and the full distance.
            val y = fromY + (toY - fromY) * step / 4
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0))
            ShadowLooper.idleMainLooper()
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0))
        // Gives the drop time to settle before the list is read again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun draggedRowsKeepTheirNewOrderAfterReopening() {
        val app = launchApp()
        app.store(
            ("A" to "") to listOf("2026-12-01" to "1"),
            ("B" to "") to listOf("2026-12-01" to "2"),
            ("C" to "") to listOf("2026-12-01" to "3"),
        )
        // Positions 1, 2 and 3 show highest first, so C, B, A.
        assertEquals(listOf("C", "B", "A"), app.metricRows().map { it.substringBefore(' ') })

        // Dragging A from the bottom onto B swaps them, giving C, A, B.
        drag(app.list(), 2, 1)
        app.reopenMetrics()
        assertEquals(listOf("C", "A", "B"), app.metricRows().map { it.substringBefore(' ') })

        // Dragging C down one place gives A, C, B.
        drag(app.list(), 0, 1)
        app.reopenMetrics()
        assertEquals(listOf("A", "C", "B"), app.metricRows().map { it.substringBefore(' ') })
        // The new order is held in the stored positions, not only on screen.
        assertEquals(listOf(3, 2, 1), app.db { readDB("") }.map { it.position })
    }

    @Test
    fun axisLabelsFollowThePeriodicity() {
        val app = launchApp()
        // Inflates a row outside any list so that populateLineChart can be tested on its own.
        val row = LayoutInflater.from(app).inflate(R.layout.rc_item, null)
        val chart = row.findViewById<LineChart>(R.id.ourLineChart)
        val readings = arrayListOf(StringsMetric(date = "2025-01-31", value = "1"),
            StringsMetric(date = "2026-12-01", value = "2"))
        // Indices -1 and 2 lie outside the two readings, so they show empty labels.
        fun labels() = (-1..2).map { chart.xAxis.valueFormatter!!.getAxisLabel(it.toFloat(), chart.xAxis) }

        populateLineChart(row, readings, "m")
        // For m, each reading is labelled with its month's short name.
        assertEquals(listOf("", "Янв", "Дек", ""), labels())
        populateLineChart(row, readings, "y")
        assertEquals(listOf("", "2025", "2026", ""), labels())
        populateLineChart(row, readings, "n")
        // For n, both the x axis and the left axis draw no labels.
        assertFalse(chart.xAxis.isDrawLabelsEnabled || chart.axisLeft.isDrawLabelsEnabled)
    }

    @Test
    fun datesShowByPeriodicity() {
        // d and an empty periodicity both give dd.MM.yyyy; m gives MM.yyyy and y gives only the
        // year.
        assertEquals("05.03.2026", dateDisplay("2026-03-05", "d"))
        assertEquals("03.2026", dateDisplay("2026-03-05", "m"))
        assertEquals("2026", dateDisplay("2026-03-05", "y"))
        assertEquals("05.03.2026", dateDisplay("2026-03-05", ""))
    }
}
