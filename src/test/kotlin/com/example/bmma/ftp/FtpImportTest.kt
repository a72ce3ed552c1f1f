/*
 * Runs an embedded FTP server on this machine with one user whose home is a temporary folder. The
 * tests then drive the Settings screen's FTP download and check the toast shown, the files left on
 * the server and what reached the database. A server ftplet makes each new connection wait on the
 * greeting latch, so a test can look at the screen while the app is still waiting for the server.
 * download stores the connection settings, taps the button, and polls the looper until a toast
 * appears.
 */
package com.example.bmma.ftp

import com.example.bmma.MainActivity
import com.example.bmma.R
import com.example.bmma.click
import com.example.bmma.db
import com.example.bmma.latestToast
import com.example.bmma.launchApp
import com.example.bmma.metricRows
import com.example.bmma.pick
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.apache.ftpserver.FtpServer
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.ftplet.DefaultFtplet
import org.apache.ftpserver.ftplet.FtpSession
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.WritePermission
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Imports from a real FTP server, run on this machine on FTP's port, which Ftp.ftpConn uses. */
@RunWith(RobolectricTestRunner::class)
class FtpImportTest {

    /**
     * The user's home directory on the server; JUnit deletes it after each test.
     */
    @get:Rule
    val home = TemporaryFolder()
    private lateinit var server: FtpServer
    private lateinit var upload: File
    /** The server greets a client only once this is down, as a slow server does. */
    private var greeting = CountDownLatch(0)

    @Before
    fun startServer() {
        // The folder the app's stored remote path names, relative to the user's home.
        upload = home.newFolder("upload")
        val users = PropertiesUserManagerFactory().createUserManager()
        users.save(BaseUser().apply {
            name = "user"
            password = "secret"
            // The home is the temporary root, so the path upload resolves to the folder created
            // above.
            homeDirectory = home.root.path
            // Write permission lets the app rename files on the server, which the .arch renaming
            // checked below requires.
            authorities = listOf(WritePermission())
        })
        server = FtpServerFactory().apply {
            // Listens on FTP's standard port 21, the one the app connects to, so the server cannot
            // start if that port is already in use.
            addListener("default", ListenerFactory().apply { port = 21 }.createListener())
            userManager = users
            ftplets = mutableMapOf("slow" to object : DefaultFtplet() {
                // Calls super and then blocks for up to five seconds on the latch. With the
                // default count of zero, await returns at once, so only a test that replaces
                // greeting delays the server.
                override fun onConnect(session: FtpSession) =
                    super.onConnect(session).also { greeting.await(5, TimeUnit.SECONDS) }
            })
        }.createServer()
        server.start()
    }

    @After
    fun stopServer() = server.stop()

    private fun serve(name: String, vararg lines: String) = File(upload, name).writeText(lines.joinToString("\n"))

    /** Taps the download with these settings stored, runs meanwhile, then returns the toast shown. */
    private fun MainActivity.download(password: String = "secret", meanwhile: () -> Unit = {}): String? {
        // Stores the settings row the download reads: this machine, the upload folder, the user
        // and the chosen password.
        db { insertToTableUser("localhost", "upload", "user", password) }
        pick(R.id.nav_settings)
        // Clears earlier toasts so that the loop below cannot return one left over from an earlier
        // step.
        ShadowToast.reset()
        click(R.id.button_downloadFTP)
        meanwhile()
        // Polls up to 500 times with 10 ms sleeps, roughly five seconds. Each pass idles the main
        // looper so that a toast posted by the download becomes visible. Returns null if no toast
        // appears.
        repeat(500) {
            ShadowLooper.idleMainLooper()
            latestToast()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun downloadsRenamesAndImportsTheBmmaFiles() {
        // Only the BMMA_ file should be imported: it defines metric 1 with day periodicity and two
        // readings. notes.csv lacks the prefix.
        serve("BMMA_weight.csv", "#metrics", "Вес,1,d", "#values", "1,2026-12-01,70.5", "1,2026-12-02,70")
        serve("notes.csv", "#metrics", "Рост,1,y", "#values", "1,2026-01-01,180")
        val app = launchApp()
        // A count of 1 makes the server hold its greeting until meanwhile counts the latch down.
        greeting = CountDownLatch(1)
        val shown = app.download {
            // the screen is not held while the server has not answered
            assertNull(latestToast())
            // The greeting is released only after the no-toast check, and this lets the download
            // finish.
            greeting.countDown()
        }

        assertEquals(app.getString(R.string.fileDownloaded), shown)
        // The imported file is renamed on the server with .arch appended, and the unprefixed file
        // is left untouched.
        assertEquals(listOf("BMMA_weight.csv.arch", "notes.csv"), upload.list()!!.sorted())
        // The local copy written to the app's files directory is gone after import.
        assertFalse(File(app.filesDir, "BMMA_weight.csv").exists())
        app.pick(R.id.nav_metrics)
        // The row shows the later reading, 70 on 2026-12-02, with the date day-first for
        // periodicity d.
        assertEquals(listOf("Вес 02.12.2026 70"), app.metricRows())
        // Only the one metric from the prefixed file was stored.
        assertEquals(1, app.db { readMetric() }.size)
    }

    @Test
    fun refusedLoginMissingFilesAndMissingSettingsAreReported() {
        serve("notes.csv", "#metrics", "Рост,1,y")
        val app = launchApp()
        app.pick(R.id.nav_settings)
        app.click(R.id.button_downloadFTP)
        // With no stored settings the tap reports noUserData straight away, so no polling is
        // needed.
        assertEquals(app.getString(R.string.noUserData), latestToast())

        assertEquals(app.getString(R.string.incorrect), app.download(password = "wrong"))
        // Deletes the stored settings so that the next download stores a single row with the right
        // password.
        app.db { deleteUser() }
        // The server has no BMMA_ file, so fileNotFound is shown, nothing is renamed and nothing
        // is imported.
        assertEquals(app.getString(R.string.fileNotFound), app.download())
        assertEquals(listOf("notes.csv"), upload.list()!!.toList())
        assertEquals(0, app.db { readMetric() }.size)
    }

    @Test
    fun importGivesIdsAfterTheLargestListsNewMetricsFirstAndOverwritesReadings() {
        val app = launchApp()
        app.db {
            insertToTableMetric(5, 5, "d", "Пульс", false)
            insertToTableMetricLines(5, "2026-12-01", "60")
        }
        serve("BMMA_1.csv", "#metrics", "Вес,1,d", "Рост,2,y", "#values",
            "1,2026-12-01,70", "1,2026-12-02,71", "2,2026-01-01,180")
        app.download()
        // The file's ids 1 and 2 become 6 and 7, counting on from the largest stored id, 5.
        assertEquals(listOf(6, 7), listOf("Вес", "Рост").map { app.db { checkMetric(it) } })
        // readDB lists the imported metrics ahead of the one already stored.
        assertEquals(listOf("Вес", "Рост", "Пульс"), app.db { readDB("") }.map { it.metric })

        app.db { deleteUser() }
        // Vес already exists: its 12-02 reading gets a new value and 12-03 is new.
        serve("BMMA_2.csv", "#metrics", "Вес,1,d", "#values", "1,2026-12-02,72", "1,2026-12-03,73")
        app.download()
        // The 12-01 reading from the first import survives, 12-02 is overwritten with 72, and
        // 12-03 is added.
        assertEquals(listOf("2026-12-01" to "70", "2026-12-02" to "72", "2026-12-03" to "73"),
            app.db { readForChart("Вес") }.map { it.date to it.value })
        // An existing metric keeps its id rather than receiving a new one.
        assertEquals(6, app.db { checkMetric("Вес") })
        // the archived first file is not fetched again
        assertEquals(listOf("BMMA_1.csv.arch", "BMMA_2.csv.arch"), upload.list()!!.sorted())
    }
}
