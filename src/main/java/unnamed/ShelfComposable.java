/*
 * Renders the button content of a shelf, chosen by variant. Variant 0 draws one button with
 * ShelfButtonContent.DEFAULT, whose click action is a ShelfAction built from the context and
 * onClick. Any other variant draws two buttons: one with a SharedLambda action and
 * MenuButtonContent.PRIMARY, and one with a ShelfAction (tag 2) and MenuButtonContent.SECONDARY.
 * Each action lives in a composer remembered slot and is rebuilt only when its own inputs change.
 * The whole body is skipped when shouldExecute reports no work.
 */
package unnamed;

import android.content.Context;

public final class ShelfComposable implements BinaryFunction {
   // Selects which button row this instance renders.
   public final byte variant;
   public final Context context;
   public final SimpleAction onClick;

   public ShelfComposable(Context context, SimpleAction onClick, byte variant) {
      this.variant = variant;
      this.context = context;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      byte variant = this.variant;
      UnitValue unit = UnitValue.INSTANCE;
      EmptyKeyValue empty = ComposerEmptyKey.INSTANCE;
      SimpleAction onClick = this.onClick;
      Context context = this.context;
      switch (variant) {
         case 0:
            {
               ComposerHandle composerHandle = (ComposerHandle) composerArg;
               int flags = (Integer) flagsArg;
               // changed is false only when the low two bits equal 2: flags 2 gives false, while
               // flags 0, 1 or 3 give true.
               boolean changed = (flags & 3) != 2;
               int forced = 1 & flags;
               ComposerState composer = (ComposerState) composerHandle;
               if (composer.shouldExecute(forced, changed)) {
                  // The context is compared by identity and onClick through changed; either
                  // change, or the empty marker on first composition, rebuilds the action.
                  boolean inputsChanged = composer.changedInstance(context) | composer.changed(onClick);
                  Object action = composer.rememberedValue();
                  if (inputsChanged || action == empty) {
                     action = new ShelfAction(context, onClick, (byte) 0);
                     composer.updateRememberedValue(action);
                  }
                  SelectionUtils.button((SimpleAction) action, null, false, null, null, null, ShelfButtonContent.DEFAULT, composer, 805306368, 510);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
         default:
            {
               ComposerHandle composerHandle = (ComposerHandle) composerArg;
               int flags = (Integer) flagsArg;
               boolean changed = (flags & 3) != 2;
               int forced = 1 & flags;
               ComposerState composer = (ComposerState) composerHandle;
               if (composer.shouldExecute(forced, changed)) {
                  boolean contextChanged = composer.changedInstance(context);
                  Object firstAction = composer.rememberedValue();
                  // The first action depends only on the context, so a new onClick leaves it in
                  // place.
                  if (contextChanged || firstAction == empty) {
                     firstAction = new SharedLambda((byte) 20, context, false);
                     composer.updateRememberedValue(firstAction);
                  }
                  SelectionUtils.button((SimpleAction) firstAction, null, false, null, null, null, MenuButtonContent.PRIMARY, composer, 805306368, 510);
                  // Remembered slots are read in call order. Keeping the first button's remember
                  // step before the second's keeps each action in its own slot across
                  // recompositions.
                  boolean inputsChanged = composer.changed(onClick) | composer.changedInstance(context);
                  Object secondAction = composer.rememberedValue();
                  if (inputsChanged || secondAction == empty) {
                     secondAction = new ShelfAction(onClick, context, (byte) 2);
                     composer.updateRememberedValue(secondAction);
                  }
                  SelectionUtils.button((SimpleAction) secondAction, null, false, null, null, null, MenuButtonContent.SECONDARY, composer, 805306368, 510);
               } else {
                  // Nothing changed, so both buttons keep their earlier output.
                  composer.skipToGroupEnd();
               }
               return unit;
            }
      }
   }
}
