package unnamed

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.galnezo.host.android.TestAudio
import app.galnezo.start.StandIns
import com.music.spotui.data.entity.SongsModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A song downloaded from the track menu's action through the download source Hi-Fi Source offers. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.galnezo.extensions"])
class DownloadsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    companion object {
        // Before the app starts: its Spotify client, built at the start, then trusts the stand-ins.
        @BeforeClass
        @JvmStatic
        fun stubs() = stubs.Stubs.start()
    }

    @After
    fun uninstall() = AppState.uninstall("hifi-source")

    /** Hi-Fi Source as a person installs it from its release file, turned on. */
    private fun installHiFiSource() {
        shadowOf(Looper.getMainLooper()).idle()
        val file = File(app.cacheDir, "hifi-source.zip")
        file.writeBytes(stubs.github.GitHubStub.bytes(File("stubs/github/repos/cy/hifi-source/assets/v2.0/hifi-source.zip")))
        runBlocking { loadFile(app, Uri.fromFile(file)) }
        val offer = CatalogDownloader.offer.value!!
        AppState.installPackage(offer.bytes, offer.pkg, AppState.permissionsOf(offer.pkg.manifest).toSet(), offer.source,
            AppState.permissionsOf(offer.pkg.manifest), false, offer.origin)
        AppState.acceptManifest("hifi-source")
        runBlocking { AppState.setEnabled("hifi-source", true).join() }
    }

    private fun awaitStatus(id: String, done: (DownloadState?) -> Boolean): DownloadState? {
        val deadline = System.currentTimeMillis() + 30_000L
        while (!done(OfflineCache.getStatus(id)) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return OfflineCache.getStatus(id)
    }

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    fun j31DownloadFromTheTrackMenuStoresTheSourcesFlac() {
        // The offline folder of this test's app (an earlier test's start may have set another).
        OfflineCache.setRootAndLoad(File(app.filesDir, "offline"))
        // Without a download source the menu's download only says so.
        DownloadManager.downloadTrack(SongsModel(3, "Borealis", "Northern Lights", "Mira Vale", "", "spotify:track:track00000000000000003",
            "track00000000000000003", false, 245_000L, "album1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(OfflineCache.getStatus("track00000000000000003"))

        installHiFiSource()
        // A song the source does not list fails ("no download source has this song").
        DownloadManager.downloadTrack(SongsModel(2, "Glass Winter", "Northern Lights", "Mira Vale", "", "spotify:track:track00000000000000002",
            "track00000000000000002", false, 198_000L, "album1"))
        assertTrue(awaitStatus("track00000000000000002") { it is DownloadFailed } is DownloadFailed)
        DownloadManager.downloadTrack(SongsModel(3, "Borealis", "Northern Lights", "Mira Vale", "", "spotify:track:track00000000000000003",
            "track00000000000000003", false, 245_000L, "album1"))
        assertEquals(Downloaded, awaitStatus("track00000000000000003") { it == Downloaded || it is DownloadFailed })
        val stored = OfflineCache.songs["track00000000000000003"]!!
        assertEquals("Hi-Fi Source 16-bit · 8 kHz", stored.source)
        // The file the source sent, fetched in 4 MiB ranges, under the offline folder's audio/.
        val file = OfflineCache.fileFor(stored)
        assertEquals(File(OfflineCache.audioDir(), "track00000000000000003.flac"), file)
        assertEquals("fLaC", file.readBytes().copyOf(4).decodeToString())
        // With "Download lyrics" on, the song's synced lyrics are embedded in the file's tags (TagWriter).
        assertTrue(file.readBytes().decodeToString().contains("[00:02.00]Green light over the snow"))
        assertTrue(stubs.Stubs.REQUESTS.any { it.startsWith("GET media.hifi.example /borealis.flac") })
        assertTrue(OfflineCache.indexFile().readText().contains("track00000000000000003"))

        // The next start loads the downloads again (the Library's Downloads, the car's list).
        OfflineCache.root = null
        OfflineCache.songs.clear()
        (app as app.galnezo.GalnezoApplication).onCreate()
        assertEquals(Downloaded, OfflineCache.getStatus("track00000000000000003"))

        // The menu's Remove download takes the file and the entry away.
        DownloadManager.removeDownload("track00000000000000003")
        // The entry goes first, the file just after it (off the main thread).
        assertNull(awaitStatus("track00000000000000003") { it == null && !file.exists() })
        assertTrue(!file.exists())

        // With "Downloads in Music folder" on and all-files access, the song goes to
        // Download/Revera under its name, for the phone's media library.
        MusicUtils.setPublicMusicEnabled(app, true)
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("external")
        DownloadManager.downloadTrack(SongsModel(3, "Borealis", "Northern Lights", "Mira Vale", "", "spotify:track:track00000000000000003",
            "track00000000000000003", false, 245_000L, "album1"))
        assertEquals(Downloaded, awaitStatus("track00000000000000003") { it == Downloaded || it is DownloadFailed })
        val public = OfflineCache.fileFor(OfflineCache.songs["track00000000000000003"]!!)
        assertEquals(File(android.os.Environment.getExternalStoragePublicDirectory("Download"), "Revera/Mira Vale - Borealis [track00000000000000003].flac"), public)
        assertTrue(public.isFile)
        MusicUtils.setPublicMusicEnabled(app, false)
        DownloadManager.removeDownload("track00000000000000003")
    }

    /** Remove download while the fetched file is finished (its lyrics still asked for): the file goes with the entry. */
    @Test
    fun aDownloadRemovedWhileItIsFinishedLeavesNoFile() {
        OfflineCache.setRootAndLoad(File(app.filesDir, "offline"))
        installHiFiSource()
        val id = "track00000000000000003"
        val held = java.util.concurrent.CountDownLatch(1)
        val release = java.util.concurrent.CountDownLatch(1)
        val netease = StandIns.hold("music.163.com", "Borealis", held, release)
        val job = try {
            DownloadManager.downloadTrack(SongsModel(3, "Borealis", "Northern Lights", "Mira Vale", "", "spotify:track:$id", id, false, 245_000L, "album1"))
            awaitStatus(id) { held.count == 0L }
            val running = OfflineDownloader.jobs[id]!!
            DownloadManager.removeDownload(id)
            running
        } finally {
            release.countDown()
            stubs.Stubs.serve("music.163.com", netease)
        }
        awaitStatus(id) { job.isCompleted }
        assertTrue(job.isCompleted)
        assertNull(OfflineCache.getStatus(id))
        assertTrue(!File(OfflineCache.audioDir(), "$id.flac").exists())
    }

    /** Signed in, with Spotify refusing the song's lyrics: the song is stored all the same. */
    @Test
    fun aDownloadWhoseSpotifyLyricsAreRefusedIsStored() {
        OfflineCache.setRootAndLoad(File(app.filesDir, "offline"))
        val page = ApiProvider.e()
        assertTrue(stubs.spotify.SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        TestAudio.until(6000) { AppServices.spotifyClient?.hasCachedToken() == true }
        installHiFiSource()
        val id = "track00000000000000003"
        val spclient = StandIns.of("spclient.wg.spotify.com")
        stubs.Stubs.serve("spclient.wg.spotify.com") { ex ->
            if (ex.requestURI.path.startsWith("/color-lyrics/")) stubs.Stubs.send(ex, 503, "text/plain", "") else spclient.handle(ex)
        }
        try {
            DownloadManager.downloadTrack(SongsModel(3, "Borealis", "Northern Lights", "Mira Vale", "", "spotify:track:$id", id, false, 245_000L, "album1"))
            assertEquals(Downloaded, awaitStatus(id) { it == Downloaded || it is DownloadFailed })
        } finally {
            stubs.Stubs.serve("spclient.wg.spotify.com", spclient)
            // The class's other downloads run signed out.
            SpotifyIntegration.session.signOut()
            AppServices.spotifyClient = null
        }
        DownloadManager.removeDownload(id)
        awaitStatus(id) { it == null && !File(OfflineCache.audioDir(), "$id.flac").exists() }
    }

    /** Cancel download while its file is fetched: the progress the fetch reports after that does not bring the download back. */
    @Test
    fun aDownloadCancelledWhileItsFileIsFetchedLeavesNoProgress() {
        OfflineCache.setRootAndLoad(File(app.filesDir, "offline"))
        installHiFiSource()
        val id = "track00000000000000003"
        val held = java.util.concurrent.CountDownLatch(1)
        val release = java.util.concurrent.CountDownLatch(1)
        val media = StandIns.of("media.hifi.example")
        // The file's fetch (its GET; the HEAD before it answers) is held.
        stubs.Stubs.serve("media.hifi.example") { ex ->
            if (ex.requestMethod == "GET" && held.count > 0L) {
                held.countDown()
                release.await(20, java.util.concurrent.TimeUnit.SECONDS)
            }
            media.handle(ex)
        }
        val job = try {
            DownloadManager.downloadTrack(SongsModel(3, "Borealis", "Northern Lights", "Mira Vale", "", "spotify:track:$id", id, false, 245_000L, "album1"))
            awaitStatus(id) { held.count == 0L && it is DownloadProgress }
            // The fetch's next report waits for the main thread, where Cancel download runs first.
            val deadline = System.currentTimeMillis() + 10_000L
            while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < deadline) Thread.sleep(20)
            val running = OfflineDownloader.jobs[id]!!
            DownloadManager.cancel(id)
            shadowOf(Looper.getMainLooper()).idle()
            running
        } finally {
            release.countDown()
            stubs.Stubs.serve("media.hifi.example", media)
        }
        awaitStatus(id) { job.isCompleted }
        assertNull(OfflineCache.getStatus(id))
    }

    /** Download again right after Cancel download, while the cancelled fetch still runs: its end leaves the new download's file alone. */
    @Test
    fun aDownloadAskedAgainWhileTheCancelledFetchRunsIsStored() {
        OfflineCache.setRootAndLoad(File(app.filesDir, "offline"))
        installHiFiSource()
        val id = "track00000000000000003"
        val song = SongsModel(3, "Borealis", "Northern Lights", "Mira Vale", "", "spotify:track:$id", id, false, 245_000L, "album1")
        val gets = java.util.concurrent.atomic.AtomicInteger()
        val release = listOf(java.util.concurrent.CountDownLatch(1), java.util.concurrent.CountDownLatch(1))
        val media = StandIns.of("media.hifi.example")
        // The first download's GET and the second's are held.
        stubs.Stubs.serve("media.hifi.example") { ex ->
            if (ex.requestMethod == "GET") release.getOrNull(gets.incrementAndGet() - 1)?.await(20, java.util.concurrent.TimeUnit.SECONDS)
            media.handle(ex)
        }
        try {
            DownloadManager.downloadTrack(song)
            awaitStatus(id) { gets.get() == 1 }
            val first = OfflineDownloader.jobs[id]!!
            DownloadManager.cancel(id)
            DownloadManager.downloadTrack(song)
            awaitStatus(id) { gets.get() == 2 }
            release[0].countDown()
            awaitStatus(id) { first.isCompleted }
            assertTrue(first.isCompleted)
        } finally {
            release.forEach { it.countDown() }
            stubs.Stubs.serve("media.hifi.example", media)
        }
        assertEquals(Downloaded, awaitStatus(id) { it is Downloaded || it is DownloadFailed })
    }

    /** Download again right after Cancel download while two other downloads run: the new download waits for the cancelled one's worker, and is stored. */
    @Test
    fun aDownloadAskedAgainWhileEveryWorkerIsBusyIsStored() {
        OfflineCache.setRootAndLoad(File(app.filesDir, "offline"))
        installHiFiSource()
        val gets = java.util.concurrent.CopyOnWriteArrayList<String>()
        val first = java.util.concurrent.CountDownLatch(1)
        val others = java.util.concurrent.CountDownLatch(1)
        val media = StandIns.of("media.hifi.example")
        // Borealis' first GET is held, and the other songs' until the end.
        stubs.Stubs.serve("media.hifi.example") { ex ->
            if (ex.requestMethod == "GET") {
                gets.add(ex.requestURI.path)
                if (ex.requestURI.path != "/borealis.flac") others.await(20, java.util.concurrent.TimeUnit.SECONDS)
                else if (gets.count { it == "/borealis.flac" } == 1) first.await(20, java.util.concurrent.TimeUnit.SECONDS)
            }
            media.handle(ex)
        }
        val songs = listOf(Triple(1, "Aurora Road", 30_000L), Triple(5, "Harbour Lights", 30_000L), Triple(3, "Borealis", 245_000L)).map { (n, title, length) ->
            SongsModel(n, title, "Northern Lights", "Mira Vale", "", "spotify:track:track0000000000000000$n", "track0000000000000000$n", false, length, "album1")
        }
        val id = songs[2].spotifyTrackId
        try {
            songs.forEach(DownloadManager::downloadTrack)
            awaitStatus(id) { gets.size == 3 }
            val cancelled = OfflineDownloader.jobs[id]!!
            DownloadManager.cancel(id)
            DownloadManager.downloadTrack(songs[2])
            first.countDown()
            awaitStatus(id) { cancelled.isCompleted }
            others.countDown()
            assertEquals(Downloaded, awaitStatus(id) { it is Downloaded || it is DownloadFailed })
        } finally {
            first.countDown()
            others.countDown()
            stubs.Stubs.serve("media.hifi.example", media)
        }
    }

    @Test
    fun j32ARemovedPublicDownloadLeavesTheQueue() {
        OfflineCache.setRootAndLoad(File(app.filesDir, "offline"))
        val name = "Mira Vale - Borealis [track00000000000000003].flac"
        val kept = TestAudio.wav(File(OfflineCache.publicDir(), name), 30)
        val song = LibraryFile("track00000000000000003", "Borealis", "Mira Vale", "Northern Lights", "album1", 245_000L, "", name, "",
            "Hi-Fi Source", true, 0L, 0L, "MUSIC", "hifi-source", null, true)
        OfflineCache.addSong(song)
        val file = OfflineCache.toMediaItem(song)
        val other = OfflineCache.toMediaItem(song.copy(id = "other", file = "other.wav", isPublic = false))
        TestAudio.wav(File(OfflineCache.audioDir(), "other.wav"), 30)
        // The public download queued after the song on the player, then removed (the menu's Remove download).
        ConfigFlow.playQueue(listOf(other, file), 0, paused = true)
        DownloadManager.removeDownload(song.id)
        assertNull(awaitStatus(song.id) { it == null && !kept.exists() })
        shadowOf(Looper.getMainLooper()).idle()
        // Its queue item no longer reads the deleted file: it streams the song (or leaves the queue offline).
        assertTrue(ConfigFlow.queue.none { (it as AudioTrack2).uri == file.uri })
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
    }

    @Test
    fun aFileIsKeptOnlyWhenItsLengthFitsTheSong() {
        val song = TrackMetadata(200_000L, "Song", "Artist", "", "", "", null)
        OfflineDownloader.checkDuration(195, song)
        OfflineDownloader.checkDuration(215, song)
        for (seconds in listOf(30L, 194L, 216L)) {
            val error = runCatching { OfflineDownloader.checkDuration(seconds, song) }.exceptionOrNull()
            assertTrue(error is OfflineException && error.message!!.startsWith("backed out"))
        }
        assertEquals("USABC1234567", OfflineDownloader.normalizeIsrc("us-abc-12-34567"))
        assertNull(OfflineDownloader.parseContentRange("bytes 10-5/100"))
        assertEquals("Mira Vale - Borealis [t3].flac", OfflineDownloader.buildFileName("Borealis", "Mira Vale", "t3", "flac"))
    }
}
