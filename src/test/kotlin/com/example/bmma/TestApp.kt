package com.example.bmma

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.bmma.db.DBManager
import com.google.android.material.navigation.NavigationView
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

// Helpers the tests share: the app launched as its launcher starts it, and a user's taps.

fun launchApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** Picks a drawer entry, as a tap on it does. */
fun MainActivity.pick(id: Int) {
    findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
    ShadowLooper.idleMainLooper()
}

fun MainActivity.click(id: Int) {
    findViewById<View>(id).performClick()
    ShadowLooper.idleMainLooper()
}

fun MainActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

/** Runs block on the app's database through its own DBManager. */
fun <T> MainActivity.db(block: DBManager.() -> T): T {
    val manager = DBManager(this)
    manager.openDB()
    try {
        return manager.block()
    } finally {
        manager.closeDB()
    }
}

/** The Metrics screen's rows as they read: title, date and value. */
fun MainActivity.metricRows() = findViewById<RecyclerView>(R.id.rcView).let { list ->
    (0 until list.childCount).map { i ->
        val row = list.getChildAt(i)
        listOf(R.id.tvTitle, R.id.tvDate, R.id.tvValue).joinToString(" ") { row.findViewById<TextView>(it).text }
    }
}

fun latestToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
