package unnamed;

import static app.galnezo.start.StandIns.hold;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.galnezo.start.StandIns;

import com.music.spotui.data.entity.ContextPageModel;
import com.music.spotui.data.entity.LibraryEntry;
import com.music.spotui.data.entity.SongsModel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Stubs;
import stubs.spotify.SignInPage;

/** Sign out clears the per-user data; a switched-away account keeps its history until it is removed. */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    /** Signs user in and waits until the session's login has ended ("signed in": the account before's states dropped, the history claimed). */
    private static void signInAs(String user) throws Exception {
        SignInController page = ApiProvider.INSTANCE.getSignInController();
        Function2<String, Throwable, Unit> status = SpotifyIntegration.session.getStatusListener();
        CountDownLatch signedIn = new CountDownLatch(1);
        SpotifyIntegration.session.setStatusListener((s, e) -> {
            // A login still queued for the account before (the start's, say) also ends "signed in": wait for this user's.
            if (s.equals("signed in") && user.equals(SpotifyIntegration.session.getAccount().getState().getValue().getId())) signedIn.countDown();
            return status == null ? Unit.INSTANCE : status.invoke(s, e);
        });
        try {
            assertTrue(SignInPage.signIn(page.getWebView(), page.e(), user));
            // The main thread stays free meanwhile, as on a phone: the web player's page answers what asks it for a token.
            long deadline = System.currentTimeMillis() + 60000;
            while (!signedIn.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, signedIn.getCount());
        } finally {
            SpotifyIntegration.session.setStatusListener(status);
        }
        assertEquals(user, SpotifyIntegration.session.getAccount().getState().getValue().getId());
    }

    /** Waits (20 s at most) until the view model runs no task but its two observers. */
    private static void untilOnlyItsObserversRun(LibraryViewModel library) throws InterruptedException {
        kotlinx.coroutines.Job tasks = (kotlinx.coroutines.Job) androidx.lifecycle.ViewModelKt.getViewModelScope(library).getCoroutineContext().get(kotlinx.coroutines.Job.Key);
        long deadline = System.currentTimeMillis() + 20000;
        while (kotlin.sequences.SequencesKt.count(tasks.getChildren(), kotlinx.coroutines.Job::isActive) > 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @After
    public void pageCallsRun() {
        StandIns.pageCallsRun();
    }

    @Test
    public void signInsOnTheStandInAddAccountsAndSignOutDropsTheActiveOne() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        SignInController controller = ApiProvider.INSTANCE.getSignInController();
        controller.accountStore.update(s -> new AccountState2());
        SpotifyIntegration.session.signOut();
        signInAs("ana");
        SessionManager.signIn(app); // "add account": the sign-in page opens again
        signInAs("ben");
        assertEquals(Arrays.asList(new AccountEntry("ana", "ana"), new AccountEntry("ben", "ben")),
                controller.accountStore.accountState.getValue().entries);
        assertEquals("ben", controller.accountStore.accountState.getValue().activeId);

        SessionManager.logout(app);
        shadowOf(Looper.getMainLooper()).idle();
        long deadline = System.currentTimeMillis() + 20000; // the token is dropped on the session's thread
        while (AppServices.spotifyClient.hasCachedToken() && System.currentTimeMillis() < deadline) Thread.sleep(50);
        assertEquals(Arrays.asList(new AccountEntry("ana", "ana")), controller.accountStore.accountState.getValue().entries);
        assertEquals("", SpotifyIntegration.session.getAccount().getState().getValue().getId());
        assertFalse(AppServices.spotifyClient.hasCachedToken());
        assertFalse(app.getSharedPreferences("galnezo_prefs", Context.MODE_PRIVATE).getBoolean("LoggedIn", false));
    }

    @Test
    public void anotherAccountSignedInShowsNoneOfTheLastOnesSavesNorItsDevice() throws Exception {
        signInAs("ana");
        File history = ListenHistory.historyFile;
        Files.write(history.toPath(), "{\"title\":\"Harbour Lights\"}\n".getBytes()); // Ana played a song
        String deepFocus = "spotify:playlist:playlist00000000000004";
        PlaybackController.availabilityCache.put(deepFocus, true); // Ana follows Deep Focus
        PlaybackController.connectedDeviceFlow.setValue(new ConnectDeviceInfo("kitchen", "Kitchen Speaker", "Speaker", false, true)); // and plays there
        SharedPreferences lan = SpotifyIntegration.context.getSharedPreferences("lan_connect_code", Context.MODE_PRIVATE); // the one the session clears (kept from the first test's app)
        lan.edit().putString("refresh", "ana's desktop token").commit(); // kept at her consent on a LAN speaker
        signInAs("ben");
        assertNull(PlaybackController.availabilityCache.get(deepFocus));
        assertNull(PlaybackController.connectedDeviceFlow.getValue());
        assertTrue(lan.getAll().isEmpty()); // the speaker picked again asks Ben's consent
        assertEquals("ben", PlayerConfigCache.cachedValue); // View profile opens Ben's profile
        assertFalse(history.exists()); // Ben's recap counts none of Ana's plays
        signInAs("ana");
        assertEquals("{\"title\":\"Harbour Lights\"}\n", new String(Files.readAllBytes(history.toPath()))); // hers come back
    }

    /** Whether Ana saved a song, answered after Ben signed in, is not kept as Ben's (the song's menu would read it). */
    @Test
    public void aSavedStateReadForTheAccountBeforeIsNotKeptForTheNextOne() throws Exception {
        signInAs("ana");
        String song = "spotify:track:track00000000000000001"; // in Ana's Liked Songs, not in Ben's
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        com.sun.net.httpserver.HttpHandler api = hold("api.spotify.com", "me/tracks/contains", held, release);
        Thread read = new Thread(() -> {
            try {
                kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> PlaybackController.INSTANCE.resolveItems(Collections.singletonList(song), continuation));
            } catch (Throwable ignored) {
            }
        });
        try {
            read.start();
            assertTrue(held.await(60, TimeUnit.SECONDS));
            signInAs("ben");
            release.countDown();
            read.join(20000);
        } finally {
            release.countDown();
            Stubs.serve("api.spotify.com", api);
        }
        assertNull(PlaybackController.availabilityCache.get(song));
    }

    /** Ana's Connect devices read, answered once Ben plays on another device, does not take his playback off it. */
    @Test
    public void theDevicesReadForTheAccountBeforeLeaveTheNextOnesDevice() throws Exception {
        signInAs("ana");
        stubs.spotify.SpotifyStub.transfer("ana", "d0000000000000000000000000000000000000002"); // Ana plays on Bedroom TV
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        com.sun.net.httpserver.HttpHandler api = hold("api.spotify.com", "me/player/devices", held, release);
        Thread read = new Thread(() -> {
            try {
                kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> ApiProvider.webApi().getDevices().refresh(continuation)); // the picker reads her devices
            } catch (Throwable ignored) {
            }
        });
        ConnectDeviceInfo kitchen = new ConnectDeviceInfo("d0000000000000000000000000000000000000001", "Kitchen Speaker", "Speaker", false, true);
        try {
            read.start();
            assertTrue(held.await(60, TimeUnit.SECONDS));
            signInAs("ben");
            stubs.spotify.SpotifyStub.transfer("ben", kitchen.id);
            PlaybackController.connectedDeviceFlow.setValue(kitchen); // Ben plays on the Kitchen Speaker
            release.countDown();
            read.join(20000);
        } finally {
            release.countDown();
            Stubs.serve("api.spotify.com", api);
        }
        assertEquals(kitchen, PlaybackController.connectedDeviceFlow.getValue());
    }

    /** The Connect devices listed for Ana (her playback on Bedroom TV) are not Ben's: offline, his list (the command line's devices) reads none of hers. */
    @Test
    public void theDevicesListedForTheAccountBeforeAreNotListedForTheNextOne() throws Exception {
        signInAs("ana");
        stubs.spotify.SpotifyStub.transfer("ana", "d0000000000000000000000000000000000000002");
        ConnectDevices devices = ApiProvider.webApi().getDevices();
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> devices.refresh(continuation));
        assertFalse(devices.getCurrent().getValue().isEmpty()); // the picker lists her devices
        signInAs("ben");
        System.setProperty("stubs.offline", "true");
        try {
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> devices.refresh(continuation));
        } catch (Exception offline) { // the read fails; the list read before stays
        } finally {
            System.clearProperty("stubs.offline");
        }
        assertEquals(Collections.emptyList(), devices.getCurrent().getValue());
    }

    /** Ana's plan (Premium) is not Ben's: his plan unread (its request failed), the app does not take him for Premium. */
    @Test
    public void aPlanReadForTheAccountBeforeIsNotTheNextOnes() throws Exception {
        signInAs("ana");
        AccountState.DEFAULT_PREMIUM_STATE.setValue(true); // her attributes read Premium
        com.sun.net.httpserver.HttpHandler gql = app.galnezo.start.StandIns.of("api-partner.spotify.com");
        Stubs.serve("api-partner.spotify.com", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (new String(body, java.nio.charset.StandardCharsets.UTF_8).contains("\"accountAttributes\"")) {
                Stubs.send(ex, 503, "text/plain", "");
                return;
            }
            ex.setStreams(new java.io.ByteArrayInputStream(body), null);
            gql.handle(ex);
        });
        try {
            signInAs("ben");
        } finally {
            Stubs.serve("api-partner.spotify.com", gql);
        }
        assertFalse(AccountState.isPremium());
    }

    /** Ana's Liked Songs, opened before Ben signs in, is not what Ben's Liked Songs shows (offline it stayed). */
    @Test
    public void anotherAccountsLikedSongsShowNoneOfTheLastOnes() throws Exception {
        signInAs("ana");
        assertTrue(likedSongs().toString(), likedSongs().contains("Aurora Road"));
        signInAs("ben");
        System.setProperty("stubs.offline", "true");
        try {
            assertFalse(likedSongs().contains("Aurora Road"));
        } finally {
            System.clearProperty("stubs.offline");
        }
    }

    /** The titles the Liked Songs page shows once its load has ended (none when it failed). */
    private static List<String> likedSongs() throws InterruptedException {
        PlaylistViewModel page = new PlaylistViewModel();
        page.loadContext("spotify:collection:tracks", "Liked Songs");
        long deadline = System.currentTimeMillis() + 20000;
        while (page.getContextStateRef().getValue() instanceof EmptyDelegate && System.currentTimeMillis() < deadline) Thread.sleep(50);
        Thread.sleep(500); // a failed load leaves what showed first
        Object state = page.getContextStateRef().getValue();
        if (!(state instanceof PageLoaded)) return Collections.emptyList();
        List<String> titles = new ArrayList<>();
        for (SongsModel song : ((ContextPageModel) ((PageLoaded) state).data).getTracks()) titles.add(song.getTitle());
        return titles;
    }

    /** Ana's library, kept for the next start, is not what the library shows Ben when it opens next (offline too). */
    @Test
    public void anotherAccountSignedInFindsNoneOfTheLastOnesLibraryKept() throws Exception {
        signInAs("ana");
        LibraryCache.writeCache(ApplicationProvider.getApplicationContext(), Collections.singletonList(new LibraryEntry("playlist00000000000001",
                "Morning Drive", "Ana Lind", "", true, "spotify:playlist:playlist00000000000001", "", "spotify:user:ana", false, "", false, ""))); // her library loaded
        signInAs("ben");
        System.setProperty("stubs.offline", "true");
        try {
            assertFalse(libraryNames(new LibraryViewModel()).contains("Morning Drive"));
        } finally {
            System.clearProperty("stubs.offline");
        }
    }

    /** The library's reads for Ana (her rootlist, the artists she follows), answered only once Ben's library shows, show Ben none of hers. */
    @Test
    public void readsForTheAccountBeforeAnsweredLateShowNoneOfItsLibrary() throws Exception {
        signInAs("ana");
        CountDownLatch held = new CountDownLatch(2), release = new CountDownLatch(1);
        com.sun.net.httpserver.HttpHandler gql = hold("api-partner.spotify.com", "\"libraryV3\"", held, release);
        com.sun.net.httpserver.HttpHandler api = hold("api.spotify.com", "me/following?type=artist&limit=50", held, release);
        try {
            LibraryViewModel library = new LibraryViewModel();
            assertTrue(held.await(60, TimeUnit.SECONDS));
            signInAs("ben");
            long deadline = System.currentTimeMillis() + 20000;
            while (!(libraryNames(library).contains("Ben's Favourites") && artistNames(library).contains("Kofi Arden")) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(libraryNames(library) + " " + artistNames(library), libraryNames(library).contains("Ben's Favourites") && artistNames(library).contains("Kofi Arden"));
            release.countDown();
            untilOnlyItsObserversRun(library); // her reads have ended
            assertFalse(libraryNames(library).toString(), libraryNames(library).contains("Morning Drive"));
            assertFalse(artistNames(library).toString(), artistNames(library).contains("Mira Vale"));
        } finally {
            release.countDown();
            Stubs.serve("api-partner.spotify.com", gql);
            Stubs.serve("api.spotify.com", api);
        }
    }

    /** Ana's library read, answered only once Ben's library shows, leaves which playlists Ben's folders hold: Indie Mix, in her folder and saved by him, still shows at his top level when he refreshes offline. */
    @Test
    public void theLibraryReadForTheAccountBeforeLeavesTheNextOnesFolders() throws Exception {
        signInAs("ben");
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> AppServices.spotifyClient
                .requestWithDefaults("PUT", "https://api.spotify.com/v1/playlists/playlist00000000000003/followers", null, continuation)); // Ben saves Indie Mix
        signInAs("ana");
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> ServiceLocator.artistRepository()
                .moveToFolder("spotify:playlist:playlist00000000000003", "spotify:user:ana:folder:folder000000000000001", continuation)); // Ana keeps it in Weekend
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        com.sun.net.httpserver.HttpHandler gql = hold("api-partner.spotify.com", "\"libraryV3\"", held, release);
        try {
            LibraryViewModel library = new LibraryViewModel();
            assertTrue(held.await(60, TimeUnit.SECONDS));
            signInAs("ben");
            long deadline = System.currentTimeMillis() + 20000;
            while (!libraryNames(library).contains("Indie Mix") && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(libraryNames(library).toString(), libraryNames(library).contains("Indie Mix"));
            release.countDown();
            untilOnlyItsObserversRun(library); // her read has ended
            System.setProperty("stubs.offline", "true");
            library.startLoading(); // Ben pulls to refresh offline: the library shows what it kept
            deadline = System.currentTimeMillis() + 20000;
            while ((Boolean) library.refreshingFlow.getValue() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(libraryNames(library).toString(), libraryNames(library).contains("Indie Mix"));
        } finally {
            System.clearProperty("stubs.offline");
            release.countDown();
            Stubs.serve("api-partner.spotify.com", gql);
        }
    }

    private static List<String> artistNames(LibraryViewModel library) {
        List<String> names = new ArrayList<>();
        for (Object a : (List<?>) library.selectionFlow.getValue()) names.add(((com.music.spotui.data.entity.ArtistsModel) a).getName());
        return names;
    }

    private static List<String> libraryNames(LibraryViewModel library) {
        List<String> names = new ArrayList<>();
        Object state = library.entriesFlow.getValue();
        if (state instanceof PageLoaded) for (Object e : (List<?>) ((PageLoaded) state).data) names.add(((LibraryEntry) e).getName());
        return names;
    }

    @Test
    public void removingAnAccountKeptOnThePhoneDeletesItsListenHistory() throws Exception {
        signInAs("ana");
        Files.write(ListenHistory.historyFile.toPath(), "{\"title\":\"Harbour Lights\"}\n".getBytes()); // Ana played a song
        signInAs("ben"); // Ana stays kept on the phone, her history under her name
        File kept = ListenHistory.ownerFile("ana");
        assertTrue(kept.exists());
        SessionManager.removeAccount(ApplicationProvider.getApplicationContext(), "ana");
        assertFalse(kept.exists()); // signed in again, her recap would count the plays
    }

    /** Library edits Ana left unsent (behind one Spotify refuses) are not sent as Ben's once he signs in. */
    @Test
    public void editsTheAccountBeforeLeftUnsentAreNotSentAsTheNextOnes() throws Exception {
        signInAs("ana");
        PlaybackController.setTrackLiked("spotify:playlist:gone", true); // a playlist deleted since: refused, it stays
        PlaybackController.setTrackLiked("spotify:playlist:playlist00000000000004", true); // and so Deep Focus after it
        signInAs("ben"); // his login then wakes the outbox
        assertEquals(Collections.emptyList(), LibraryOutbox.getQueue().getBook().getEdits());
    }

    /**
     * Ana's edits still waiting behind one in flight when Ben signs in are not sent with his token,
     * and Ben's own like of the song in flight is not taken for hers: it goes out after.
     */
    @Test
    public void editsBehindOneInFlightWhenTheNextAccountSignsInAreNotSentAsItsOwn() throws Exception {
        signInAs("ana");
        List<kotlinx.serialization.json.JsonElement> edits = LibraryOutbox.getQueue().getBook().getEdits();
        edits.clear();
        String save = "PUT api.spotify.com /v1/me/tracks?ids=track00000000000000002";
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        com.sun.net.httpserver.HttpHandler api = hold("api.spotify.com", "me/tracks?ids=track00000000000000002", held, release);
        try {
            edits.add(kotlinx.serialization.json.Json.Default.parseToJsonElement("{\"uri\":\"spotify:track:track00000000000000002\",\"saved\":true}"));
            PlaybackController.setTrackLiked("spotify:track:track00000000000000003", true); // Ana likes two songs; the first one's save is held
            assertTrue(held.await(60, TimeUnit.SECONDS));
            signInAs("ben");
            PlaybackController.setTrackLiked("spotify:track:track00000000000000002", true); // Ben likes the first song too
            release.countDown();
            long deadline = System.currentTimeMillis() + 20000;
            while (Collections.frequency(Stubs.REQUESTS, save) < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20);
        } finally {
            release.countDown();
            Stubs.serve("api.spotify.com", api);
        }
        assertEquals(2, Collections.frequency(Stubs.REQUESTS, save)); // Ben's save follows the end of Ana's round
        assertFalse(Stubs.REQUESTS.contains("PUT api.spotify.com /v1/me/tracks?ids=track00000000000000003"));
    }

    private static final String[] USER_PREFS = {"LibraryCache", "RecentItems", "PlaybackState", "LikedSongs",
            "LikedSongsFromSpotify", "LikedAlbums", "FollowedArtists", "lan_connect_code", "playlist_pickers"};

    @Test
    public void logoutClearsPerUserDataAndRemoveAccountDropsAKeptOne() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        for (String name : USER_PREFS) app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString("k", "v").commit();
        app.getSharedPreferences("galnezo_prefs", Context.MODE_PRIVATE).edit().putBoolean("LoggedIn", true).commit();
        File history = ListenHistory.historyFile;
        Files.write(history.toPath(), "{}\n".getBytes());
        long version = SessionManager.accountVersion.getValue();
        SignInController controller = ApiProvider.INSTANCE.getSignInController();
        controller.getWebView(); // the web player is open, as it is once signed in
        SleepTimer.start(60_000L);

        SessionManager.logout(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PlaybackController.sleepTimer); // the song menus' timer entry no longer reads running

        for (String name : USER_PREFS) assertTrue(name, app.getSharedPreferences(name, Context.MODE_PRIVATE).getAll().isEmpty());
        assertFalse(app.getSharedPreferences("galnezo_prefs", Context.MODE_PRIVATE).getBoolean("LoggedIn", true));
        assertTrue(SessionManager.loggedIn.getValue());
        assertEquals(version + 1, (long) SessionManager.accountVersion.getValue());
        assertFalse(history.exists());

        // Switching away keeps user1's listen history under its name; removing that kept account deletes it.
        controller.accountStore.update(s -> new AccountState2(
                Arrays.asList(new AccountEntry("b", "user2"), new AccountEntry("a", "user1")), "a"));
        Files.write(history.toPath(), "{}\n".getBytes());
        SessionManager.clearSession(app, false);
        File kept = new File(history.getParentFile(), "listen-history/user1.jsonl");
        assertFalse(history.exists());
        assertTrue(kept.exists());
        controller.ensureProfileActive("b");
        SessionManager.removeAccount(app, "a");
        assertFalse(kept.exists());
        assertEquals(Arrays.asList(new AccountEntry("b", "user2")), controller.accountStore.accountState.getValue().entries);
        assertEquals("b", controller.accountStore.accountState.getValue().activeId);
    }
}
