/*
 * Picks one of three decoding paths by kind. Kind 0 decodes an ImageDecoder.Source itself. Kind 1
 * turns a ByteBuffer into a source and hands it to an inner kind-0 decoder. Kind 2 takes the
 * bitmap already held by a BitmapWrapper and passes it, with the pool, to qb0.d. The kind fixes
 * what delegate holds, and decode casts delegate to match.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

// Decodes bitmaps from an ImageDecoder source, from a byte buffer (through a
// nested source decoder) or from a BitmapWrapper, depending on the kind.
public final class BitmapDecoder implements ResourceDecoder {

    public final byte kind;
    public final Object delegate;

    public BitmapDecoder(byte kind) {
        this.kind = kind;
        // Kind 1 gets a kind-0 decoder as its delegate because decodeSource casts delegate to
        // FitUtils, which only a kind-0 instance holds; any byte other than 1 takes the FitUtils
        // branch.
        switch (kind) {
            case 1:
                this.delegate = new BitmapDecoder((byte) 0);
                break;
            default:
                this.delegate = new FitUtils((byte) 29);
                break;
        }
    }

    /**
     * Only this constructor sets kind 2 with a BitmapPool delegate, which the default branch of
     * decode casts to.
     */
    public BitmapDecoder(BitmapPool pool) {
        this.kind = (byte) 2;
        this.delegate = pool;
    }

    @Override
    public final boolean handles(Object data, Options options) {
        // The casts run even though their results go unused, so data of the wrong type throws
        // ClassCastException instead of returning false; any other input is accepted.
        byte kind = this.kind;
        switch (kind) {
            case 0:
                ImageDecoder.Source source = (ImageDecoder.Source) data;
                break;
            case 1:
                ByteBuffer buffer = (ByteBuffer) data;
                break;
            default:
                BitmapWrapper wrapper = (BitmapWrapper) data;
                break;
        }
        return true;
    }

    @Override
    public final Resource decode(Object data, int width, int height, Options options) throws IOException {
        byte kind = this.kind;
        Object delegate = this.delegate;
        Resource result = null;
        switch (kind) {
            case 0:
                result = decodeSource((ImageDecoder.Source) data, width, height, options);
                break;
            case 1:
                ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer) data);
                result = ((BitmapDecoder) delegate).decodeSource(source, width, height, options);
                break;
            default:
                Bitmap bitmap = ((BitmapWrapper) data).getBitmap();
                result = qb0.d((BitmapPool) delegate, bitmap);
                break;
        }
        return result;
    }

    public qb0 decodeSource(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Bitmap decoded = ImageDecoder.decodeBitmap(source, new HeaderListener(width, height, options));
        // Level 2 is Log.VERBOSE; the message pairs the actual size with the requested size, e.g.
        // Decoded [400x300] for [800x600].
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            int decodedWidth = decoded.getWidth();
            int decodedHeight = decoded.getHeight();
            StringBuilder sb = new StringBuilder("Decoded [");
            sb.append(decodedWidth).append("x").append(decodedHeight).append("] for [");
            sb.append(width).append("x").append(height).append("]");
            Log.v("BitmapImageDecoder", sb.toString());
        }
        return new qb0((FitUtils) delegate, decoded);
    }
}
