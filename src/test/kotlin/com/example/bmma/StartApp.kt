/*
 * Launches MainActivity under Robolectric and prints what the screen shows. First come the toolbar
 * title and the drawer entries, joined by commas. Then every visible text inside the navigation
 * host is printed, found by walking view groups depth-first.
 */
package com.example.bmma

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.navigation.NavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Not a test: the README's start command. Robolectric is the host; this launches MainActivity
 * under it and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val activity = launchApp()
        println("Toolbar: " + activity.findViewById<Toolbar>(R.id.toolbar).title)
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        println("Drawer: " + (0 until menu.size()).joinToString(", ") { menu.getItem(it).title })
        println("Screen:")
        printTexts(activity.findViewById(R.id.nav_host_fragment_content_main))
    }

    private fun printTexts(view: View) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // EditText is tested before TextView because it is a subclass, so edit fields print with
        // their hint in brackets. Views that are neither texts nor groups print nothing.
        when (view) {
            is EditText -> println("  [" + view.hint + "] " + view.text)
            is TextView -> println("  " + view.text)
            is ViewGroup -> for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}
