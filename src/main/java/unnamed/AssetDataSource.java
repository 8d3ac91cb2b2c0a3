/*
 * Streams the bytes of an app asset to a media3 player. open turns the URI path into an asset
 * name, opens it through the AssetManager, skips to the requested position and sets how many bytes
 * may be read. read then hands out bytes until that count or the stream runs out, and close
 * releases the stream. The opened flag is set only after a successful open, so each
 * transferStarted is paired with one transferEnded. Any IOException is rethrown as an
 * AssetDataSourceException with a code.
 */
package unnamed;

import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.AssetDataSource.AssetDataSourceException;
import androidx.media3.common.util.Util;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetDataSource extends BaseDataSource {

    public final AssetManager assets;
    /**
     * -1 marks an unknown length, and read then never caps a request by it.
     */
    public long bytesRemaining;
    public InputStream inputStream;
    public boolean opened;
    public Uri uri;

    public AssetDataSource(Context context) {
        super(false);
        this.assets = context.getAssets();
    }

    @Override
    public final void close() throws AssetDataSourceException {
        this.uri = null;
        try {
            try {
                InputStream stream = this.inputStream;
                if (stream != null) {
                    stream.close();
                }
                this.inputStream = null;
                if (this.opened) {
                    this.opened = false;
                    transferEnded();
                }
            } catch (IOException e) {
                throw new AssetDataSourceException(e, 2000);
            }
        } catch (Throwable th) {
            // State is reset even when closing the stream fails, so a later open starts fresh and
            // transferEnded still fires once.
            this.inputStream = null;
            if (this.opened) {
                this.opened = false;
                transferEnded();
            }
            throw th;
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final long open(DataSpec dataSpec) throws AssetDataSourceException {
        try {
            Uri uri = dataSpec.uri;
            long position = dataSpec.position;
            this.uri = uri;
            String path = uri.getPath();
            // Throws NullPointerException when the URI has no path.
            path.getClass();
            // For example /android_asset/sfx/tap.ogg becomes sfx/tap.ogg (15 characters removed),
            // and /tap.ogg becomes tap.ogg.
            if (path.startsWith("/android_asset/")) {
                path = path.substring(15);
            } else if (path.startsWith("/")) {
                path = path.substring(1);
            }
            transferInitializing(dataSpec);
            InputStream stream = this.assets.open(path, 1);
            this.inputStream = stream;
            // A skip that falls short means the position lies past the asset's end.
            if (stream.skip(position) < position) {
                throw new AssetDataSourceException(null, 2008);
            }
            long length = dataSpec.length;
            if (length != -1) {
                this.bytesRemaining = length;
            } else {
                this.bytesRemaining = this.inputStream.available();
                // When available() returns Integer.MAX_VALUE it gives no real size, so the length
                // is stored as unknown.
                if (this.bytesRemaining == 2147483647L) {
                    this.bytesRemaining = -1L;
                }
            }
            this.opened = true;
            transferStarted(dataSpec);
            return this.bytesRemaining;
        } catch (AssetDataSourceException e) {
            throw e;
        } catch (IOException e2) {
            // A missing asset gets its own error code, separate from other I/O failures.
            throw new AssetDataSourceException(e2, e2 instanceof FileNotFoundException ? 2005 : 2000);
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws AssetDataSourceException {
        if (length == 0) {
            return 0;
        }
        long remaining = this.bytesRemaining;
        // Zero bytes remaining signals end of input without touching the stream.
        if (remaining == 0) {
            return -1;
        }
        int bytesRead;
        try {
            if (remaining != -1) {
                // A known length caps the request: with 100 bytes left, a 4096-byte request reads
                // at most 100.
                length = (int) Math.min(remaining, length);
            }
            InputStream stream = this.inputStream;
            // Touches iw9 so that its static state is initialized.
            String info = Util.DEVICE_DEBUG_INFO;
            bytesRead = stream.read(buffer, offset, length);
        } catch (IOException e) {
            throw new AssetDataSourceException(e, 2000);
        }
        if (bytesRead == -1) {
            return -1;
        }
        long left = this.bytesRemaining;
        if (left != -1) {
            this.bytesRemaining = left - bytesRead;
        }
        bytesTransferred(bytesRead);
        return bytesRead;
    }
}
