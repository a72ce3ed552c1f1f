/*
 * Drives the phone-storage file browser reached from Settings, on Robolectric's external storage.
 * Setup writes BMMA-prefixed and other files into the storage root and a Download folder. Tests
 * walk the list by tapping entries by their displayed label. Without the read-storage permission
 * the list stays hidden behind a rationale. Once the permission is granted and the activity
 * resumes, picking a .csv file whose name starts with BMMA_ imports it, while a file lacking the
 * prefix or the extension is refused with a toast.
 */
package com.example.bmma.ui

import android.Manifest
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ListView
import androidx.core.content.FileProvider
import com.example.bmma.MainActivity
import com.example.bmma.OPEN_DIRECTORY_REQUEST_CODE
import com.example.bmma.R
import com.example.bmma.click
import com.example.bmma.db
import com.example.bmma.latestToast
import com.example.bmma.metricRows
import com.example.bmma.pick
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class FileExplorerFragmentTest {

    /**
     * The external storage root Robolectric provides, where the browser starts.
     */
    private val root = Environment.getExternalStorageDirectory()
    /**
     * Kept as a controller so that a test can pause and resume the activity after granting
     * permission.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @Before
    fun storage() {
        // the device's MIME table, which is the host's part
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("csv", "text/comma-separated-values")
        // each test has its own storage root, which FileProvider would keep from the test before
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // Download holds one accepted file and two that should be refused: one without the prefix
        // and one with the wrong extension.
        File(root, "Download").mkdirs()
        File(root, "Download/BMMA_weight.csv").writeText("#metrics\nВес,1,d\n#values\n1,2026-12-01,70\n1,2026-12-02,71")
        File(root, "Download/weight.csv").writeText("#metrics\nВес,1,d\n#values\n1,2026-12-01,70")
        File(root, "Download/BMMA_notes.txt").writeText("#metrics\nВес,1,d\n#values\n1,2026-12-01,70")
        // A file at the root, so the root listing has both a folder and a file.
        File(root, "BMMA_pulse.csv").writeText("#metrics\nПульс,1,d\n#values\n1,2026-12-01,60")
    }

    private fun MainActivity.openExplorer() {
        pick(R.id.nav_settings)
        click(R.id.button_downloadPhone)
    }

    private fun MainActivity.files() = findViewById<ListView>(R.id.filesTreeView)

    /**
     * Entry labels in adapter order, taken from each item's toString.
     */
    private fun MainActivity.entries() = files().adapter.let { a -> (0 until a.count).map { a.getItem(it).toString() } }

    private fun MainActivity.open(entry: String) {
        // The label must be listed, because its index in the adapter is the position clicked.
        val position = entries().indexOf(entry)
        files().performItemClick(null, position, position.toLong())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun withPermissionAPickedBmmaFileInAFolderIsImported() {
        val app = controller.setup().get()
        app.openExplorer()
        // Before permission is granted, the rationale is shown and the file list is gone.
        assertEquals(View.VISIBLE, app.findViewById<View>(R.id.rationaleView).visibility)
        assertEquals(View.GONE, app.files().visibility)
        app.click(R.id.permissionButton)
        val request = shadowOf(app).lastRequestedPermission
        // The request uses the shared OPEN_DIRECTORY_REQUEST_CODE and asks for exactly one
        // permission.
        assertEquals(OPEN_DIRECTORY_REQUEST_CODE, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions)

        shadowOf(app.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // After the grant, pausing and resuming the activity is what brings the list into view.
        controller.pause().resume()
        assertEquals(View.VISIBLE, app.files().visibility)
        // Labels are formatted through the folder_item and file_item strings, and the root holds
        // exactly these two.
        assertEquals(setOf(app.getString(R.string.folder_item, "Download"), app.getString(R.string.file_item, "BMMA_pulse.csv")),
            app.entries().toSet())
        app.open(app.getString(R.string.folder_item, "Download"))
        app.open(app.getString(R.string.file_item, "BMMA_weight.csv"))

        // Both readings from the picked file are stored under their file dates.
        assertEquals(listOf("2026-12-01" to "70", "2026-12-02" to "71"),
            app.db { readForChart("Вес") }.map { it.date to it.value })
        app.pick(R.id.nav_metrics)
        // The imported metric's row shows its latest reading, day-first.
        assertEquals(listOf("Вес 02.12.2026 71"), app.metricRows())
    }

    @Test
    fun otherFilesAreRefusedAndTheParentLinkGoesUp() {
        // Granted before setup, so the list shows as soon as the browser opens.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val app = controller.setup().get()
        app.openExplorer()
        val rootEntries = app.entries()
        app.open(app.getString(R.string.folder_item, "Download"))
        // Inside a folder, the first entry is the link back to the parent.
        assertEquals(app.getString(R.string.go_parent_label), app.entries().first())

        // weight.csv lacks the BMMA_ prefix and BMMA_notes.txt is not .csv; both are refused with
        // InvalidFileFormat.
        for (name in listOf("weight.csv", "BMMA_notes.txt")) {
            app.open(app.getString(R.string.file_item, name))
            assertEquals(app.getString(R.string.InvalidFileFormat), latestToast())
        }
        assertEquals(0, app.db { readMetric() }.size)

        app.open(app.getString(R.string.go_parent_label))
        // Going up restores the root listing unchanged, order included.
        assertEquals(rootEntries, app.entries())
    }
}
