package unnamed;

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
    // Fails at construction if upstream is null.
    upstream.getClass();
    this.upstream = upstream;

    // The uri field starts as Uri.EMPTY so it is non-null before the first open.
    uri = Uri.EMPTY;
    Map responseHeaders = Collections.EMPTY_MAP;
  }

  @Override
  public void v(vi1 transferListener) {
    transferListener.getClass();
    this.upstream.v(transferListener);
  }

  @Override
  public long f(DataSpec dataSpec) throws FileNotFoundException, InterruptedIOException,
      UnsupportedEncodingException, aj0, p56, sg1, tk6 {
    // The requested uri is stored first, so it stays set even if opening fails.
    this.uri = dataSpec.a;
    Map responseHeaders = Collections.EMPTY_MAP;
    try {
      return this.upstream.f(dataSpec);
    } finally {
      // Runs on success and on failure. It keeps the upstream's reported uri when there is one,
      // and otherwise the requested uri.
      Uri uri = this.upstream.getUri();
      if (uri != null) {
        this.uri = uri;
      }
      this.upstream.p();
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws FileNotFoundException,
      InterruptedIOException, UnsupportedEncodingException, aj0, p56, sg1, tk6 {
    int bytesRead = upstream.read(buffer, offset, readLength);
    // -1 marks the end of input and is not added to the count.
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
  public Map p() {
    return this.upstream.p();
  }

  @Override
  public void close() {
    this.upstream.close();
  }
}
