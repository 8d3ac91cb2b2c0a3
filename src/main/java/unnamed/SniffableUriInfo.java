/*
 * Error info carrying the URI involved and an immutable copy of the sniff failures; the deprecated
 * constructor supplies an empty list.
 */
package unnamed;

import androidx.media3.extractor.SniffFailure;
import com.google.common.collect.ImmutableList;

import android.net.Uri;

import java.util.List;

public class SniffableUriInfo extends UriInfo {

   public final Uri uri;
   public final ImmutableList sniffFailures;

   @Deprecated
   public SniffableUriInfo(String message, Uri uri) {
      this(message, uri, ImmutableList.of());
   }

   public SniffableUriInfo(String message, Uri uri, List<? extends SniffFailure> failures) {
      super(message, null, false, 1);
      this.uri = uri;
      // copyOf snapshots the list, so later changes to the caller's list are not seen; Guava
      // rejects null elements here.
      this.sniffFailures = ImmutableList.copyOf(failures);
   }
}
