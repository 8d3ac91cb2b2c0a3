/*
 * Runs one of three fixed call shapes chosen by kind, with target and argument as receivers and
 * code as an extra argument. Kind 0 goes through sp1's c field, kind 1 unpacks two ints from a
 * by1, and every other kind unpacks a Pair.
 */
package unnamed;

import android.util.Pair;

public final class ActionRunnable implements Runnable {

   public final Object target;
   public final Object argument;
   public final byte code;
   public final byte kind;

   public ActionRunnable(Object target, Object argument, int code, byte kindFlag) {
      kind = kindFlag;
      this.target = target;
      this.argument = argument;
      // code is narrowed to a byte, so only its low 8 bits survive: 300 becomes 44.
      this.code = (byte) code;
   }

   public ActionRunnable(sp1 owner, int code, Object argument) {
      // Always kind 0, so run takes the sp1 path.
      kind = 0;
      target = owner;
      this.code = (byte) code;
      this.argument = argument;
   }


   @Override
   public final void run() {
      switch (kind) {
         case 0:
            byte winCode = code;
            ((j47) ((sp1) target).c).o(winCode, argument);
            break;
         case 1: {
            by1 aux = (by1) target;
            int p1 = aux.a;
            int p2 = aux.b;
            cy1 dispatcher = (cy1) argument;
            dispatcher.h(p1, p2, code);
            break;
         }
         default: {
            bl5 viewHolder = (bl5) target;
            Pair entry = (Pair) argument;
            Object tag = entry.first;
            pk5 trackView = (pk5) entry.second;

            viewHolder.n.h.h((Integer) tag, trackView, code);
            break;
         }
      }
   }
}
