/*
 * Opens the Information screen, taps the contact button, and checks the activity it starts: a send
 * intent addressed to emails, with the app's name as the subject.
 */
package com.example.bmma.ui

import android.content.Intent
import com.example.bmma.R
import com.example.bmma.click
import com.example.bmma.emails
import com.example.bmma.launchApp
import com.example.bmma.pick
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InformationFragmentTest {

    @Test
    fun contactStartsAnEmailToTheDeveloper() {
        val app = launchApp()
        app.pick(R.id.nav_information)
        app.click(R.id.button_ContactDeveloper)
        // Robolectric records the started intent instead of launching anything, and
        // nextStartedActivity returns it.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertArrayEquals(emails, intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(app.getString(R.string.app_name), intent.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
