/*
 * Tests the Settings screen. The FTP settings form saves its four fields only when none is empty,
 * and shows the stored values when opened again. Saving again replaces the stored row. Deleting
 * the database clears metrics and readings, but the FTP settings stay.
 */
package com.example.bmma.ui

import android.widget.EditText
import com.example.bmma.MainActivity
import com.example.bmma.R
import com.example.bmma.click
import com.example.bmma.db
import com.example.bmma.latestToast
import com.example.bmma.launchApp
import com.example.bmma.metricRows
import com.example.bmma.pick
import com.example.bmma.type
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    /**
     * Order is URL, path, login and password; the tests zip their values and errors against this
     * order.
     */
    private val fields = listOf(R.id.editTextURL, R.id.editTextPath, R.id.editTextLog, R.id.editTextPassword)

    private fun MainActivity.openFtpSettings() {
        pick(R.id.nav_settings)
        click(R.id.button_addPersonalDate)
    }

    private fun MainActivity.field(id: Int) = findViewById<EditText>(id)

    @Test
    fun ftpSettingsAreStoredShownAgainAndRefusedWithAnEmptyField() {
        val app = launchApp()
        app.openFtpSettings()
        // The form is a separate destination, opened from Settings.
        assertEquals(R.id.personalDataFragment, app.navController.currentDestination?.id)
        app.type(R.id.editTextPath, "upload")
        app.click(R.id.imageButton2)
        val error = app.getString(R.string.settingError)
        // Each empty field shows settingError and the filled path shows none; nothing is saved.
        assertEquals(listOf(error, null, error, error), fields.map { app.field(it).error?.toString() })
        assertEquals(0, app.db { readTableUser() }.size)

        listOf("ftp.example.org", "upload", "user", "secret").zip(fields).forEach { (text, id) -> app.type(id, text) }
        app.click(R.id.imageButton2)
        assertEquals(app.getString(R.string.OK), latestToast())
        // Up returns from the form to Settings.
        app.onSupportNavigateUp()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.nav_settings, app.navController.currentDestination?.id)
        // Reopening the form fills every field from the stored row.
        app.click(R.id.button_addPersonalDate)
        assertEquals(listOf("ftp.example.org", "upload", "user", "secret"),
            fields.map { app.field(it).text.toString() })

        app.type(R.id.editTextURL, "ftp.other.org")
        app.type(R.id.editTextPassword, "")
        app.click(R.id.imageButton2)
        // Clearing one field is refused again, with the error placed on that field.
        assertEquals(error, app.field(R.id.editTextPassword).error)
        app.type(R.id.editTextPassword, "other")
        app.click(R.id.imageButton2)
        // The save replaces the stored row instead of adding a second one.
        assertEquals(listOf("ftp.other.org" to "other"), app.db { readTableUser() }.map { it.url to it.password })
    }

    @Test
    fun deleteRemovesMetricsAndReadingsButKeepsFtpSettings() {
        val app = launchApp()
        app.db {
            insertToTableMetric(1, 1, "d", "Вес", false)
            insertToTableMetricLines(1, "2026-12-01", "70")
            insertToTableUser("ftp.example.org", "", "user", "secret")
        }
        app.pick(R.id.nav_settings)
        app.click(R.id.button_deleteDB)
        // The sum is zero only if both the metric list and the readings table are empty.
        assertEquals(0, app.db { readMetric().size + readBDAll().size })
        // The FTP settings row is still there after the delete.
        assertEquals(1, app.db { readTableUser() }.size)
        app.pick(R.id.nav_metrics)
        assertEquals(emptyList<String>(), app.metricRows())
    }
}
