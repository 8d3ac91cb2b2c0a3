/*
 * Reacts to content changes by reading a setting again through ValueReader and passing the new
 * value to its SettingsHolder.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class ContentUriObserver extends ContentObserver {
    public final SettingsHolder holder;
    public final ContentResolver resolver;
    public final Uri uri;

    public ContentUriObserver(SettingsHolder settingsHolder, Handler handler, ContentResolver cr, Uri u) {
        super(handler);
        this.holder = settingsHolder;
        this.resolver = cr;
        this.uri = u;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        SettingsHolder settingsHolder = this.holder;
        // Any change, whatever selfChange is, triggers a fresh read with the holder's own source,
        // resolver and setting name, so the holder receives the current value.
        settingsHolder.onValueChanged(ValueReader.read(settingsHolder.source, settingsHolder.contentResolver, settingsHolder.settingName));
    }
}
