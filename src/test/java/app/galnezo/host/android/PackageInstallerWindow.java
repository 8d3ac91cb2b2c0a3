package app.galnezo.host.android;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageInstaller;

/**
 * The system's package installer for a committed session. Robolectric answers a commit at once with
 * no status; a device asks the person first: it answers STATUS_PENDING_USER_ACTION with its
 * confirmation page, and once the person confirms (confirm) it installs and answers STATUS_SUCCESS.
 */
@Implements(PackageInstaller.Session.class)
public class PackageInstallerWindow extends ShadowPackageInstaller.ShadowSession {
    private static IntentSender waiting;

    @Implementation
    @Override
    protected void commit(IntentSender statusReceiver) {
        waiting = statusReceiver;
        send(statusReceiver, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, new Intent("android.content.pm.action.CONFIRM_INSTALL")));
    }

    /** The person taps Install on the confirmation page: the session installs. False when none waits. */
    public static boolean confirm() {
        if (waiting == null) return false;
        send(waiting, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS));
        waiting = null;
        return true;
    }

    private static void send(IntentSender to, Intent status) {
        try {
            to.sendIntent(RuntimeEnvironment.getApplication(), 0, status, null, null);
        } catch (IntentSender.SendIntentException e) {
            throw new IllegalStateException(e);
        }
    }
}
