/*
 * Holds one ArtistRepository and rejects null; the static block reads ArtistRepository.Companion,
 * which initializes that class first.
 */
package unnamed;

public final class ConfigHolder {
   public final ArtistRepository config;

   static {
      ArtistRepository.Companion companion = ArtistRepository.Companion;
   }

   public ConfigHolder(ArtistRepository config) {
      config.getClass();
      this.config = config;
   }
}
