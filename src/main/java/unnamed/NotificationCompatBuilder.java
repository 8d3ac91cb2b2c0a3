/*
 * Collects notification fields and turns them into a platform Notification. build hands this
 * object to tb3, lets the style add its part, builds through the Notification.Builder that tb3
 * holds, and then tags the extras with the style's template name.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public final class NotificationCompatBuilder {
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public IconCompat largeIcon;
    public p80 style;
    public CharSequence subText;
    public String groupKey;
    public Bundle extras;
    public final ArrayList actions = new ArrayList();
    public final ArrayList people = new ArrayList();
    public final ArrayList invisibleActions = new ArrayList();
    public final boolean showWhen;
    public boolean ongoing;
    public boolean localOnly;
    public final Notification notification;
    public final Context context;
    public String channelId;
    public byte priority;
    public final ArrayList pendingExtras;
    public final boolean allowSystemGeneratedContextualActions;

    public NotificationCompatBuilder(Context context, String channelId) {
        this.showWhen = true;
        this.ongoing = false;
        this.localOnly = false;
        Notification notification = new Notification();
        this.notification = notification;
        this.context = context;
        this.channelId = channelId;
        // The timestamp defaults to construction time; an audio stream of -1 and a priority of 0
        // are the starting values.
        notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = -1;
        this.priority = 0;
        this.pendingExtras = new ArrayList();
        this.allowSystemGeneratedContextualActions = true;
    }

    /**
     * Sets or clears the bits of i in the notification flags. With flags 0b0101 and i 0b0010, true
     * gives 0b0111 and false leaves 0b0101.
     */
    public final void setFlag(int i, boolean z) {
        Notification notification = this.notification;
        if (z) {
            notification.flags = i | notification.flags;
            return;
        }
        notification.flags = ~i & notification.flags;
    }

    // Caps text at 5120 characters.
    public static CharSequence truncateText(CharSequence charSequence) {
        // Null passes through and shorter text comes back unchanged; a 6000-character text keeps
        // characters 0 to 5119.
        return charSequence == null ? charSequence : charSequence.length() > 5120 ? charSequence.subSequence(0, 5120) : charSequence;
    }

    public final Notification build() {
        tb3 compatBuilder = new tb3(this);
        NotificationCompatBuilder notificationCompatBuilder = (NotificationCompatBuilder) compatBuilder.o;
        p80 currentStyle = notificationCompatBuilder.style;
        if (currentStyle != null) {
            // The style applies itself before the platform build, so its content is part of the
            // result.
            currentStyle.c(compatBuilder);
        }
        Notification build = ((Notification.Builder) compatBuilder.n).build();
        if (currentStyle != null) {
            notificationCompatBuilder.style.getClass();
        }
        if (currentStyle != null) {
            // The template name is stored only when the built notification has extras and the
            // style names a template.
            Bundle bundle = build.extras;
            if (bundle != null) {
                String template = currentStyle.h();
                if (template != null) {
                    bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", template);
                }
            }
        }
        return build;
    }

    public final void setStyle(p80 newStyle) {
        // Links the style back to this builder. The recursive call returns at once because style
        // already equals newStyle, so it only ends the linking step.
        if (this.style != newStyle) {
            this.style = newStyle;
            if (((NotificationCompatBuilder) newStyle.b) != this) {
                newStyle.b = this;
                setStyle(newStyle);
            }
        }
    }
}
