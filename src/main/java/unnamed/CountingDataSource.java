/*
 * Wraps another media DataSource and passes every call through to it, while adding up the bytes
 * returned by read. open records the requested URI first and then, in a finally block, replaces it
 * with the upstream's URI when there is one.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import java.io.IOException;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final 

class CountingDataSource implements DataSource {

  public final DataSource upstream;
  public long bytesTransferred;
  public Uri uri;

  /**
   * Verilen kaynağı sarar ve okunan baytları sayar.
   *
   * @param upstream Sarılan {@link DataSource}.
   */
  public CountingDataSource(DataSource upstream) {
    // getClass throws at once on a null upstream, so a missing source fails here rather than on
    // the first read.
    upstream.getClass();
    this.upstream = upstream;

    uri = Uri.EMPTY;
    Map responseHeaders = Collections.EMPTY_MAP;
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    transferListener.getClass();
    this.upstream.addTransferListener(transferListener);
  }

  @Override
  public long open(DataSpec dataSpec) throws FileNotFoundException, InterruptedIOException,
      UnsupportedEncodingException, IOException {
    // The requested URI is stored before opening, so it stays set even if upstream.open throws and
    // reports no URI.
    this.uri = dataSpec.uri;
    Map responseHeaders = Collections.EMPTY_MAP;
    try {
      return this.upstream.open(dataSpec);
    } finally {
      Uri uri = this.upstream.getUri();
      if (uri != null) {
        this.uri = uri;
      }
      this.upstream.getResponseHeaders();
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws FileNotFoundException,
      InterruptedIOException, UnsupportedEncodingException, IOException {
    int bytesRead = upstream.read(buffer, offset, readLength);
    // -1 marks end of input and must not be added. bytesTransferred is never reset in open, so it
    // keeps growing across repeated opens.
    if (bytesRead != -1) {
      bytesTransferred += bytesRead;
    }
    return bytesRead;
  }

  @Override
  public Uri getUri() {
    return this.upstream.getUri();
  }

  @Override
  public Map getResponseHeaders() {
    return this.upstream.getResponseHeaders();
  }

  @Override
  public void close() throws IOException {
    this.upstream.close();
  }
}
