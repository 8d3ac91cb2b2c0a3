package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 6 opens the system page that exempts the app from battery optimisation; the one-argument
 * form (the "Connect mirror" row) flips that setting.
 */
public final class OpenSettingsAction implements Function0 {
    public final Context context;
    public final byte kind;

    public OpenSettingsAction(Context context) {
        this(context, (byte) 0);
    }

    public OpenSettingsAction(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 6) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ConnectMirrorSettings.setEnabled(context, !ConnectMirrorSettings.isMirrorEnabled());
        }
        return Unit.INSTANCE;
    }
}
