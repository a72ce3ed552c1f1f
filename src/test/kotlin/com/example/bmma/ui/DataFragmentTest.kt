/*
 * Drives the Data screen. One part adds metric names, which are refused when empty or when they
 * match a stored name ignoring case. The other saves readings for the metric picked in the spinner
 * and the day picked in the calendar. A second save for the same metric and day replaces the
 * first, and a save with no value stores nothing. Toasts and database contents are checked after
 * each step.
 */
package com.example.bmma.ui

import android.widget.CalendarView
import android.widget.Spinner
import com.example.bmma.R
import com.example.bmma.click
import com.example.bmma.db
import com.example.bmma.latestToast
import com.example.bmma.launchApp
import com.example.bmma.pick
import com.example.bmma.type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class DataFragmentTest {

    @Test
    fun addMetricStoresNewNamesAndRefusesEmptyAndExistingOnes() {
        val app = launchApp()
        app.pick(R.id.nav_data)
        app.click(R.id.button_add_metric)

        app.type(R.id.editText_add_metric, "Вес")
        app.click(R.id.imageButton_save_add_metric)
        assertEquals(app.getString(R.string.database_Write), latestToast())
        // The name field is cleared after a successful save, ready for the next name.
        assertEquals("", app.findViewById<android.widget.EditText>(R.id.editText_add_metric).text.toString())
        app.type(R.id.editText_add_metric, "Pulse")
        app.click(R.id.imageButton_save_add_metric)
        assertEquals(setOf("Вес", "Pulse"), app.db { readMetric() }.toSet())
        // The second added metric gets id 2.
        assertEquals(2, app.db { checkMetric("Pulse") })

        // Saving with the field empty shows database_error, a different toast from the duplicate
        // case.
        app.click(R.id.imageButton_save_add_metric)
        assertEquals(app.getString(R.string.database_error), latestToast())

        app.type(R.id.editText_add_metric, "Вес")
        app.click(R.id.imageButton_save_add_metric)
        assertEquals(app.getString(R.string.database_errorWrite), latestToast())
        // pulse differs from the stored Pulse only in case and is still refused, so the duplicate
        // check ignores case.
        app.type(R.id.editText_add_metric, "pulse")
        app.click(R.id.imageButton_save_add_metric)
        assertEquals(app.getString(R.string.database_errorWrite), latestToast())
        assertEquals(setOf("Вес", "Pulse"), app.db { readMetric() }.toSet())
    }

    @Test
    fun readingIsInsertedForTheDayThenOverwrittenAndEmptyValueIgnored() {
        val app = launchApp()
        app.pick(R.id.nav_data)
        app.click(R.id.button_add_lines)
        // no metric yet: the spinner is empty and nothing is saved
        app.type(R.id.editText_value, "70")
        app.click(R.id.imageButton_save_add_lines)
        // No metric exists, so the save shows no toast at all.
        assertNull(latestToast())
        assertEquals(0, app.db { readBDAll().size })
        // readTableMetric returns null for a name that was never stored.
        assertNull(app.db { readTableMetric("Вес") })

        app.db {
            insertToTableMetric(1, 1, "d", "Вес", false)
            insertToTableMetric(2, 2, "d", "Пульс", false)
        }
        app.click(R.id.button_add_lines)
        // After these two taps the spinner holds both metrics that were inserted directly into the
        // database.
        app.click(R.id.button_add_lines)
        val spinner = app.findViewById<Spinner>(R.id.spinner)
        assertEquals(2, spinner.count)
        // Selects the second entry, so the reading goes to Пульс and Вес stays empty, as the last
        // assertion confirms.
        spinner.setSelection(1)

        app.type(R.id.editText_value, "70")
        app.click(R.id.imageButton_save_add_lines)
        assertEquals("Добавил запись", latestToast())
        // With no day picked, the reading is dated today in yyyy-MM-dd form.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        assertEquals(listOf(today to "70"), app.db { readForChart("Пульс") }.map { it.date to it.value })

        // a day picked in the calendar, as its tap reports it (months count from 0)
        val calendar = app.findViewById<CalendarView>(R.id.calendarView)
        // CalendarView has no getter for its listener, so reflection fetches it from the private
        // delegate in order to fire it as a tap would.
        val delegate = ReflectionHelpers.getField<Any>(calendar, "mDelegate")
        ReflectionHelpers.getField<CalendarView.OnDateChangeListener>(delegate, "mOnDateChangeListener")
            .onSelectedDayChange(calendar, 2026, 2, 5)
        app.type(R.id.editText_value, "64")
        app.click(R.id.imageButton_save_add_lines)
        app.type(R.id.editText_value, "66")
        app.click(R.id.imageButton_save_add_lines)
        // The second save for 2026-03-05 updates the reading instead of adding one, leaving 66.
        assertEquals("Запись обновлена", latestToast())
        // readForChart returns readings in ascending date order.
        assertEquals(listOf("2026-03-05" to "66", today to "70"),
            app.db { readForChart("Пульс") }.map { it.date to it.value })

        ShadowToast.reset()
        // Saves without typing a new value; no toast is shown and no reading is added.
        app.click(R.id.imageButton_save_add_lines)
        assertNull(latestToast())
        assertEquals(2, app.db { readForChart("Пульс") }.size)
        assertEquals(0, app.db { readForChart("Вес") }.size)
    }
}
