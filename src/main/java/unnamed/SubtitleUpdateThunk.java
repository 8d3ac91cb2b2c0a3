/*
 * Callback that navigates to a playlist destination built from PlaylistParams. Both kinds do the
 * same thing and return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SubtitleUpdateThunk implements Function0 {
   public final byte kind;
   public final Navigator navigator;
   public final PlaylistParams params;

   public SubtitleUpdateThunk(Navigator navigator, PlaylistParams params, byte kind) {
      this.kind = kind;
      this.navigator = navigator;
      this.params = params;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      Unit that = Unit.INSTANCE;
      PlaylistParams params = this.params;
      Navigator navigator = this.navigator;
      switch(kind){
      case 0: {
         String uri = params.getUri();
         // Takes the part of the uri after its first colon, or the whole uri if it has none, and
         // passes it with the playlist name to SpotifyUiUtils.playlistUri. For example, "a:b:c"
         // gives "b:c" and "abc" stays "abc".
         Navigator.navigate(navigator, SpotifyUiUtils.playlistUri(StringsKt.substringAfter(uri, ':', uri), params.getName()));
         return that;
      }
      default: {
         String uri = params.getUri();
         Navigator.navigate(navigator, SpotifyUiUtils.playlistUri(StringsKt.substringAfter(uri, ':', uri), params.getName()));
         return that;
      }
      }
   }
}
