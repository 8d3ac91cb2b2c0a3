/*
 * Checks how MainActivity handles a pass link and what it sends. The open helper stores the
 * LoggedIn flag, builds the activity, hands it an ACTION_VIEW intent for the link and idles the
 * main thread, and every test in the class except the manifest check starts from it. The send test
 * taps the send button, waits for the sent message, then reads the payload that PassStub recorded.
 * The other tests check that a link is refused when its host is not a LAN address or the phone is
 * signed out, and that the manifest routes a browsable link to MainActivity.
 */
package app.galnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.galnezo.start.Screen;
import app.revera.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.Stubs;
import stubs.pass.PassStub;
import unnamed.PassPayload;
import unnamed.PassPref;
import unnamed.PassState;

/** A pass link opened on a signed-in phone sends this app's state to the phone that made it. */
@RunWith(RobolectricTestRunner.class)
public class PassLinkTest {
    @BeforeClass
    public static void standIns() {
        // Runs once before the class, so the stubs answer the app's requests in every test.
        Stubs.start();
    }

    private static MainActivity open(boolean signedIn, String link) {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes at once, so the flag is already stored when the activity reads it during
        // setup.
        app.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("LoggedIn", signedIn).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent goes straight to handleIntent on an activity already set up, as a link
        // arriving at a running app would.
        activity.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Screen.idle(500);
        return activity;
    }

    @Test
    public void sendOnTheInviteHandsTheOtherPhoneTheExportablePreferences() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("settings_prefs", 0).edit().putBoolean("hide_dj", true).commit();
        // A preference file whose name holds "pass" is seeded so the send test can show it is left
        // out of the payload.
        app.getSharedPreferences("pass_watch_link", 0).edit().putString("secret", "watch").commit();
        MainActivity activity = open(true, PassStub.link());
        Screen screen = new Screen(activity);
        assertTrue(screen.texts().toString(), screen.texts().contains(activity.getString(R.string.pass_send_to, "Sam's new phone")));
        // RECEIVED keeps every payload from earlier tests, so the index taken before the tap
        // points at the one this send adds.
        int before = PassStub.RECEIVED.size();

        assertTrue(screen.tap(activity.getString(R.string.pass_send_go)));
        String sent = activity.getString(R.string.pass_sent);
        // Polls for about 20 seconds, idling the main looper each round so the screen can update
        // once the send finishes.
        for (int i = 0; i < 1000 && !screen.texts().contains(sent); i++) {
            Thread.sleep(20);
            Screen.idle(20);
        }
        assertTrue(screen.texts().toString(), screen.texts().contains(sent));
        PassPayload got = PassStub.RECEIVED.get(before);
        // A preference travels with a type tag and its value as text: the boolean true arrives as
        // "b" and "true".
        assertEquals(new PassPref("b", "true", java.util.Collections.emptyList()), got.getPrefs().get("settings_prefs").get("hide_dj"));
        // Names holding "pass" (and tokens, devices, ...) stay on this phone.
        assertFalse(got.getPrefs().containsKey("pass_watch_link"));
    }

    @Test
    public void aLinkOffTheLanIsNoInviteAndASignedOutPhoneSendsNothing() {
        // replaceFirst swaps the value of the a= parameter, here for localhost, which is not a LAN
        // address, so a toast refuses the link.
        open(true, PassStub.link().replaceFirst("a=[^&]+", "a=localhost:48080"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pass_not_invite), ShadowToast.getTextOfLatestToast());
        // A name with four numbers among its labels is no LAN address either.
        PassState.invite.setValue(null);
        open(true, PassStub.link().replaceFirst("a=[^&]+", "a=10.pass.0.0.1.example.com:48080"));
        assertEquals(null, PassState.invite.getValue());

        PassState.invite.setValue(null);
        // The same valid link on a signed-out phone gives the sign-in toast and sets no invite.
        open(false, PassStub.link());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pass_need_sign_in), ShadowToast.getTextOfLatestToast());
        assertEquals(null, PassState.invite.getValue());
    }

    @Test
    public void aPassLinkTappedElsewhereOpensTheApp() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(PassStub.link())).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity with no flags matches the intent against the manifest's filters; a null
        // result becomes a null name, so the assert reports a mismatch instead of throwing.
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(MainActivity.class.getName(), found == null ? null : found.activityInfo.name);
    }
}
