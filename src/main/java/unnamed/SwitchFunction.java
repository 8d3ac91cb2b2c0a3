/*
 * Packs many small two-argument functions into one class, chosen by the kind byte. Kinds 3 to 22
 * call composable screens with the Composer as the first argument, 23 to 26 pass a SpotifyArgs and
 * a ValueAction to SpotifyMethods, and the remaining kinds null-coalesce, compare, read a value or
 * return an id.
 */
package unnamed;

import app.galnezo.extensions.ProtectedSurface;
import app.galnezo.extensions.SpotifyArgs;
import app.galnezo.extensions.SpotifyMethods;
import app.galnezo.extensions.SurfaceGuard;

public final class SwitchFunction implements Function2 {
   public final byte kind;

   /**
    * The int argument is ignored, and only kind is kept.
    */
   public SwitchFunction(int i, byte kind) {
      this.kind = kind;
   }

   public SwitchFunction(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      byte kind = this.kind;
      Unit unit = Unit.a;
      switch(kind) {
      case 0:
         // Kind 0 expects both arguments to be null. Anything else is reported, but null is
         // returned either way.
         if (!(first == null) || !(second == null)) {
            LayoutOwner.reportUnexpectedArguments();
         }

         return null;
      case 1:
         // Returns first unless it is null. For example, (null, "b") gives "b", and ("a", null)
         // gives "a".
         return first == null ? second : first;
      case 2:
         n28 left = (n28)first;
         n28 right = (n28)second;
         float rightValue = 0.0F;
         i28 config = left.d;
         u28 key = r28.u;
         Object value = config.c.g(key);
         // A missing value under key r28.u counts as 0.0, on both the left and the right side.
         float leftValue = ((Number)(value == null ? 0.0F : value)).floatValue();
         value = right.d.c.g(key);
         if (value != null) {
            rightValue = ((Number)value).floatValue();
         }

         // Works as a comparator result. For example, a left value of 2.5 and a missing right
         // value give compare(2.5, 0.0), which is 1.
         return Float.compare(leftValue, rightValue);
      case 3:
         ((Integer)second).intValue();
         // The Integer cast on second throws ClassCastException for any other type, even though
         // its value is unused. Kinds 10 and 11 both call Panel, and kinds 20 and 21 both call
         // LookupContent.
         AppScreens.Root((Composer)first, uh4.J(1));
         return unit;
      case 4:
         ((Integer)second).intValue();
         AppScreens.Header((Composer)first, uh4.J(1));
         return unit;
      case 5:
         ((Integer)second).intValue();
         AppScreens.Body((Composer)first, uh4.J(1));
         return unit;
      case 6:
         ((Integer)second).intValue();
         AppScreens.Footer((Composer)first, uh4.J(1));
         return unit;
      case 7:
         ((Integer)second).intValue();
         AppScreens.Banner((Composer)first, uh4.J(1));
         return unit;
      case 8:
         ((Integer)second).intValue();
         AppScreens.Menu((Composer)first, uh4.J(1));
         return unit;
      case 9:
         ((Integer)second).intValue();
         AppScreens.Card((Composer)first, uh4.J(1));
         return unit;
      case 10:
         ((Integer)second).intValue();
         AppScreens.Panel((Composer)first, uh4.J(1));
         return unit;
      case 11:
         ((Integer)second).intValue();
         AppScreens.Panel((Composer)first, uh4.J(1));
         return unit;
      case 12:
         ((Integer)second).intValue();
         AppScreens.Badge((Composer)first, uh4.J(1));
         return unit;
      case 13:
         ((Integer)second).intValue();
         AppScreens.Grid((Composer)first, uh4.J(1));
         return unit;
      case 14:
         ((Integer)second).intValue();
         AppScreens.Placeholder((Composer)first, uh4.J(1));
         return unit;
      case 15:
         ((Integer)second).intValue();
         AppScreens.Indicator((Composer)first, uh4.J(1));
         return unit;
      case 16:
         ((Integer)second).intValue();
         AppScreens.Notice((Composer)first, uh4.J(1));
         return unit;
      case 17:
         // The scope is cast but not used, and only the state's current value is returned.
         AnimationScope scope = (AnimationScope)first;
         second = ((AnimState)second).current();
         return second;
      case 18:
         ((Integer)second).intValue();
         EmptyStates.EmptyState((Composer)first, uh4.J(1));
         return unit;
      case 19:
         ((Integer)second).intValue();
         ClickableModifier.ClickableItem((Composer)first, uh4.J(1));
         return unit;
      case 20:
         ((Integer)second).intValue();
         ArtistLookup.LookupContent((Composer)first, uh4.J(1));
         return unit;
      case 21:
         ((Integer)second).intValue();
         ArtistLookup.LookupContent((Composer)first, uh4.J(1));
         return unit;
      case 22:
         ((Integer)second).intValue();
         SetupScreens.SetupBackdrop((Composer)first, uh4.J(1));
         return unit;
      case 23:
         return SpotifyMethods.runMethod((SpotifyArgs)first, (ValueAction)second);
      case 24:
         return SpotifyMethods.runAction((SpotifyArgs)first, (ValueAction)second);
      case 25:
         return SpotifyMethods.runQuery((SpotifyArgs)first, (ValueAction)second);
      case 26:
         return SpotifyMethods.runCommand((SpotifyArgs)first, (ValueAction)second);
      case 27:
         ((Integer)first).intValue();
         Track track = (Track)second;
         return track.getId();
      case 28:
         ((Integer)first).intValue();
         Artist artist = (Artist)second;
         return artist.getId();
      default:
         // Any kind not listed, including values above 28 or negative ones, ends here.
         return SurfaceGuard.decrementCount((ProtectedSurface)first, (Integer)second);
      }
   }
}
