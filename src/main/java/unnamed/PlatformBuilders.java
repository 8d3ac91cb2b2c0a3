/*
 * Static one-line forwarders to Android platform builder and upload-sink methods, letting callers
 * reach these APIs through a single helper.
 */
package unnamed;

import android.content.Context;
import android.media.AudioTrack;
import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;
import android.net.http.UrlRequest;
import android.view.inputmethod.CursorAnchorInfo;

import java.util.concurrent.Executor;

public abstract class PlatformBuilders {
    public static void setContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }

    public static void markReadSucceeded(UploadDataSink uploadDataSink) {
        // Passing false reports that the chunk just read is not the final chunk of the upload
        // body.
        uploadDataSink.onReadSucceeded(false);
    }

    /**
     * The executor runs the provider's callbacks.
     */
    public static void setUploadDataProvider(UrlRequest.Builder builder, UploadDataProvider uploadDataProvider, Executor executor) {
        builder.setUploadDataProvider(uploadDataProvider, executor);
    }

    public static void addRequestHeader(UrlRequest.Builder builder, String str, String str2) {
        builder.addHeader(str, str2);
    }

    /**
     * The arguments are the left, top, right and bottom of one visible line.
     */
    public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float f, float f2, float f3, float f4) {
        builder.addVisibleLineBounds(f, f2, f3, f4);
    }
}
