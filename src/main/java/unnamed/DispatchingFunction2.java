/*
 * Two-argument function object that calls one of six content functions, chosen by kind, with its
 * stored flag, flags, callback and subject. The first argument must be an i21 and the second an
 * Integer, and every call returns cu9.a. Four constructors fix kind at 1 to 4 and map their
 * parameters onto the shared fields. The constructor with a byte kind parameter is the only way to
 * reach kind 0 or the default case.
 */
package unnamed;

public final class DispatchingFunction2 implements v13 {
   public final byte kind;

   public final boolean flag;

   public final int flags;

   public final Object callback;

   public final Object subject;

   public DispatchingFunction2(kq5 modifier, v13 content, int flags, int flag) {
      this.kind = 4;
      this.subject = modifier;
      this.callback = content;
      this.flags = flags;
      // Any nonzero int becomes true.
      this.flag = flag != 0;
   }

   public DispatchingFunction2(RowState state, boolean flag, r13 onClick, int flags) {
      this.kind = 3;
      this.subject = state;
      this.flag = flag;
      this.callback = onClick;
      this.flags = flags;
   }

   public DispatchingFunction2(boolean flag, int flags, r13 first, r13 second, int mask) {
      this.kind = 1;
      this.flag = flag;
      this.flags = flags;
      // first goes to callback and second to subject, and case 1 passes them to QueueControls in
      // that order.
      this.callback = first;
      this.subject = second;
   }

   public DispatchingFunction2(boolean flag, Object callback, Object subject, int flags, byte kind) {
      this.kind = kind;
      this.flag = flag;
      this.callback = callback;
      this.subject = subject;
      this.flags = flags;
   }

   public DispatchingFunction2(int flags, int mask, r13 callback, String subject, boolean flag) {
      this.kind = 2;
      this.flags = flags;
      this.subject = subject;
      this.flag = flag;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      byte b = this.kind;
      int flags = this.flags;
      // flag as 0 or 1, because case 4 passes an int while the other cases turn it back into a
      // boolean.
      int flagValue = this.flag ? 1 : 0;
      cu9 unit = cu9.a;
      Object subject = this.subject;
      Object callback = this.callback;
      switch(b) {
         case 0:
            r13 function0 = (r13)callback;
            kq5 modifier = (kq5)subject;
            i21 composer = (i21)p1;
            ((Integer)p2).intValue();
            // Cases 0, 3, 4 and the default pass uh4.J(flags | 1), which forces bit 0 on: flags 6
            // gives uh4.J(7).
            MagicChars.Content(uh4.J(flags | 1), composer, function0, modifier, flagValue != 0);
            return unit;
         case 1:
            r13 function01 = (r13)callback;
            r13 function02 = (r13)subject;
            i21 composer1 = (i21)p1;
            ((Integer)p2).intValue();
            // Passes this.flags directly as an argument and a fixed 3073 instead of flags | 1.
            ImmersiveQueueKt.QueueControls(this.flag, this.flags, function01, function02, composer1, uh4.J(3073));
            return unit;
         case 2:
            String s = (String)subject;
            r13 function03 = (r13)callback;
            i21 composer2 = (i21)p1;
            ((Integer)p2).intValue();
            // 1 | 6 is 7, a fixed value whatever flags holds.
            RangeUtils.Content(this.flags, uh4.J(1 | 6), composer2, function03, s, this.flag);
            return unit;
         case 3:
            RowState rowState = (RowState)subject;
            r13 function04 = (r13)callback;
            i21 composer3 = (i21)p1;
            ((Integer)p2).intValue();
            ComposeStateUtils.Content(rowState, flagValue != 0, function04, composer3, uh4.J(flags | 1));
            return unit;
         case 4:
            kq5 modifier1 = (kq5)subject;
            v13 content = (v13)callback;
            i21 composer4 = (i21)p1;
            ((Integer)p2).intValue();
            BackgroundModifier.Content(modifier1, content, composer4, uh4.J(flags | 1), flagValue);
            return unit;
         default:
            // Here callback holds the ToolState and subject the ToolStyle, so the byte-kind
            // constructor must receive them in that order.
            ToolState toolState = (ToolState)callback;
            ToolStyle toolStyle = (ToolStyle)subject;
            i21 composer5 = (i21)p1;
            ((Integer)p2).intValue();
            BandwidthToolKt.Content(flagValue != 0, toolState, toolStyle, composer5, uh4.J(flags | 1));
            return unit;
      }
   }
}
