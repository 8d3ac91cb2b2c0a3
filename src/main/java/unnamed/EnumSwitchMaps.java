/*
 * Builds arrays at class load that map each enum constant's ordinal to a fixed case number
 * counting up from 1, one array per enum; any ordinal left out keeps the value 0.
 */
package unnamed;

// Ordinal lookup tables used by switches over enums.
public abstract class EnumSwitchMaps {
   public static final int[] $SwitchMap$unnamed$HomeSection;
   public static final int[] $SwitchMap$unnamed$AudioRoute;

   static {
      // Sized by values().length, so every ordinal of the enum indexes within range.
      int[] homeSectionMap = new int[HomeSection.values().length];
      // Each assignment sits in its own try, so a constant missing at run time leaves only its own
      // slot at 0 instead of aborting class initialization.
      try {
         homeSectionMap[HomeSection.Home.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         homeSectionMap[HomeSection.Header.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         homeSectionMap[HomeSection.List.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$HomeSection = homeSectionMap;
      int[] audioRouteMap = new int[AudioRoute.values().length];
      try {
         audioRouteMap[AudioRoute.SPEAKER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         audioRouteMap[AudioRoute.BLUETOOTH.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         audioRouteMap[AudioRoute.WIRED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$AudioRoute = audioRouteMap;
   }
}
