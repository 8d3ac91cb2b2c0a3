/*
 * Zero-argument callback that runs one of two navigation actions, chosen by kind, and returns Unit
 * from every branch. Kinds 0 to 2 pass the navigator, name and state holder to
 * PlayerActions.openPage. Kind 3 and any other value read a LinkState from the holder and pass its
 * primary and secondary values, with the name, to LinkActions.openLink.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionThunk implements Function0 {
   public final byte kind;
   public final Navigator navigator;
   public final String name;
   public final PageStateHolder state;

   public ActionThunk(Navigator navigator, String name, PageStateHolder state, byte kind) {
      this.kind = kind;
      this.navigator = navigator;
      this.name = name;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      Unit that = Unit.INSTANCE;
      final PageStateHolder thisRef = this.state;
      final String name = this.name;
      final Navigator receiver = this.navigator;
      switch(kind){
      case 0:
         PlayerActions.openPage(receiver, name, thisRef);
         return that;
      case 1:
         PlayerActions.openPage(receiver, name, thisRef);
         return that;
      case 2:
         PlayerActions.openPage(receiver, name, thisRef);
         return that;
      case 3:
         // The holder's value is read when the callback runs, not when it is built, so the current
         // LinkState is used. A value that is not a LinkState fails the cast.
         LinkActions.openLink(receiver, ((LinkState)thisRef.getValue()).primary, ((LinkState)thisRef.getValue()).secondary, name);
         return that;
      default:
         LinkActions.openLink(receiver, ((LinkState)thisRef.getValue()).primary, ((LinkState)thisRef.getValue()).secondary, name);
         return that;
      }
   }
}
