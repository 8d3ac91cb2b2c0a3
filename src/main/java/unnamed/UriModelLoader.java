/*
 * Model loader whose kind byte picks its behaviour. Kind 0 accepts any local Uri and loads it
 * whole. Kind 1 accepts local Uris without a video path segment, and any other kind accepts those
 * with one; both of these serve size-limited thumbnails through ThumbFetchers. handles decides
 * acceptance, and buildLoadData then builds the fetcher keyed by the Uri in a ModelKey.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Loads local content Uris, either directly or as image or video thumbnails.
 */
public final class UriModelLoader implements ModelSource {
    public final byte kind;
    public final Context context;

    /**
     * Kinds 1 and 2 hold the application context, while kind 0 and any other kind keep the given
     * context.
     */
    public UriModelLoader(Context context, byte kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.context = context;
                break;
            case 1:
                this.context = context.getApplicationContext();
                break;
            case 2:
                this.context = context.getApplicationContext();
        }
    }

    @Override
    public boolean handles(Object model) {
        switch (kind) {
            case 0:
                Uri url = (Uri) model;
                return MediaUris.isLocalUri(url);
            case 1:
                Uri url1 = (Uri) model;
                return MediaUris.isLocalUri(url1) && !url1.getPathSegments().contains("video");
            default:
                Uri url2 = (Uri) model;
                return MediaUris.isLocalUri(url2) && url2.getPathSegments().contains("video");
        }
    }

    @Override
    public SourceData buildLoadData(Object model, int width, int height, LoadOptions options) {
        switch (kind) {
            case 0:
                Uri uri1 = (Uri) model;
                return new SourceData(new ModelKey(uri1), new LocalUriFetcher(this.context, uri1, (byte) 0));
            case 1:
                Uri uri2 = (Uri) model;
                // Returns null when either size is Integer.MIN_VALUE or the request exceeds 512 x
                // 384. For example, 300 x 200 is served and 600 x 200 is not.
                if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
                    return null;
                }
                return new SourceData(new ModelKey(uri2), ThumbFetchers.create(this.context, uri2, new ThumbnailQuery(this.context.getContentResolver(), (byte) 0)));
            default:
                Uri url = (Uri) model;
                // The same size limits apply, and the frame-time option must also equal -1; any
                // other frame request yields null.
                if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384 || !Checks.areEqual((Long) options.get(VideoFrameOptions.frameTime), -1L)) {
                    return null;
                }
                return new SourceData(new ModelKey(url), ThumbFetchers.create(this.context, url, new ThumbnailQuery(this.context.getContentResolver(), (byte) 1)));
        }
    }
}
