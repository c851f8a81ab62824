/*
 * Runs LabelDownloader against a BackEnd through the wiring SessionTestApp.connect returns, with a
 * real LabelParser and LabelStore. The test first downloads labels. It then makes the last update
 * look old while the server has none, and checks that the file on disk still holds the old text.
 */
package labels

import androidx.test.core.app.ApplicationProvider
import app.config.OffsetTimeProvider
import app.interceptor.SessionTestApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackEnd

@RunWith(RobolectricTestRunner::class)
@Config(application = SessionTestApp::class)
class LabelDownloaderTest {

    /**
     * Closed after each test by stop.
     */
    private val backEnd = BackEnd()

    @After
    fun stop() = backEnd.close()

    @Test
    fun `downloaded labels are used and cached, and a later failed download keeps the cached file`() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<SessionTestApp>()
        val wiring = app.connect(backEnd)
        val parser = LabelParser(app)
        val store = LabelStore(parser)
        val downloader = LabelDownloader(app, wiring.network.provideLabelsService(wiring.retrofit), store, parser,
            wiring.prefs, OffsetTimeProvider(wiring.prefs))
        // The server's English labels hold a single key.
        backEnd.labels["en"] = mutableMapOf("home.title" to "From the server")

        downloader.checkLocalLabels("en")
        // The downloaded text reaches the store's lookups.
        assertEquals("From the server", store.translate("home.title"))

        // the cache is a day old and the server has no labels now: the cached file stays in use
        wiring.prefs.setLastLabelUpdate("en", 0)
        // The server now has no English labels, so the second check gets nothing to replace the
        // file with.
        backEnd.labels.clear()
        downloader.checkLocalLabels("en")
        // Reads the file through the parser directly, so the check is on what stays on disk.
        assertEquals("From the server", parser.loadLabels("en")["home.title"])
        // The wiring's database is closed here. The back end closes in stop.
        wiring.db.close()
    }
}
