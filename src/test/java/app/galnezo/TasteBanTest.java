package app.galnezo;

import static app.galnezo.ContextPageTest.open;
import static app.galnezo.ContextPageTest.signedIn;
import static org.junit.Assert.assertTrue;

import app.galnezo.start.Screen;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubs.Stubs;

/** Taste and ban on the Spotify stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TasteBanTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    /** A song's menu leaves it out of the taste profile and bans its artist; the menus read both back, the artist page's too. */
    @Test
    public void aSongsMenuExcludesItFromTheTasteProfileAndBansItsArtist() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/album/album00000000000000001", "Northern Lights", "Following");
        excludesAndBans(screen);
        screen.back();
        open(controller, screen, "https://open.spotify.com/artist/artist0000000000000001", "Mira Vale", "Following");
        Screen.idle(2000);
        assertTrue(screen.tap("More options"));
        shows(screen, "Share link", "Unban artist");
    }

    /**
     * Exclude from your taste profile and Ban artist act once the menu has read the song (a disabled entry
     * does nothing), so the one not yet written is tapped in a menu opened anew until a menu reads both
     * writes back (by the clock, 30 s).
     */
    private static void excludesAndBans(Screen screen) throws InterruptedException {
        List<String> written = List.of("Include in your taste profile", "Unban artist");
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            if (screen.tap("More options: Aurora Road")) {
                long look = System.currentTimeMillis() + 3000;
                while (!screen.texts().containsAll(written) && System.currentTimeMillis() < look) Screen.idle(100);
                if (screen.texts().containsAll(written)) return;
                if (screen.texts().contains("Exclude from your taste profile")) screen.tap("Exclude from your taste profile");
                else if (screen.texts().contains("Ban artist")) screen.tap("Ban artist");
                else screen.tap("Close sheet");
            }
            Screen.idle(1000);
        }
        assertTrue(screen.texts().toString(), screen.texts().containsAll(written));
    }

    private static void shows(Screen screen, String... texts) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!screen.texts().containsAll(List.of(texts)) && System.currentTimeMillis() < deadline) Screen.idle(100);
        assertTrue(screen.texts().toString(), screen.texts().containsAll(List.of(texts)));
    }
}
