/*
 * Defers resolution of one SearchHit until invoked. Kind 0 resolves it through
 * SearchProviders.Primary.Lookup, any other kind through SearchProviders.Secondary.Fallback, and
 * the result is returned unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ProviderSwitch implements Function0 {
   public final byte kind;
   public final SearchHit source;

   public ProviderSwitch(SearchHit source, byte kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      SearchHit source = this.source;
      switch (kind) {
         case 0:
            return SearchProviders.Primary.Lookup.resolve(source);
         default:
            return SearchProviders.Secondary.Fallback.resolve(source);
      }
   }
}
