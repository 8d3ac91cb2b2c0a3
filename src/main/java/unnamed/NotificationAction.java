/*
 * Notification action built from an icon resource id, a title and a PendingIntent. It starts
 * enabled with an empty extras bundle.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public IconCompat icon;
    public int iconResId;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final Bundle extras;
    public boolean enabled;

    public NotificationAction(int i, CharSequence charSequence, PendingIntent pendingIntent) {
        // A resource id of 0 means no icon, so icon stays null and iconResId stays 0.
        IconCompat iconCompat = i == 0 ? null : IconCompat.a(i);
        Bundle bundle = new Bundle();
        this.enabled = true;
        this.icon = iconCompat;
        if (iconCompat != null) {
            int type = iconCompat.a;
            // A type of -1 defers to the platform Icon's getType(). Only type 2, which is
            // Icon.TYPE_RESOURCE, fills iconResId.
            if ((type == -1 ? ((Icon) iconCompat.b).getType() : type) == 2) {
                this.iconResId = iconCompat.b();
            }
        }
        // The title goes through truncateText instead of being stored as given.
        this.title = NotificationTexts.truncateText(charSequence);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.enabled = true;
    }
}
