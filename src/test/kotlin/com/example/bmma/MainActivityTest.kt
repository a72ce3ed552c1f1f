/*
 * Launches the app under Robolectric and checks its opening state. The toolbar shows the start
 * screen's title, and the drawer lists four entries in a fixed menu order. Picking each entry
 * moves the nav controller to that destination and retitles the toolbar. Up on a top-level screen
 * opens the drawer rather than navigating back.
 */
package com.example.bmma

import android.graphics.Canvas
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.GravityCompat
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsToolbarAndDrawerWhoseEntriesOpenTheirScreens() {
        val activity = launchApp()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        val navView = activity.findViewById<NavigationView>(R.id.nav_view)
        assertEquals("Метрики", toolbar.title.toString())
        // Titles are read by menu index, so this assertion also fixes the order of the entries.
        assertEquals(listOf("Настройки", "Метрики", "Данные", "Информация"),
            (0 until navView.menu.size()).map { navView.menu.getItem(it).title.toString() })

        // The loop ends on the metrics entry, so Up is tried on the start destination.
        for ((id, title) in listOf(R.id.nav_settings to "Настройки", R.id.nav_data to "Данные",
                R.id.nav_information to "Информация", R.id.nav_metrics to "Метрики")) {
            activity.pick(id)
            assertEquals(id, activity.navController.currentDestination?.id)
            assertEquals(title, toolbar.title.toString())
        }

        // up on a top-level screen opens the drawer
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        activity.onSupportNavigateUp()
        // Lets a second of main-looper time pass so that work posted by Up runs before the window
        // is drawn.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.window.decorView.draw(Canvas()) // the drawer slides in as it is drawn
        // Runs what the draw posted; only after this does the drawer report itself open.
        ShadowLooper.idleMainLooper()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
    }
}
