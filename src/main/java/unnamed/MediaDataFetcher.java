/*
 * Loads data in one of three ways chosen by sourceType and reports the outcome to a ResultCallback
 * before loadData returns. Type 0 finds the file path of a content Uri through the _data column
 * and returns a File. Type 1 exposes a byte array as a ByteBuffer or a ByteArrayInputStream,
 * depending on its EmptyComposerKey's kind. Any other type parses the source string with
 * EmptyComposerKey.parse. The meaning of source and data depends on the type, and each method
 * switches on it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MediaDataFetcher implements DataFetcher {
    /**
     * 0: source is a Context and data a Uri; 1: source is a byte[] and data an EmptyComposerKey;
     * other: source is a String and loadData fills data.
     */
    public final byte sourceType;

    public Object data;
    public final Object source;
    public static final String[] dataColumns = {"_data"};

    /**
     * Sets type 2 and ignores composerKey, so data stays null until loadData parses the string.
     */
    public MediaDataFetcher(String str, EmptyComposerKey composerKey) {
        this.sourceType = (byte) 2;
        this.source = str;
    }

    public MediaDataFetcher(Object obj, Object obj2, byte t) {
        this.sourceType = t;
        this.source = obj;
        this.data = obj2;
    }

    @Override
    public final Class getDataClass() {
        byte t = this.sourceType;
        Class cls = InputStream.class;
        switch (t) {
            case 0:
                return File.class;
            case 1:
                // With no break after the inner switch, case 1 falls into default: kind 1 returns
                // ByteBuffer.class and any other kind returns InputStream.class.
                switch (((EmptyComposerKey) this.data).kind) {
                    case 1:
                        cls = ByteBuffer.class;
                        break;
                }
            default:
                return cls;
        }
    }

    @Override
    public final void cleanup() {
        byte t = this.sourceType;
        switch (t) {
            // Types 0 and 1 keep no open resource in data, so cleanup returns at once.
            case 0:
                return;
            case 1:
                return;
            default:
                try {
                    ((ByteArrayInputStream) this.data).close();
                } catch (IOException iOException) {
                }
        }
    }

    @Override
    public final void loadData(TaskPriority priority, ResultCallback callback) {
        byte t = this.sourceType;
        Object obj = this.source;
        switch (t) {
            case 0:
                ContentResolver contentResolver = ((Context) obj).getContentResolver();
                Uri uri = (Uri) this.data;
                String str = null;
                // The finally block closes the cursor even when getColumnIndexOrThrow throws.
                Cursor query = contentResolver.query(uri, dataColumns, null, null, null);

                if (query != null) {
                    try {
                        if (query.moveToFirst()) {
                            str = query.getString(query.getColumnIndexOrThrow("_data"));
                        }
                    } finally {
                        query.close();
                    }
                }

                // A null cursor, an empty result or an empty path all end in onError with
                // FileNotFoundException; the callback is called exactly once either way.
                if (TextUtils.isEmpty(str)) {
                    callback.onError(new FileNotFoundException("Failed to find file path for: " + uri));
                    return;
                } else {
                    callback.onSuccess(new File(str));
                    return;
                }
            case 1:
                EmptyComposerKey composerKey = (EmptyComposerKey) this.data;
                byte[] bArr = (byte[]) obj;
                Object obj2;
                switch (composerKey.kind) {
                    case 1:
                        // ByteBuffer.wrap and ByteArrayInputStream both read the array directly,
                        // without copying it.
                        obj2 = ByteBuffer.wrap(bArr);
                        break;
                    default:
                        obj2 = new ByteArrayInputStream(bArr);
                        break;
                }
                callback.onSuccess(obj2);
                return;
            default:
                try {
                    // The parsed key is stored in data before success is reported; an
                    // IllegalArgumentException goes to onError, and other exceptions propagate.
                    this.data = EmptyComposerKey.parse((String) obj);
                    callback.onSuccess(this.data);
                } catch (IllegalArgumentException e) {
                    callback.onError(e);
                }
        }
    }

    @Override
    public final void cancel() {
        // loadData finishes before it returns, so there is no pending work to stop.
        byte t = this.sourceType;
    }

    @Override
    public final DataSource getDataSource() {
        // Every type reports LOCAL.
        switch (this.sourceType) {
            case 0:
                return DataSource.LOCAL;
            case 1:
                return DataSource.LOCAL;
            default:
                return DataSource.LOCAL;
        }
    }
}
