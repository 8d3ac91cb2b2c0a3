/*
 * Holds the arguments of one SelectionUtils.ValueDialog call and replays that call when invoked
 * with a composer, returning cu9.a. The name, both callbacks, modifier, renderer, title and
 * default mask are passed through unchanged; only the changed flags are adjusted first.
 */
package unnamed;

public final class ArgsInvoker implements v13 {
   public final String $name;
   public final s13 $onValueChange;
   public final r13 $onDismissRequest;
   public final kq5 $modifier;
   public final ContextOptions $renderer;
   public final String $title;
   public final short $$changed;
   private final int changedFlags;
   public final byte $$default;

   public ArgsInvoker(String name, s13 onValueChange, r13 onDismissRequest, kq5 modifier, ContextOptions renderer, String title, int $changed, int $default) {
      this.$name = name;
      this.$onValueChange = onValueChange;
      this.$onDismissRequest = onDismissRequest;
      this.$modifier = modifier;
      this.$renderer = renderer;
      this.$title = title;
      this.$$changed = (short)$changed;
      // The short in $$changed keeps only the low 16 bits of $changed, so invoke reads the full
      // int from this field instead.
      this.changedFlags = $changed;
      this.$$default = (byte)$default;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      i21 composer = (i21) o;
      // Sets the lowest bit of the stored flags and passes the result through uh4.J; that value
      // becomes ValueDialog's changed argument.
      int dirty = uh4.J(this.changedFlags | 1);
      SelectionUtils.ValueDialog(this.$name, this.$onValueChange, this.$onDismissRequest, this.$modifier, this.$renderer, this.$title, composer, dirty, this.$$default);
      return cu9.a;
   }
}
