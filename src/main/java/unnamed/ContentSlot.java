/*
 * Renders its SimpleAction content inside a SlotGroup with a ModifierChain. PrimarySlot is used
 * when variant is 0 and SecondarySlot for any other value.
 */
package unnamed;

public final class ContentSlot implements BinaryFunction {
   // Selects which slot renderer is called.
   public final byte variant;
   public final SlotGroup group;
   public final ModifierChain controller;
   public final SimpleAction content;

   public ContentSlot(SlotGroup group, ModifierChain controller, SimpleAction content, int flags, byte variant) {
      this.variant = variant;
      this.group = group;
      this.controller = controller;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      byte variant = this.variant;
      UnitValue unit = UnitValue.INSTANCE;
      SimpleAction content = this.content;
      ModifierChain controller = this.controller;
      SlotGroup group = this.group;
      ComposerHandle composer = (ComposerHandle) composerArg;
      ((Integer) flagsArg).getClass();
      switch (variant) {
         case 0:
            PrimarySlot.render(group, controller, content, composer, ComposeFlags.update(1));
            return unit;
         default:
            SecondarySlot.render(group, controller, content, composer, ComposeFlags.update(1));
            return unit;
      }
   }
}
