/*
 * Turns its kind into one runtime permission name and hands it to the stored launcher, whose own
 * callback gets the user's answer.
 */
package unnamed;

import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Asks for a setup permission: kind 3 notifications, 4 local music, 5 Bluetooth. */
public final class PermissionRequest implements Function0 {
    public final ManagedActivityResultLauncher launcher;
    public final byte kind;

    public PermissionRequest(ManagedActivityResultLauncher launcher, byte kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        String permission;
        if (kind == 3) {
            permission = "android.permission.POST_NOTIFICATIONS";
        } else if (kind == 4) {
            permission = LocalFolderRepository.INSTANCE.getAudioPermission();
        } else {
            permission = "android.permission.BLUETOOTH_CONNECT";
        }
        launcher.launch(permission);
        return Unit.INSTANCE;
    }
}
