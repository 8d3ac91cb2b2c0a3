package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The "save downloads to a public folder" switch (SettingsCardFactory kind 17). Kind 0 stores the
 * new value; switching it on without all-files access (hasAccess, read when the row composed) also
 * opens the system screen that grants it, on Android 11 and above.
 */
public final class PublicDownloadAction implements Function1 {
    public final byte kind;
    public final Context context;
    public final boolean hasAccess;

    public PublicDownloadAction(byte kind, Context context, boolean hasAccess) {
        this.kind = kind;
        this.context = context;
        this.hasAccess = hasAccess;
    }

    @Override
    public final Object invoke(Object value) {
        boolean on = (Boolean) value;
        MusicUtils.setPublicMusicEnabled(context, on);
        if (on && !hasAccess && Build.VERSION.SDK_INT >= 30) {
            context.startActivity(new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                    Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return Unit.INSTANCE;
    }
}
