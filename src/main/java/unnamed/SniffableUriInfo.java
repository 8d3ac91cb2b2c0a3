package unnamed;

import android.net.Uri;

import java.util.List;

public class SniffableUriInfo extends UriInfo {

   public final Uri uri;
   public final com.google.common.collect.g sniffFailures;

   @Deprecated
   public SniffableUriInfo(String message, Uri uri) {
      // The deprecated form records an empty list of sniff failures.
      this(message, uri, com.google.common.collect.g.of());
   }

   public SniffableUriInfo(String message, Uri uri, List<? extends SniffFailure> failures) {
      // Only the message and the fixed arguments are passed up; the cause is null.
      super(message, null, false, 1);
      this.uri = uri;
      this.sniffFailures = com.google.common.collect.g.copyOf(failures);
   }
}
