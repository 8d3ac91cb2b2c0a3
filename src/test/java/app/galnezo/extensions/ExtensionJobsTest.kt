package app.galnezo.extensions

import android.app.Application
import android.net.Uri
import android.os.Looper
import app.galnezo.host.android.DeviceMediaStore
import app.galnezo.host.android.PacedAudioTrack
import app.galnezo.host.android.TestAudio
import app.galnezo.start.Screen
import app.galnezo.start.StandIns
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.galnezo.extensions.SurfaceGuard.Companion as Guard
import stubs.Stubs
import unnamed.AcceptUpdateCoroutine
import unnamed.AppStorage
import unnamed.ExtensionRepository
import unnamed.ExtensionUpdateJob
import unnamed.InstallCatalogEntryJob
import unnamed.RepositoryLoader
import unnamed.AppState
import unnamed.CatalogDownloader
import unnamed.ExtensionTrackEmitter
import unnamed.Pair2
import unnamed.loadFile
import unnamed.lyricsFetcher

/** The extension jobs through the host the application starts: install from a file, manage, hooks. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the instrumentation differs): the host is static, and AppStartTest expects
// to boot it first in its sandbox.
@Config(instrumentedPackages = ["app.galnezo.extensions"])
// By name: j62AFailedCheckIsNotUpToDate shows a Compose page before j63AnExtensionsLyricsShowOnThePlayer runs.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ExtensionJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    companion object {
        @BeforeClass
        @JvmStatic
        fun stubs() = Stubs.start()
    }

    /** Compose's main dispatch, which Robolectric's looper reset between tests drops (Screen.restartComposeMain). */
    @Before
    fun restartComposeMain() = Screen.restartComposeMain()

    /** The host outlives the application between tests: take the test's extensions off it. */
    @After
    fun uninstallAll() {
        AppState.extensionsState.value.extensions.map { it.id }.filter { it.startsWith("j6") || it == "j59" || it == "lyrics-plus" }
            .forEach { AppState.uninstall(it) }
        CatalogDownloader.offer.value = null
        StandIns.pageCallsRun()
    }

    private fun pkg(id: String, script: String, hooks: String = "[]", versionCode: Int = 1, more: String = ""): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("manifest.json"))
            zip.write("""{"id":"$id","name":"Test $id","version":"1.$versionCode","versionCode":$versionCode,"hooks":$hooks,"asks":[{"key":"lyrics","why":"shows lyrics"},{"key":"audio-source","level":"critical"}$more]}""".toByteArray())
            zip.putNextEntry(ZipEntry("main.js"))
            zip.write(script.toByteArray())
        }
        return out.toByteArray()
    }

    /** Install from a file: the file is read, offered for review, and once accepted listed and stored. */
    private fun installFromFile(id: String, script: String, hooks: String = "[]", more: String = "") {
        shadowOf(Looper.getMainLooper()).idle()
        val file = File(app.cacheDir, "$id.zip").apply { writeBytes(pkg(id, script, hooks, more = more)) }
        runBlocking { loadFile(app, Uri.fromFile(file)) }
        val offer = CatalogDownloader.offer.value!!
        assertEquals(id, offer.pkg.manifest.id)
        assertEquals("file", offer.source)
        // The review's accept.
        AppState.installPackage(offer.bytes, offer.pkg, AppState.permissionsOf(offer.pkg.manifest).toSet(), offer.source,
            AppState.permissionsOf(offer.pkg.manifest), false, offer.origin)
    }

    @Test
    fun j59StoreOffersUpdatesForInstalledAndNewestPerId() {
        installFromFile("j59", "hooks.lyrics = function (q) { return null; };", """["lyrics"]""")
        val index = { body: String -> unnamed.ExtensionJson.format.decodeFromString(Catalog.serializer(), body) }
        val official = index("""{"extensions":[
            {"id":"j59","name":"Lyrics Plus","author":"ann","versionCode":1,"hooks":["lyrics"],"tags":["synced"]},
            {"id":"tidal-src","name":"Hi-Fi","versionCode":3,"hooks":["audio-source"],"minAppVersion":"2.0"}]}""")
        val community = index("""{"extensions":[{"id":"j59","name":"Lyrics Plus","versionCode":2,"hooks":["lyrics"],"tags":["synced"]}]}""")
        val sources = listOf(kotlin.Pair<Any, Any>("official", official), kotlin.Pair<Any, Any>("community", community))
        val newest = Store.INSTANCE.newest(sources)
        assertEquals("community", newest["j59"]!!.first)
        val lyricsEntry = newest["j59"]!!.second as Catalog.Entry
        assertTrue(Store.INSTANCE.matches(lyricsEntry, "plus SYNCED", Category.LYRICS))
        assertFalse(Store.INSTANCE.matches(lyricsEntry, "plus", Category.AUDIO_SOURCE))
        val installed = AppState.extensionsState.value.extensions.associate { it.id to it.versionCode }
        assertEquals(StoreAction.UPDATE, Store.INSTANCE.action(lyricsEntry, installed["j59"], "1.0.6"))
        assertEquals(StoreAction.INCOMPATIBLE, Store.INSTANCE.action(newest["tidal-src"]!!.second as Catalog.Entry, null, "1.0.6"))
        assertEquals(setOf("j59"), Store.INSTANCE.updates(sources, installed, "1.0.6"))
    }

    @Test
    fun j60InstallFromFile() {
        installFromFile("j60", "hooks.lyrics = function (q) { return null; };")
        assertNotNull(AppState.extensionsState.value.find("j60"))
        assertTrue(File(AppState.extensionsDir(), "j60/package.zip").isFile)
        assertTrue(File(AppState.extensionsDir(), "registry.json").readText().contains("\"j60\""))
        assertEquals("Test j60", AppState.getManifest("j60")!!.name)
        // The installed list's filter: the query in its name, author, description, id or tags, in the category asked.
        val ext = AppState.extensionsState.value.find("j60")!!
        val query = androidx.compose.runtime.mutableStateOf("TEST J60")
        assertTrue(unnamed.SearchFilterPredicate(null, query, 0).invoke(ext) as Boolean)
        assertFalse(unnamed.SearchFilterPredicate(Category.LYRICS, query, 0).invoke(ext) as Boolean)
        // Each word on its own, as the store's search reads a query (it took the whole query as one word).
        query.value = "j60 test"
        assertTrue(unnamed.SearchFilterPredicate(null, query, 0).invoke(ext) as Boolean)
        query.value = "other"
        assertFalse(unnamed.SearchFilterPredicate(null, query, 0).invoke(ext) as Boolean)
    }

    /** A file over 2 MiB is refused with that reason (the read stops past 2 MiB: the rest was cut off). */
    @Test
    fun j60APackageOver2MiBIsRefused() {
        shadowOf(Looper.getMainLooper()).idle()
        val big = pkg("j60-big", "", more = """,{"key":"x","why":"${java.util.Base64.getEncoder().encodeToString(ByteArray(3 shl 20).also(java.util.Random(1)::nextBytes))}"}""")
        runBlocking { loadFile(app, Uri.fromFile(File(app.cacheDir, "j60-big.zip").apply { writeBytes(big) })) }
        assertNull(CatalogDownloader.offer.value)
        assertEquals("the package is larger than 2 MiB", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun j61EnableDisableUninstall() {
        installFromFile("j61", "var started = true;")
        assertFalse(AppState.extensionsState.value.find("j61")!!.enabled)
        AppState.acceptManifest("j61")
        runBlocking { AppState.setEnabled("j61", true).join() }
        assertTrue(AppState.extensionsState.value.find("j61")!!.enabled)
        assertTrue(AppState.running.containsKey("j61") && AppState.runtimes.containsKey("j61"))
        // The storage view removes an entry (storage.json as the extension left it).
        File(AppState.extensionsDir(), "j61/storage.json").writeText("""{"token":"abc","page":"2"}""")
        runBlocking { unnamed.RemoveEntryAction("j61", "token").invoke() }
        assertEquals(mapOf("page" to "2"), AppState.storage("j61"))
        assertTrue(AppState.runtimes.containsKey("j61"))
        // A secret setting is kept with the secrets, not the settings.
        unnamed.SettingSaver("j61", Setting("token", "secret"), androidx.compose.runtime.mutableStateOf("")).invoke("s3cret")
        assertEquals(mapOf("token" to "s3cret"), unnamed.ExtensionManager.secretsStore("j61").snapshot())
        assertFalse(File(AppState.extensionsDir(), "j61/settings.json").exists())
        runBlocking { AppState.setEnabled("j61", false).join() }
        assertFalse(AppState.running.containsKey("j61") || AppState.runtimes.containsKey("j61"))
        AppState.uninstall("j61")
        assertNull(AppState.extensionsState.value.find("j61"))
        assertFalse(File(AppState.extensionsDir(), "j61").exists())
    }

    /** A script that does not start (here a start cut at its time limit) leaves the switch off, not On with nothing running. */
    @Test
    fun j61AnExtensionWhoseStartFailsIsLeftOff() {
        installFromFile("j61-loop", "while (true) {}")
        runBlocking { AppState.setEnabled("j61-loop", true).join() }
        assertFalse(AppState.extensionsState.value.find("j61-loop")!!.enabled)
        assertFalse(AppState.running.containsKey("j61-loop"))
    }

    /** The storage view's Remove restarts an extension whose script writes its storage as it starts, at once. */
    @Test
    fun j61RemovingAStorageEntryRestartsAnExtensionThatWritesItsStorage() {
        installFromFile("j61-count", "storage.set('starts', String(Number(storage.get('starts') || 0) + 1));")
        runBlocking { AppState.setEnabled("j61-count", true).join() }
        AppState.putStorage("j61-count", "song", "1")
        runBlocking { unnamed.RemoveEntryAction("j61-count", "song").invoke() }
        assertEquals(mapOf("starts" to "2"), AppState.storage("j61-count"))
        assertTrue(AppState.runtimes.containsKey("j61-count"))
    }

    /** The storage view's Remove restarts a running extension whose script is slow to start without holding the screen. */
    @Test
    fun j61RemovingAStorageEntryOfASlowStartingExtensionLeavesTheScreenFree() {
        installFromFile("j61-slowrm", "storage.set('started', 'yes');")
        runBlocking { AppState.setEnabled("j61-slowrm", true).join() }
        AppState.putStorage("j61-slowrm", "song", "1")
        val controller = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
        controller.get().setContent { unnamed.ExtensionScreens.ExtensionPage("j61-slowrm") {} }
        val screen = Screen(controller.get())
        Screen.idle(100)
        tapWhileTheStorageIsBusy(screen, "Remove song")
        var waited = 0
        while (screen.texts().contains("Remove song") && waited++ < 50) Screen.idle(100)
        // The restart after the removal writes its entry again (on a loaded machine after the row has gone).
        while (AppState.storage("j61-slowrm").isEmpty() && waited++ < 400) { Thread.sleep(100); Screen.idle(100) }
        assertEquals(mapOf("started" to "yes"), AppState.storage("j61-slowrm"))
        assertTrue(AppState.extensionsState.value.find("j61-slowrm")!!.enabled)
        controller.pause().stop().destroy()
    }

    /** A storage entry removed whose restart fails: the extension is off, and its audio source and UI part go with it. */
    @Test
    fun j61AStorageChangeWhoseRestartFailsTakesItsHooksAway() {
        installFromFile("j61-fail", "if (storage.get('x') !== 'y') throw new Error('no x');", """["audio-source"]""",
            """,{"key":"ui"}],"parts":["player.lyrics-card"""")
        AppState.putStorage("j61-fail", "x", "y")
        runBlocking { AppState.setEnabled("j61-fail", true).join() }
        val ui = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch(block = unnamed.ExtensionUiJob(null))
        assertFalse(unnamed.LyricsCardSettings.isLyricsCardEnabled())
        runBlocking { unnamed.RemoveEntryAction("j61-fail", "x").invoke() }
        assertFalse(AppState.extensionsState.value.find("j61-fail")!!.enabled)
        assertFalse("j61-fail" in AppState.audioSources.value)
        assertTrue(unnamed.LyricsCardSettings.isLyricsCardEnabled())
        ui.cancel()
    }

    /** A text setting the script reads, and a button: its press reaches the script, which empties its storage; the log tells of it. */
    @Test
    fun j61SettingsAndButtons() {
        installFromFile("j61b", """
            hooks.player = function (event, json) {
              if (event === 'button' && JSON.parse(json).key === 'clear') storage.keys().forEach(function (k) { storage.remove(k); });
              if (event === 'track') { storage.set('skip', settings.get('skip')); storage.set('key', settings.get('key')); }
            };
        """.trimIndent(), """["player"]""", """],"settings":[{"key":"skip"},{"key":"clear","type":"button"},{"key":"key","type":"secret","default":"shared"}""")
        AppState.acceptManifest("j61b")
        runBlocking { AppState.setEnabled("j61b", true).join() }
        unnamed.SettingSaver("j61b", Setting("skip"), androidx.compose.runtime.mutableStateOf("")).invoke("Local Band")
        // A secret the person typed wins over its default (the script read the default).
        unnamed.SettingSaver("j61b", Setting("key", "secret"), androidx.compose.runtime.mutableStateOf("")).invoke("k3y")
        runBlocking { ExtensionTrackEmitter(AppState.runtimes["j61b"]!!, """{"title":"A"}""", "j61b").invoke() }
        assertEquals(mapOf("skip" to "Local Band", "key" to "k3y"), AppState.storage("j61b"))
        runBlocking { unnamed.ExtensionManager.pressButton("j61b", "clear") }
        assertEquals(emptyMap<String, String>(), AppState.storage("j61b"))
        assertTrue(unnamed.ExtensionManager.logs("j61b").last().endsWith("button clear"))
    }

    @Test
    fun j59StoreInstallThenJ62UpdateFromTheRepository() {
        shadowOf(Looper.getMainLooper()).idle()
        // The store's source lists the repositories with the extension topic (the GitHub stand-in).
        runBlocking { RepositoryLoader.refresh(AppState.extensionsState.value.repositories, true) }
        val (source, listed) = Store.INSTANCE.newest(RepositoryLoader.sources())["lyrics-plus"]!!
        val entry = listed as Catalog.Entry
        assertEquals("ann/lyrics-plus", entry.repo)
        assertEquals(StoreAction.INSTALL, Store.INSTANCE.action(entry, null, "1.0.6"))
        // The GitLab and Forgejo sources list theirs: one needs a newer app, one installs from Codeberg.
        val newest = Store.INSTANCE.newest(RepositoryLoader.sources())
        assertEquals(StoreAction.INCOMPATIBLE, Store.INSTANCE.action(newest["hifi-source"]!!.second as Catalog.Entry, null, "1.0.6"))
        runBlocking { CatalogDownloader.install(app, newest["track-log"]!!.first as String, newest["track-log"]!!.second as Catalog.Entry) }
        assertEquals("Track Log", CatalogDownloader.offer.value!!.pkg.manifest.name)
        // Install: the release whose package has the listed sha256 (1.0, not the latest 1.1), reviewed and accepted.
        runBlocking { InstallCatalogEntryJob(app, source as String, entry) }
        val offer = CatalogDownloader.offer.value!!
        assertEquals(1, offer.pkg.manifest.versionCode)
        AppState.installPackage(offer.bytes, offer.pkg, AppState.permissionsOf(offer.pkg.manifest).toSet(), offer.source,
            AppState.permissionsOf(offer.pkg.manifest), false, offer.origin)
        AppState.acceptManifest("lyrics-plus")
        runBlocking { AppState.setEnabled("lyrics-plus", true).join() }
        // The update job finds 1.1 in the repository it came from and stages it; Accept installs it.
        runBlocking { ExtensionUpdateJob(null).invoke(this) }
        assertEquals(2, AppState.extensionsState.value.find("lyrics-plus")!!.pendingUpdate!!.kept.versionCode)
        runBlocking { AcceptUpdateCoroutine("lyrics-plus").run() }
        val ext = AppState.extensionsState.value.find("lyrics-plus")!!
        assertEquals(2, ext.versionCode)
        assertNull(ext.pendingUpdate)
        val lyrics = runBlocking { AppState.fetchExtension("lyrics-plus", "spotify:track:1", "Around the World", "Daft Punk", null, 0L, null) }
        assertEquals("Around the world", lyrics!!.lines[0].text)
    }

    /** Install tapped on one entry, then on another: the first one's package, come later, leaves the review of the second. */
    @Test
    fun j59AnEarlierInstallComeLaterLeavesTheLatersReview() {
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { RepositoryLoader.refresh(AppState.extensionsState.value.repositories, true) }
        val newest = Store.INSTANCE.newest(RepositoryLoader.sources())
        val held = java.util.concurrent.CountDownLatch(1)
        val release = java.util.concurrent.CountDownLatch(1)
        val codeberg = StandIns.hold("codeberg.org", "track-log", held, release)
        try {
            val first = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).async {
                CatalogDownloader.install(app, newest["track-log"]!!.first as String, newest["track-log"]!!.second as Catalog.Entry)
            }
            assertTrue(held.await(10, java.util.concurrent.TimeUnit.SECONDS))
            runBlocking { CatalogDownloader.install(app, newest["lyrics-plus"]!!.first as String, newest["lyrics-plus"]!!.second as Catalog.Entry) }
            release.countDown()
            runBlocking { first.await() }
            assertEquals("lyrics-plus", CatalogDownloader.offer.value!!.pkg.manifest.id)
        } finally {
            release.countDown()
            Stubs.serve("codeberg.org", codeberg)
        }
    }

    /** A file picked, then Install tapped in the store while the file is still read: the file, read later, leaves the store entry's review. */
    @Test
    fun j60AFileReadAfterALaterInstallLeavesItsReview() {
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { RepositoryLoader.refresh(AppState.extensionsState.value.repositories, true) }
        val newest = Store.INSTANCE.newest(RepositoryLoader.sources())
        val reading = java.util.concurrent.CountDownLatch(1)
        val release = java.util.concurrent.CountDownLatch(1)
        val uri = Uri.parse("content://downloads/j60-late.zip")
        // The picked file's provider answers its read once released.
        shadowOf(app.contentResolver).registerInputStream(uri, object : java.io.FilterInputStream(pkg("j60-late", "").inputStream()) {
            override fun read(b: ByteArray, off: Int, len: Int): Int {
                reading.countDown()
                release.await(20, java.util.concurrent.TimeUnit.SECONDS)
                return super.read(b, off, len)
            }
        })
        val picked = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).async { loadFile(app, uri) }
        assertTrue(reading.await(10, java.util.concurrent.TimeUnit.SECONDS))
        runBlocking { CatalogDownloader.install(app, newest["lyrics-plus"]!!.first as String, newest["lyrics-plus"]!!.second as Catalog.Entry) }
        release.countDown()
        runBlocking { picked.await() }
        assertEquals("lyrics-plus", CatalogDownloader.offer.value!!.pkg.manifest.id)
    }

    @Test
    fun j62AnUpdateFromARepositoryNowUnderAnotherOwnerIsRefused() {
        installFromFile("lyrics-plus", "hooks.lyrics = function (q) { return null; };", """["lyrics"]""")
        // Installed while the repository was lyrics-dev's; it has moved to ann since.
        AppState.updateInstalled { it.put(it.find("lyrics-plus")!!.copy(origin = "lyrics-dev/lyrics-plus")) }
        runBlocking { AppStorage.updateExtension("lyrics-plus", false) }
        assertEquals("ann/lyrics-plus", AppState.extensionsState.value.find("lyrics-plus")!!.updateBlocked)
        val refused = runCatching { runBlocking { AcceptUpdateCoroutine("lyrics-plus").run() } }.exceptionOrNull()
        assertEquals("update refused: the repository changed owner", refused?.message)
        assertEquals(1, AppState.extensionsState.value.find("lyrics-plus")!!.versionCode)
    }

    /** An update refused on the page (the repository changed owner): its log reads why, as it reads an accepted one. */
    @Test
    fun j62ARefusedUpdateIsInThePagesLog() {
        installFromFile("lyrics-plus", "", """["lyrics"]""")
        AppState.updateInstalled { it.put(it.find("lyrics-plus")!!.copy(origin = "lyrics-dev/lyrics-plus")) }
        runBlocking { AppStorage.updateExtension("lyrics-plus", false) }
        val controller = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
        controller.get().setContent { unnamed.ExtensionScreens.ExtensionPage("lyrics-plus") {} }
        val screen = Screen(controller.get())
        assertTrue(screen.tap("Update to 1.1"))
        drawnUntil { ShadowToast.getTextOfLatestToast() != null }
        Screen.idle(200)
        assertTrue(screen.texts().toString(), screen.texts().contains("update to 1.1 not accepted: the repository changed owner (ann/lyrics-plus)"))
        controller.pause().stop().destroy()
    }

    /** An update installed another way (the store, a file) takes the staged offer with it: the page no longer offers the version it runs. */
    @Test
    fun j62AnUpdateInstalledOtherwiseEndsTheStagedOffer() {
        installFromFile("lyrics-plus", "", """["lyrics"]""")
        AppState.updateInstalled { it.put(it.find("lyrics-plus")!!.copy(origin = "ann/lyrics-plus")) }
        runBlocking { AppStorage.updateExtension("lyrics-plus", false) }
        assertNotNull(AppState.extensionsState.value.find("lyrics-plus")!!.pendingUpdate)
        // One older than the staged update (here the version it runs, again) leaves the offer (it took it).
        val same = pkg("lyrics-plus", "", versionCode = 1)
        AppState.installPackage(same, ExtensionPackage.read(same), setOf("lyrics"), "file", listOf("lyrics"), true, null)
        assertNotNull(AppState.extensionsState.value.find("lyrics-plus")!!.pendingUpdate)
        val update = pkg("lyrics-plus", "", versionCode = 2)
        AppState.installPackage(update, ExtensionPackage.read(update), setOf("lyrics"), "file", listOf("lyrics"), true, null)
        assertNull(AppState.extensionsState.value.find("lyrics-plus")!!.pendingUpdate)
    }

    /** A check for updates answered after an install that reached the latest release stages nothing: the page does not offer the version it runs. */
    @Test
    fun j62ACheckAnsweredAfterAnInstallOfItsVersionOffersNothing() {
        installFromFile("lyrics-plus", "", """["lyrics"]""")
        AppState.updateInstalled { it.put(it.find("lyrics-plus")!!.copy(origin = "ann/lyrics-plus")) }
        val held = java.util.concurrent.CountDownLatch(1)
        val release = java.util.concurrent.CountDownLatch(1)
        val api = StandIns.hold("api.github.com", "lyrics-plus/releases/latest", held, release)
        try {
            val check = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).async { AppStorage.updateExtension("lyrics-plus", true) }
            assertTrue(held.await(10, java.util.concurrent.TimeUnit.SECONDS))
            val update = pkg("lyrics-plus", "", versionCode = 2)
            AppState.installPackage(update, ExtensionPackage.read(update), setOf("lyrics"), "file", listOf("lyrics"), true, null)
            release.countDown()
            runBlocking { check.await() }
            assertNull(AppState.extensionsState.value.find("lyrics-plus")!!.pendingUpdate)
        } finally {
            release.countDown()
            Stubs.serve("api.github.com", api)
        }
    }

    /** An update staged while an Accept installs the one staged before (its script slow to start) stays offered once the Accept is done. */
    @Test
    fun j62AnUpdateStagedWhileAnAcceptInstallsStaysOffered() {
        shadowOf(Looper.getMainLooper()).idle()
        val old = pkg("lyrics-plus", "storage.set('started', '0');", versionCode = 0)
        AppState.installPackage(old, ExtensionPackage.read(old), setOf("lyrics"), "file", listOf("lyrics"), false, "ann/lyrics-plus")
        runBlocking { AppState.setEnabled("lyrics-plus", true).join() }
        File(AppState.extensionsDir(), "lyrics-plus/staging.zip").writeBytes(pkg("lyrics-plus", "storage.set('started', '1');", versionCode = 1))
        AppState.updateInstalled { it.put(it.find("lyrics-plus")!!.copy(pendingUpdate = unnamed.StagedUpdate(unnamed.StagedUpdate.Kept("1.1", 1, "ann/lyrics-plus")))) }
        val accept = synchronized(AppState::class.java) {
            // The extension's storage is busy: the accepted version's script waits at its start.
            val accept = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).async { AcceptUpdateCoroutine("lyrics-plus").run() }
            var waited = 0
            while (AppState.extensionsState.value.find("lyrics-plus")!!.versionCode != 1 && waited++ < 600) Thread.sleep(50)
            // The repository's latest release (1.1, versionCode 2) is staged meanwhile.
            runBlocking { AppStorage.updateExtension("lyrics-plus", true) }
            accept
        }
        runBlocking { accept.await() }
        assertEquals(1, AppState.extensionsState.value.find("lyrics-plus")!!.versionCode)
        assertEquals(2, AppState.extensionsState.value.find("lyrics-plus")!!.pendingUpdate?.kept?.versionCode)
    }

    /** The review's Accept of an update to a running extension whose script is slow to start leaves the screen free. */
    @Test
    fun j62AcceptingAnUpdateOfASlowStartingExtensionLeavesTheScreenFree() {
        installFromFile("j62-slow", "storage.set('started', '1');")
        runBlocking { AppState.setEnabled("j62-slow", true).join() }
        val update = pkg("j62-slow", "storage.set('started', '2');", versionCode = 2)
        CatalogDownloader.offer.value = CatalogDownloader.Offer(update, ExtensionPackage.read(update), "file", null)
        val controller = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
        controller.get().setContent { unnamed.ExtensionScreens.ReviewSheet() }
        val screen = Screen(controller.get())
        Screen.idle(100)
        tapWhileTheStorageIsBusy(screen, "Accept")
        var waited = 0
        while (AppState.storage("j62-slow")["started"] != "2" && waited++ < 300) Thread.sleep(100)
        assertEquals(2, AppState.extensionsState.value.find("j62-slow")!!.versionCode)
        assertEquals("2", AppState.storage("j62-slow")["started"])
        controller.pause().stop().destroy()
    }

    /** An update installed while the version before it still starts (Turn on, its script slow) is the one that runs. */
    @Test
    fun j62AnUpdateInstalledWhileTheVersionBeforeStartsIsTheOneThatRuns() {
        installFromFile("j62-turn", "storage.set('started', '1');")
        val update = pkg("j62-turn", "var started = 2;", versionCode = 2)
        val on = synchronized(AppState::class.java) {
            val on = AppState.setEnabled("j62-turn", true)
            // Its script waits at its start for the storage, which this test holds.
            var waited = 0
            while (Thread.getAllStackTraces().keys.none { it.name == "ext-j62-turn" && it.state == Thread.State.BLOCKED } && waited++ < 500) Thread.sleep(10)
            AppState.installPackage(update, ExtensionPackage.read(update), emptySet(), "file", emptyList(), true, null)
            on
        }
        runBlocking { on.join() }
        assertEquals(2, AppState.runtimes["j62-turn"]!!.manifest.versionCode)
    }

    @Test
    fun j64GitHubDeviceLoginGrantsAToken() {
        val code = runBlocking { GitHubAuth.requestCode() }
        assertEquals("https://github.com/login/device", code.verificationUri)
        val token = runBlocking { GitHubAuth.awaitToken(code) }
        assertEquals(token, GitHubAuth.token())
        // The store's GitHub requests carry it.
        assertEquals("device-user", org.json.JSONObject(ExtensionRepository.get("https://api.github.com/user").decodeToString()).getString("login"))
        // It stays on this phone: the setup a pass sends to another phone leaves tokens out.
        val sent = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).async { unnamed.AppStateExporter.exportAppState(app) }
        while (!sent.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse(runBlocking { sent.await() }.prefs.values.any { prefs -> prefs.values.any { it.v == token } })
    }

    @Test
    fun j63TheSongThePlayerStartsReachesTheExtension() {
        installFromFile("j63-log", """
            hooks.player = function (event, json) {
              if (event === 'track') { var t = JSON.parse(json).title; storage.set(t, String(Number(storage.get(t) || 0) + 1)); }
            };
        """.trimIndent(), """["player"]""", """,{"key":"player"}""")
        runBlocking { AppState.setEnabled("j63-log", true).join() }
        // What the queue player publishes when it starts a song (ConfigFlow.publish).
        val song = com.music.spotui.data.entity.SongsModel(1, "Harbour Lights", "Shore", "Local Band", "", "file:///Music/a.wav", "", false, 30_000L, "")
        unnamed.PlaybackController.currentItemFlow.value = unnamed.NowPlayingItem(song.url, "", "", "", song)
        var waited = 0
        while (AppState.storage("j63-log").isEmpty() && waited++ < 300) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        assertEquals(mapOf("Harbour Lights" to "1"), AppState.storage("j63-log"))
    }

    /** An extension uninstalled while its script starts (Turn on, Uninstall, installed again: Off) does not run (its start put it to work). */
    @Test
    fun j63AnExtensionUninstalledWhileItStartsDoesNotRun() {
        val script = "storage.set('started', 'yes'); hooks.menu = function (json) { return [{ title: 'Gone', action: 'x' }]; };"
        installFromFile("j63-gone", script, """["menu"]""", """,{"key":"menu"}""")
        val on = synchronized(AppState::class.java) {
            val on = AppState.setEnabled("j63-gone", true)
            // Its script waits at its start for the storage, which this test holds.
            var waited = 0
            while (Thread.getAllStackTraces().keys.none { it.name == "ext-j63-gone" && it.state == Thread.State.BLOCKED } && waited++ < 500) Thread.sleep(10)
            AppState.uninstall("j63-gone")
            installFromFile("j63-gone", script, """["menu"]""", """,{"key":"menu"}""")
            on
        }
        runBlocking { on.join() }
        assertFalse(AppState.extensionsState.value.find("j63-gone")!!.enabled)
        assertFalse(AppState.running.containsKey("j63-gone") || AppState.runtimes.containsKey("j63-gone"))
        assertEquals(emptyList<Any>(), runBlocking { AppState.menuEntries(Surface.TRACK_MENU, "spotify:track:7", "Aurora Road", null) }
            .filter { it.first == "j63-gone" })
    }

    /** The player's events reach only an extension granted "player" at the review, as lyrics and menu entries need theirs. */
    @Test
    fun j63PlayerEventsNeedThePlayerGrant() {
        val script = "hooks.player = function (event, json) { if (event === 'playback') storage.set('last', json); };"
        installFromFile("j63-heard", script, """["player"]""", """,{"key":"player"}""")
        installFromFile("j63-deaf", script, """["player"]""")
        for (id in listOf("j63-heard", "j63-deaf")) runBlocking { AppState.setEnabled(id, true).join() }
        // PlaybackEventEmitter hands a state to every listening extension before it takes the next.
        for (state in listOf("1", "2")) {
            unnamed.ExtensionManager.playbackEvents.trySend(state)
            var waited = 0
            while (AppState.storage("j63-heard")["last"] != state && waited++ < 300) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        }
        assertEquals("2", AppState.storage("j63-heard")["last"])
        assertEquals(emptyMap<String, String>(), AppState.storage("j63-deaf"))
    }

    @Test
    fun j63HooksAtWork() {
        installFromFile("j63", """
            var title = null;
            hooks.player = function (event, json) { if (event === 'track') title = JSON.parse(json).title; };
            hooks.lyrics = function (q) {
              return { synced: true, lines: [{ startMs: 0, text: title + ' / ' + q }] };
            };
            hooks['audio-source'] = function (uri) {
              return { url: 'https://cdn.invalid/' + uri.split(':')[2] + '.flac', headers: { Range: 'bytes=0-' },
                       codec: 'FLAC', bitDepth: 24, sampleRate: 44100, source: 'Test  source' };
            };
        """.trimIndent(), """["lyrics","player","audio-source"]""")
        AppState.acceptManifest("j63")
        runBlocking { AppState.setEnabled("j63", true).join() }
        assertEquals(listOf("j63"), AppState.audioSources.value)
        val runtime = AppState.runtimes["j63"]!!
        // Player events, then lyrics that use them.
        runBlocking { ExtensionTrackEmitter(runtime, """{"title":"Song A"}""", "j63").invoke() }
        val lyrics = runBlocking { lyricsFetcher(Pair2("spotify:track:1", runtime), "q1") }
            as com.music.spotui.data.entity.Lyrics
        assertEquals("Song A / q1", lyrics.lines[0].text)
        assertTrue(lyrics.synced)
        // Suspended while the update dialog is shown.
        Guard.app.shown(ProtectedSurface.UPDATE)
        assertNull(runBlocking { lyricsFetcher(Pair2("spotify:track:1", runtime), "q1") })
        Guard.app.hidden(ProtectedSurface.UPDATE)
        // An audio source for a song of a list: the player's loader asks the extensions.
        val songs = listOf(41, 42).map { com.music.spotui.data.entity.SongsModel(it, "Song $it", "", "", "", "spotify:track:$it", "$it", false, 1000L, "") }
        val loaded = runBlocking { unnamed.TrackStreamLoader("42", songs, null)() }!!
        assertEquals(1, loaded.startIndex)
        val stream = loaded.stream
        assertEquals("https://cdn.invalid/42.flac", stream.url)
        assertEquals(mapOf("Range" to "bytes=0-"), stream.headers)
        assertEquals("FLAC · 24-bit · 44.1 kHz", stream.qualityLabel())
        assertEquals("Test source", stream.source)
    }

    /** Two lyrics extensions: the first one's answer is not held back by a slower one, which logs no error for it. */
    @Test
    fun j63TheFirstLyricsAnswerDoesNotWaitForASlowerExtension() {
        installFromFile("j63-fast", "hooks.lyrics = function (q) { return { lines: [{ text: 'fast' }] }; };", """["lyrics"]""")
        installFromFile("j63-slower", "hooks.lyrics = function (q) { storage.set('asked', '1'); return { lines: [{ text: 'slow' }] }; };", """["lyrics"]""")
        for (id in listOf("j63-fast", "j63-slower")) runBlocking { AppState.setEnabled(id, true).join() }
        val start = System.nanoTime()
        // The slower one's storage is busy: its hook waits (8 s at most).
        val lyrics = synchronized(AppState::class.java) { runBlocking(kotlinx.coroutines.Dispatchers.IO) { unnamed.FallbackLyricsLookup.fetch(unnamed.LyricsTrack("spotify:track:1", "T", "A")) } }
        assertEquals("fast", lyrics!!.lines[0].text)
        assertTrue((System.nanoTime() - start) / 1_000_000 < 4000)
        assertNull(AppState.errors.value["j63-slower"])
    }

    /** A hook that recurses without end fails alone (the time limit does not see calls), and the extension answers on. */
    @Test
    fun j63ARunawayRecursionEndsAndTheExtensionAnswersOn() {
        installFromFile("j63-deep", """
            hooks.lyrics = function (json) { var f = function () { return f() + 1; };
              return JSON.parse(json).title === 'Deep' ? f() : { lines: [{ text: 'fine' }] }; };
        """.trimIndent(), """["lyrics"]""")
        AppState.acceptManifest("j63-deep")
        runBlocking { AppState.setEnabled("j63-deep", true).join() }
        assertNull(runBlocking { AppState.fetchExtension("j63-deep", "spotify:track:1", "Deep", "X", null, 0L, null) })
        assertEquals("fine", runBlocking { AppState.fetchExtension("j63-deep", "spotify:track:1", "Shallow", "X", null, 0L, null) }!!.lines[0].text)
    }

    /** An update whose manifest no longer takes over the lyrics card gives the card back to the host. */
    @Test
    fun j62AnUpdateThatDropsAPartGivesItBack() {
        installFromFile("j62-part", "", more = """,{"key":"ui"}],"parts":["player.lyrics-card"""")
        runBlocking { AppState.setEnabled("j62-part", true).join() }
        val ui = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch(block = unnamed.ExtensionUiJob(null))
        assertFalse(unnamed.LyricsCardSettings.isLyricsCardEnabled())
        val update = pkg("j62-part", "", versionCode = 2)
        AppState.installPackage(update, ExtensionPackage.read(update), setOf("lyrics"), "file", listOf("lyrics"), true, null)
        assertTrue(unnamed.LyricsCardSettings.isLyricsCardEnabled())
        ui.cancel()
    }

    /** A player hook that is slow to answer (its storage busy) holds neither a play/pause nor a button press on the main thread. */
    @Test
    fun j63ASlowPlayerHookLeavesTheMainThreadFree() {
        installFromFile("j63-slow", "hooks.player = function (event, json) { if (event !== 'track') storage.set(event, json); };",
            """["player"]""", """,{"key":"player"}],"settings":[{"key":"b","type":"button"}""")
        runBlocking { AppState.setEnabled("j63-slow", true).join() }
        val ui = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch(block = unnamed.ExtensionUiJob(null))
        val song = com.music.spotui.data.entity.SongsModel(1, "Harbour Lights", "Shore", "Local Band", "", "file:///Music/a.wav", "", false, 30_000L, "")
        unnamed.PlaybackController.currentItemFlow.value = unnamed.NowPlayingItem(song.url, "", "", "", song)
        shadowOf(Looper.getMainLooper()).idle()
        synchronized(AppState::class.java) {
            unnamed.PlaybackController.isPlayingFlow.value = !unnamed.PlaybackController.isPlayingFlow.value
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch { unnamed.ExtensionManager.pressButton("j63-slow", "b") }
            val start = java.time.Instant.now()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(java.time.Duration.between(start, java.time.Instant.now()).toMillis() < 6000)
        }
        var waited = 0
        while (AppState.storage("j63-slow").size < 2 && waited++ < 300) Thread.sleep(100)
        assertEquals(setOf("playback", "button"), AppState.storage("j63-slow").keys)
        ui.cancel()
    }

    /** The stream an audio source gave for a song is not played once it is uninstalled: the source still running gives its own. */
    @Test
    fun j63AStreamOfAnUninstalledSourceIsNotPlayed() {
        theOtherSourceGivesTheStreamOnce { first -> AppState.uninstall(first) }
    }

    /** The stream of a source whose update took back its audio-source grant is not played: the source still granted gives its own. */
    @Test
    fun j63AStreamOfASourceNoLongerGrantedIsNotPlayed() {
        theOtherSourceGivesTheStreamOnce { first ->
            val update = pkg(first, "", """["audio-source"]""", versionCode = 2)
            AppState.installPackage(update, ExtensionPackage.read(update), setOf("lyrics"), "file", listOf("lyrics"), true, null)
        }
    }

    /** With two audio sources on, a song plays the stream of the one switched on first. */
    @Test
    fun j63TheSourceSwitchedOnFirstGivesTheStream() {
        for (id in listOf("j63-a", "j63-b")) {
            installFromFile(id, "hooks['audio-source'] = function (uri) { return { url: 'https://$id.invalid/' + uri.split(':')[2] }; };", """["audio-source"]""")
            runBlocking { AppState.setEnabled(id, true).join() }
        }
        unnamed.ConfigFlow.songCache["spotify:track:9"] = com.music.spotui.data.entity.SongsModel(9, "Song 9", "", "", "", "spotify:track:9", "9", false, 1000L, "")
        val spec = androidx.media3.datasource.DataSpec(Uri.parse("spotify:track:9"))
        assertEquals("https://j63-a.invalid/9", unnamed.ExtensionStreams.resolve(spec).uri.toString())
    }

    /** Two audio sources on, song 9's stream read once; after [takeAway] of the source that gave it, the other source gives its own. */
    private fun theOtherSourceGivesTheStreamOnce(takeAway: (String) -> Unit) {
        for (id in listOf("j63-a", "j63-b")) {
            installFromFile(id, "hooks['audio-source'] = function (uri) { return { url: 'https://$id.invalid/' + uri.split(':')[2] }; };", """["audio-source"]""")
            runBlocking { AppState.setEnabled(id, true).join() }
        }
        unnamed.ConfigFlow.songCache["spotify:track:9"] = com.music.spotui.data.entity.SongsModel(9, "Song 9", "", "", "", "spotify:track:9", "9", false, 1000L, "")
        val spec = androidx.media3.datasource.DataSpec(Uri.parse("spotify:track:9"))
        val first = unnamed.ExtensionStreams.resolve(spec).uri.host!!.removeSuffix(".invalid")
        takeAway(first)
        val other = if (first == "j63-a") "j63-b" else "j63-a"
        assertEquals("https://$other.invalid/9", unnamed.ExtensionStreams.resolve(spec).uri.toString())
    }

    /** Aurora Road, started by [play] with source [id] on, plays with its album and artist ids. */
    private fun playsAuroraRoadFromASourceWithItsIds(id: String, play: () -> Unit) {
        installFromFile(id, "hooks['audio-source'] = function (uri) { return { url: 'https://media.hifi.example/aurora-road.wav' }; };", """["audio-source"]""")
        runBlocking { AppState.setEnabled(id, true).join() }
        try {
            play()
            TestAudio.until { unnamed.ConfigFlow.player?.isPlaying == true }
            val playing = unnamed.PlaybackController.currentItemFlow.value.song!!
            assertEquals("album00000000000000001", playing.albumId)
            assertEquals(listOf("artist0000000000000001"), playing.artistIds)
        } finally {
            releaseThePlayer()
        }
    }

    /** A linked song (a bare uri) played from a source keeps the album and artist ids of the row read for it. */
    @Test
    @Config(shadows = [PacedAudioTrack::class])
    fun j63ALinkedSongFromASourceKeepsItsAlbumAndArtist() {
        signInAna()
        playsAuroraRoadFromASourceWithItsIds("j63-link") { unnamed.PlaybackController.p0("spotify:track:track00000000000000001") }
    }

    /** Through an audio source: a page's song plays in the page's list (its uri, which the player's label opens). */
    @Test
    @Config(shadows = [PacedAudioTrack::class])
    fun j63APagesSongFromASourcePlaysInThePagesList() {
        val song = com.music.spotui.data.entity.SongsModel(0, "Aurora Road", "Northern Lights", "Mira Vale", "", "spotify:track:track00000000000000001",
            "track00000000000000001", false, 30_000L, "album00000000000000001", artistIds = listOf("artist0000000000000001"))
        playsAuroraRoadFromASourceWithItsIds("j63-list") {
            unnamed.PlaybackController.setContextMeta("spotify:artist:artist0000000000000001", "Mira Vale")
            unnamed.PlaybackController.play(song.url, "Mira Vale", listOf(song))
        }
        assertEquals("spotify:artist:artist0000000000000001", unnamed.ConfigFlow.contextUri)
    }

    /** A linked song, then at once a page's song, from a source: the page's song plays, also when the link's stream comes last (its row is read first). */
    @Test
    @Config(shadows = [PacedAudioTrack::class])
    fun j63TheLaterOfTwoSongsPlayedAtOncePlays() {
        signInAna()
        installFromFile("j63-two", "hooks['audio-source'] = function (uri) { var id = uri.split(':')[2]; storage.set(id, 'asked'); " +
            "return { url: 'https://media.hifi.example/' + (id === 'track00000000000000001' ? 'aurora-road.wav' : 'harbour-lights.wav') }; };", """["audio-source"]""")
        runBlocking { AppState.setEnabled("j63-two", true).join() }
        val song = com.music.spotui.data.entity.SongsModel(0, "Harbour Lights", "Northern Lights", "Mira Vale", "", "spotify:track:track00000000000000005",
            "track00000000000000005", false, 30_000L, "")
        try {
            unnamed.PlaybackController.p0("spotify:track:track00000000000000001")
            unnamed.PlaybackController.play(song.url, "Northern Lights", listOf(song))
            // Both streams given (in either order), the player plays on a second.
            TestAudio.until { AppState.storage("j63-two").size == 2 }
            TestAudio.until { unnamed.ConfigFlow.player?.let { it.isPlaying && it.currentPosition >= 1000 } == true }
            assertEquals("Harbour Lights", unnamed.PlaybackController.currentItemFlow.value.song?.title)
        } finally {
            releaseThePlayer()
        }
    }

    /** A local file played while a song's stream from a source still loads (its row's read is held): the file plays on. */
    @Test
    @Config(shadows = [PacedAudioTrack::class])
    fun j63ALocalFilePlayedWhileASongsStreamLoadsPlaysOn() {
        signInAna()
        val activity = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO)
        DeviceMediaStore.install().addAudio(TestAudio.wav(File(activity.cacheDir, "Music/alpha.wav"), 30), "Alpha Song", "Artist", "Album", 30_000L)
        try {
            laterPlayWhileAuroraRoadsStreamLoads("j63-local", {
                activity.setContent { unnamed.LocalFilesScreen(androidx.navigation.compose.rememberNavController()) }
                val screen = Screen(activity)
                screen.awaitText("Alpha Song")
                assertTrue(screen.tap("Alpha Song"))
            }) {
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals("Alpha Song", unnamed.PlaybackController.currentItemFlow.value.song?.title)
            }
        } finally {
            unnamed.LocalFolderRepository.cachedTracks = null
        }
    }

    /** A YouTube Music song played on the watch page while a song's stream from a source still loads (its row's read is held): the page's song plays on. */
    @Test
    @Config(shadows = [PacedAudioTrack::class, stubs.ytmusic.WatchPage::class])
    fun j63AWatchPageSongPlayedWhileASongsStreamLoadsPlaysOn() {
        signInAna()
        val activity = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        android.webkit.CookieManager.getInstance().setCookie("https://music.youtube.com", "SAPISID=" + stubs.ytmusic.YtMusicStub.sapisid("cara"))
        unnamed.PlayerChannel.set(activity, "ytmusic")
        val songs = runBlocking { unnamed.searchCatalog("salt roads") }.songs
        try {
            laterPlayWhileAuroraRoadsStreamLoads("j63-watch", { unnamed.playSong(songs[0], "Search", songs) }) {
                // And the page shows its song.
                TestAudio.until { unnamed.PlaybackController.currentItemFlow.value.song?.title == "Salt Roads" }
                Screen.idle(500)
                assertEquals("Salt Roads", unnamed.PlaybackController.currentItemFlow.value.song?.title)
                assertFalse(unnamed.ConfigFlow.player?.isPlaying == true)
            }
        } finally {
            unnamed.PlayerChannel.set(activity, "spotify")
        }
    }

    /** A live radio station played while a song's stream from a source still loads (its row's read is held): the station plays on. */
    @Test
    @Config(shadows = [PacedAudioTrack::class])
    fun j63AStationPlayedWhileASongsStreamLoadsPlaysOn() {
        signInAna()
        val station = unnamed.RadioBrowserClient.curatedStations[0]
        unnamed.ConfigFlow.player?.release()
        unnamed.ConfigFlow.player = null
        try {
            laterPlayWhileAuroraRoadsStreamLoads("j63-radio", { runBlocking { unnamed.LiveRadioPlayer.play(app, station) } }) {
                shadowOf(Looper.getMainLooper()).idle()
                // No queue player was started for Aurora Road.
                assertNull(unnamed.ConfigFlow.player)
                assertEquals(station, unnamed.LiveRadioPlayer.nowPlaying.value?.station)
            }
        } finally {
            unnamed.LiveRadioPlayer.stop()
        }
    }

    /** A sign-out while a song's stream from a source still loads (its row's read is held): the song does not play once it loads. */
    @Test
    @Config(shadows = [PacedAudioTrack::class])
    fun j63ASignOutWhileASongsStreamLoadsLeavesNothingPlaying() {
        signInAna()
        laterPlayWhileAuroraRoadsStreamLoads("j63-out", { unnamed.SessionManager.logout(app) }) {
            Screen.idle(1000)
            assertNull(unnamed.PlaybackController.currentItemFlow.value.song)
            assertFalse(unnamed.ConfigFlow.player?.isPlaying == true)
        }
    }

    /** Aurora Road played with source [id] on, its row's read held until [later] has played another song; [check] runs once its stream has loaded (and played, or given way). */
    private fun laterPlayWhileAuroraRoadsStreamLoads(id: String, later: () -> Unit, check: () -> Unit) {
        installFromFile(id, "hooks['audio-source'] = function (uri) { return { url: 'https://media.hifi.example/aurora-road.wav' }; };", """["audio-source"]""")
        runBlocking { AppState.setEnabled(id, true).join() }
        val api = StandIns.of("api.spotify.com")
        val played = java.util.concurrent.CountDownLatch(1)
        Stubs.serve("api.spotify.com") { ex ->
            if (ex.requestURI.path.contains("track00000000000000001")) played.await(10, java.util.concurrent.TimeUnit.SECONDS)
            api.handle(ex)
        }
        val streams = (unnamed.ExtensionStreams::class.java.getDeclaredField("scope").apply { isAccessible = true }.get(unnamed.ExtensionStreams) as kotlinx.coroutines.CoroutineScope).coroutineContext[kotlinx.coroutines.Job]!!
        try {
            val before = streams.children.toSet()
            unnamed.PlaybackController.p0("spotify:track:track00000000000000001")
            val load = (streams.children - before).single()
            later()
            played.countDown()
            TestAudio.until { load.isCompleted }
            check()
        } finally {
            played.countDown()
            Stubs.serve("api.spotify.com", api)
            releaseThePlayer()
        }
    }

    /** Through an audio source: a page's Play plays its first song from the source's stream; Next after a song the source does not list plays the one after. */
    @Test
    @Config(shadows = [PacedAudioTrack::class])
    fun j63APagesSongsPlayOnFromTheSourcesStreams() {
        installFromFile("j63-src", """
            hooks['audio-source'] = function (uri) { var id = uri.split(':')[2]; if (id === 'track00000000000000002') return null;
              return { url: 'https://media.hifi.example/' + (id === 'track00000000000000001' ? 'aurora-road.wav' : 'harbour-lights.wav'), source: 'Src' }; };
        """.trimIndent(), """["audio-source"]""")
        AppState.acceptManifest("j63-src")
        runBlocking { AppState.setEnabled("j63-src", true).join() }
        val songs = listOf("track00000000000000001" to "Aurora Road", "track00000000000000002" to "Glass Winter",
            "track00000000000000005" to "Harbour Lights").mapIndexed { i, (id, title) ->
            com.music.spotui.data.entity.SongsModel(i, title, "Northern Lights", "Mira Vale", "", "spotify:track:$id", id, false, 30_000L, "") }
        try {
            unnamed.PlaybackController.play(songs[0].url, "Northern Lights", songs)
            TestAudio.until { unnamed.ConfigFlow.player?.isPlaying == true }
            val player = unnamed.ConfigFlow.player!!
            assertEquals(3, player.mediaItemCount)
            // The player's source line follows the song: a song the source does not list stops there without it.
            val controller = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
            controller.get().setContent { unnamed.PlayerScreen.Route(androidx.navigation.compose.rememberNavController()) }
            val screen = Screen(controller.get())
            screen.awaitText("Src")
            // Settings > Appearance's Playing source off hides the line.
            unnamed.PlayerSourceSettings.setEnabled(controller.get(), false)
            Screen.idle(200)
            assertFalse(screen.texts().contains("Src"))
            unnamed.PlayerSourceSettings.setEnabled(controller.get(), true)
            screen.awaitText("Src")
            player.seekToNext()
            TestAudio.until { player.currentMediaItemIndex == 1 && player.playerError != null }
            Screen.idle(200)
            assertFalse(screen.texts().contains("Src"))
            // Next plays on from the song after it.
            unnamed.PlaybackController.next("test")
            TestAudio.until { player.currentMediaItemIndex == 2 && player.isPlaying }
            assertTrue(Stubs.REQUESTS.any { it.startsWith("GET media.hifi.example /harbour-lights.wav") })
            // An extension that takes over the player's source part hides the host's line (it stayed).
            screen.awaitText("Src")
            installFromFile("j63-nosrc", "", more = """,{"key":"ui"}],"parts":["player.source"""")
            runBlocking { AppState.setEnabled("j63-nosrc", true).join() }
            val ui = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch(block = unnamed.ExtensionUiJob(null))
            Screen.idle(200)
            assertFalse(screen.texts().contains("Src"))
            AppState.uninstall("j63-nosrc")
            ui.cancel()
            controller.pause().stop().destroy()
        } finally {
            releaseThePlayer()
        }
    }

    /** The song a person plays is asked for with the headers its source gave (an access key set as a secret), as the later ones are. */
    @Test
    @Config(shadows = [PacedAudioTrack::class])
    fun j63TheSongPlayedFirstCarriesItsStreamsHeaders() {
        val keys = java.util.concurrent.CopyOnWriteArrayList<String>()
        Stubs.serve("media.hifi.example") { keys.add(it.requestHeaders.getFirst("X-Access-Key") ?: "none"); it.sendResponseHeaders(404, -1); it.close() }
        installFromFile("j63-key", "hooks['audio-source'] = function (uri) { return { url: 'https://media.hifi.example/a.wav', headers: { 'X-Access-Key': settings.get('key') } }; };",
            """["audio-source"]""", """],"settings":[{"key":"key","type":"secret"}""")
        runBlocking { AppState.setEnabled("j63-key", true).join() }
        unnamed.SettingSaver("j63-key", Setting("key", "secret"), androidx.compose.runtime.mutableStateOf("")).invoke("k3y")
        val song = com.music.spotui.data.entity.SongsModel(1, "Aurora Road", "Northern Lights", "Mira Vale", "", "spotify:track:track00000000000000001", "track00000000000000001", false, 30_000L, "")
        try {
            unnamed.PlaybackController.play(song.url, "Northern Lights", listOf(song))
            TestAudio.until { keys.isNotEmpty() }
            assertEquals("k3y", keys[0])
        } finally {
            stubs.github.MediaStub.install()
            releaseThePlayer()
        }
    }

    /** An extension's timed lyrics for the song the queue player plays show on the player's lyric strip, line by line. */
    @Test
    @Config(shadows = [PacedAudioTrack::class])
    fun j63AnExtensionsLyricsShowOnThePlayer() {
        installFromFile("j63-lyrics", """
            hooks.lyrics = function (json) { var t = JSON.parse(json);
              return { synced: true, lines: [{ startMs: 0, text: t.title + ' begins' }, { startMs: 1000, text: 'one second in' }] }; };
        """.trimIndent(), """["lyrics"]""")
        AppState.acceptManifest("j63-lyrics")
        runBlocking { AppState.setEnabled("j63-lyrics", true).join() }
        // The lyrics sites' lookups off: the extension is the only source.
        unnamed.LyricsFetcher2.active = true
        try {
            val activity = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
            val file = TestAudio.wav(File(activity.cacheDir, "Alpha.wav"), 30)
            unnamed.ConfigFlow.playQueue(listOf(unnamed.AudioTrack2(1L, Uri.fromFile(file), "Alpha", "Tester", "Tones", 30_000L, Uri.EMPTY, "Music/", 1, false)), 0, false, "Tones", "local:tones")
            activity.setContent { unnamed.PlayerScreen.Route(androidx.navigation.compose.rememberNavController()) }
            val screen = Screen(activity)
            screen.awaitText("Alpha begins")
            screen.awaitText("one second in")
        } finally {
            unnamed.LyricsFetcher2.active = false
            unnamed.LyricsFetcher2.clearCache()
            releaseThePlayer()
        }
    }

    /** Without a network: the check fails with its error, and the page does not read "Up to date" (nor a check's before). */
    @Test
    fun j62AFailedCheckIsNotUpToDate() {
        val latest = pkg("lyrics-plus", "", versionCode = 2)
        AppState.installPackage(latest, ExtensionPackage.read(latest), emptySet(), "file", emptyList(), false, "ann/lyrics-plus")
        val controller = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
        controller.get().setContent { unnamed.ExtensionScreens.ExtensionPage("lyrics-plus") {} }
        val screen = Screen(controller.get())
        assertTrue(screen.tap("Check for updates"))
        drawnUntil { screen.texts().contains("Up to date") }
        assertTrue(screen.texts().contains("Up to date"))
        System.setProperty("stubs.offline", "true")
        try {
            assertTrue(screen.tap("Check for updates"))
            drawnUntil { ShadowToast.getTextOfLatestToast() != null }
            Screen.idle(200)
        } finally {
            System.clearProperty("stubs.offline")
        }
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertFalse(screen.texts().contains("Up to date"))
        controller.pause().stop().destroy()
    }

    @Test
    fun j63MenuEntriesRunTheirActionAndUiPartsTakeOver() {
        installFromFile("j63-menu", """
            hooks.menu = function (json) { var i = JSON.parse(json); return [{ title: 'Keep ' + i.title, action: 'keep' }]; };
            hooks.action = function (json) { var a = JSON.parse(json); storage.set(a.id, a.action + ' on ' + a.surface); };
        """.trimIndent(), """["menu","action"]""", """,{"key":"menu"},{"key":"ui"}],"parts":["player.lyrics-card","no.such-part"""")
        runBlocking { AppState.setEnabled("j63-menu", true).join() }
        // A song's menu lists the entry; a tap runs its action in the extension.
        val entries = runBlocking { AppState.menuEntries(Surface.TRACK_MENU, "spotify:track:7", "Aurora Road", "Mira Vale") }
        assertEquals(listOf("j63-menu" to Block.MenuEntry("Keep Aurora Road", "keep")), entries)
        runBlocking { AppState.handleAction("j63-menu", Surface.TRACK_MENU, "keep", "spotify:track:7").join() }
        assertEquals(mapOf("spotify:track:7" to "keep on track-menu"), AppState.storage("j63-menu"))
        // The host's lyrics card gives way while the extension that took it over runs (the ui start step).
        val ui = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch(block = unnamed.ExtensionUiJob(null))
        assertFalse(unnamed.LyricsCardSettings.isLyricsCardEnabled())
        runBlocking { AppState.setEnabled("j63-menu", false).join() }
        assertTrue(unnamed.LyricsCardSettings.isLyricsCardEnabled())
        ui.cancel()
        // An entry whose title is null is no entry (it read "null"); the log tells why.
        installFromFile("j63-untitled", "hooks.menu = function (json) { return [{ title: JSON.parse(json).subtitle, action: 'x' }]; };",
            """["menu"]""", """,{"key":"menu"}""")
        runBlocking { AppState.setEnabled("j63-untitled", true).join() }
        assertEquals(emptyList<Any>(), runBlocking { AppState.menuEntries(Surface.TRACK_MENU, "spotify:track:7", "Aurora Road", null) }
            .filter { it.first == "j63-untitled" })
        // Without the menu grant an extension adds no entries.
        installFromFile("j63-nogrant", "hooks.menu = function (json) { return [{ title: 'Sneak', action: 'x' }]; };", """["menu"]""")
        runBlocking { AppState.setEnabled("j63-nogrant", true).join() }
        assertEquals(emptyList<Any>(), runBlocking { AppState.menuEntries(Surface.TRACK_MENU, "spotify:track:7", "Aurora Road", null) })
    }

    /** An app start with an extension switched on whose script is slow to start leaves the screen free (its start held the main thread). */
    @Test
    fun j61AnAppStartWithASlowStartingExtensionLeavesTheScreenFree() {
        installFromFile("j61-boot", "storage.set('started', 'yes');")
        // Switched on in an earlier run of the app: on in the registry, not running yet.
        AppState.updateInstalled { it.put(it.find("j61-boot")!!.copy(enabled = true)) }
        // The extension's storage is busy: its script waits at its start.
        synchronized(AppState::class.java) {
            val start = java.time.Instant.now()
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch(block = unnamed.ExtensionMainJob(null))
            Screen.idle(100)
            assertTrue(java.time.Duration.between(start, java.time.Instant.now()).toMillis() < 6000)
        }
        var waited = 0
        while (!AppState.running.containsKey("j61-boot") && waited++ < 300) Thread.sleep(100)
        assertEquals(mapOf("started" to "yes"), AppState.storage("j61-boot"))
    }

    /** A button whose script fails: the extension's log reads the error, as a failing hook's or player event's does. */
    @Test
    fun j61AButtonThatFailsTellsWhyInTheLog() {
        installFromFile("j61-bad", "hooks.player = function (event, json) { throw new Error('nothing to forget'); };", """["player"]""",
            """],"settings":[{"key":"b","type":"button"}""")
        runBlocking { AppState.setEnabled("j61-bad", true).join() }
        assertTrue(runCatching { runBlocking { unnamed.ExtensionManager.pressButton("j61-bad", "b") } }.isFailure)
        assertTrue(unnamed.ExtensionManager.logs("j61-bad").last().contains("nothing to forget"))
    }

    /** The queue player a test started released, and its queue cleared. */
    private fun releaseThePlayer() {
        unnamed.ConfigFlow.player?.release()
        unnamed.ConfigFlow.player = null
        unnamed.ConfigFlow.clearAll()
    }

    /** Ana signed in, once the client holds her token. */
    private fun signInAna() {
        assertTrue(stubs.spotify.SignInPage.signIn(unnamed.ApiProvider.e().getWebView(), unnamed.ApiProvider.e().e(), "ana"))
        TestAudio.until(6000) { unnamed.AppServices.spotifyClient?.hasCachedToken() == true }
    }

    /** [text] tapped while the extension's storage is busy (its script waits at its start): the tap is done within 6 s, well before the start's 10 s cut. */
    private fun tapWhileTheStorageIsBusy(screen: Screen, text: String) {
        synchronized(AppState::class.java) {
            val start = java.time.Instant.now()
            assertTrue(screen.tap(text))
            Screen.idle(100)
            assertTrue(java.time.Duration.between(start, java.time.Instant.now()).toMillis() < 6000)
        }
    }

    /** Draws the screen until [done] (10 s at most). */
    private fun drawnUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) break
            Thread.sleep(50)
            Screen.idle(50)
        }
    }
}
