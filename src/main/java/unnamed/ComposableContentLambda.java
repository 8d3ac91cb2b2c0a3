/*
 * Each constructor fixes kind and stores three objects in first, second and third, though the slot
 * each argument lands in varies by constructor. invoke casts the slots back according to kind.
 * Kinds 0 and the default kind check the changed mask and compose only when the composer agrees.
 * Kinds 2, 3, 5 and 6 forward directly to composable functions with a fixed mask. Kind 1 delegates
 * a scroll step, and kind 4 copies a state value and resets a device list.
 */
package unnamed;

import java.util.List;

// One class backing several composable callbacks; kind picks the body.
public final class ComposableContentLambda implements PairFunction {
   /**
    * Values 0 to 6 have their own cases; any other value, set through the generic constructors,
    * runs the loader body in the default case.
    */
   public final byte kind;
   public final Object second;
   public final Object third;
   public final Object first;

   /**
    * Kind 2: the link goes into third, and the open and close callbacks go into first and second.
    */
   public ComposableContentLambda(ContentLink link, NullaryFunction onOpen, NullaryFunction onClose, int pad) {
      this.kind = 2;
      this.third = link;
      this.first = onOpen;
      this.second = onClose;
   }

   /**
    * Kind 0: the player state goes into third, between the two actions.
    */
   public ComposableContentLambda(NullaryFunction primaryAction, PlayerState playerState, NullaryFunction secondaryAction) {
      this.kind = 0;
      this.first = primaryAction;
      this.third = playerState;
      this.second = secondaryAction;
   }

   /**
    * Generic form: the caller chooses kind, and the slots must hold the types that the chosen case
    * casts to.
    */
   public ComposableContentLambda(Object first, Object second, Object third, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public ComposableContentLambda(Object first, Object second, LambdaBase third, int pad, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   /**
    * Kind 6: the device goes into second and the dismiss callback into first.
    */
   public ComposableContentLambda(DeviceEntry device, ValueAction onSelect, NullaryFunction onDismiss, int pad) {
      this.kind = 6;
      this.second = device;
      this.third = onSelect;
      this.first = onDismiss;
   }

   @Override
   public final Object invoke(Object arg, Object changed) {
      byte kind = this.kind;
      EmptyComposerKey empty = ComposerEmptyKey.EMPTY;
      UnitResult unit = UnitResult.INSTANCE;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      switch(kind) {
      case 0: {
         NullaryFunction primaryAction = (NullaryFunction)first;
         PlayerState playerState = (PlayerState)third;
         NullaryFunction secondaryAction = (NullaryFunction)second;
         UiComposer composer = (UiComposer)arg;
         int flags = (Integer)changed;
         // Mask 3 tests bits 0 and 1, and only a value with bit 1 set and bit 0 clear (2) gives
         // false; 0, 1 and 3 give true.
         boolean needsCompose = (flags & 3) != 2;
         int forceFlag = flags & 1;
         UiComposerImpl composerImpl = (UiComposerImpl)composer;
         if (composerImpl.shouldExecute(forceFlag, needsCompose)) {
            // Without a primary action nothing is shown, but an empty group with its own key keeps
            // the group structure consistent.
            if (primaryAction != null) {
               composerImpl.startGroup(191576133);
               // A missing secondary action is replaced with a MutableHolder created on the first
               // pass and read back from the remembered slot on later passes.
               if (secondaryAction == null) {
                  composerImpl.startGroup(1644035429);
                  Object remembered = composerImpl.rememberedValue();
                  if (remembered == empty) {
                     remembered = new MutableHolder((byte)15);
                     composerImpl.updateRememberedValue(remembered);
                  }

                  secondaryAction = (NullaryFunction)remembered;
               } else {
                  composerImpl.startGroup(191580237);
               }

               composerImpl.endGroup(false);
               PlayerComposables.QualityBadge(playerState, primaryAction, secondaryAction, null, composerImpl, 0, 8);
               composerImpl.endGroup(false);
            } else {
               composerImpl.startGroup(1644056199);
               composerImpl.endGroup(false);
            }
         } else {
            composerImpl.skipToGroupEnd();
         }

         return unit;
      }
      case 1:
         // Both composer-position arguments are reinterpreted here as Float values for the scroll
         // delta call.
         return SemanticsScrollByCoroutine.scrollByDelta((ScrollReceiver)first, (ScrollAnimationSpec)second, (ScrollOrientation)third, (Float)arg, (Float)changed);
      case 2: {
         ContentLink link = (ContentLink)third;
         NullaryFunction onOpen = (NullaryFunction)first;
         NullaryFunction onClose = (NullaryFunction)second;
         UiComposer composer = (UiComposer)arg;
         ((Integer)changed).getClass();
         ContentLinkViews.renderContent(link, onOpen, onClose, composer, AppHelpers.spreadBits(1));
         return unit;
      }
      case 3: {
         NavigationState navigationState = (NavigationState)first;
         ValueAction onNavigate = (ValueAction)second;
         ComposableBlock content = (ComposableBlock)third;
         UiComposer composer = (UiComposer)arg;
         ((Integer)changed).getClass();
         HomeScreenKt.NavigationScaffold(navigationState, onNavigate, content, composer, AppHelpers.spreadBits(433));
         return unit;
      }
      case 4: {
         DeviceRegistry2 devices = (DeviceRegistry2)first;
         ExplicitState source = (MutableState2)second;
         MutableState2 target = (MutableState2)third;
         String primary = (String)arg;
         String secondary = (String)changed;
         // Both strings must be non-null; getClass throws before any state is touched.
         primary.getClass();
         secondary.getClass();
         // The target state takes the source's current value first; then the device list is
         // emptied and left holding exactly one entry built from the two strings.
         target.setValue((NavigationState)source.getValue());
         devices.clear();
         devices.add(new DeviceEntry(primary, secondary));
         return unit;
      }
      case 5: {
         List sections = (List)first;
         ViewModifier modifier = (ViewModifier)second;
         ValueAction onSelect = (ValueAction)third;
         UiComposer composer = (UiComposer)arg;
         ((Integer)changed).getClass();
         HomeScreenKt.HomeSectionList(sections, modifier, onSelect, composer, AppHelpers.spreadBits(1));
         return unit;
      }
      case 6: {
         DeviceEntry device = (DeviceEntry)second;
         ValueAction onSelect = (ValueAction)third;
         NullaryFunction onDismiss = (NullaryFunction)first;
         UiComposer composer = (UiComposer)arg;
         ((Integer)changed).getClass();
         RangeUtils.renderDeviceItem(device, onSelect, onDismiss, composer, AppHelpers.spreadBits(433));
         return unit;
      }
      default: {
         LoaderHolder holder = (LoaderHolder)first;
         LoaderStep step = (LoaderStep)second;
         ComposableBlock content = (ComposableBlock)third;
         UiComposer composer = (UiComposer)arg;
         int flags = (Integer)changed;
         boolean needsCompose = (flags & 3) != 2;
         int forceFlag = flags & 1;
         UiComposerImpl composerImpl = (UiComposerImpl)composer;
         if (composerImpl.shouldExecute(forceFlag, needsCompose)) {
            // Both coroutines are remembered and recreated only when the holder instance changes,
            // and both are launched in the holder's own scope before the step runs.
            ScopeRef scope = holder.scope;
            boolean holderChanged = composerImpl.changedInstance(holder);
            Object delayedLoad = composerImpl.rememberedValue();
            if (holderChanged || delayedLoad == empty) {
               delayedLoad = new DelayedLoadCoroutine(holder, null);
               composerImpl.updateRememberedValue(delayedLoad);
            }

            CoroutineUtils.launchIn(composerImpl, (PairFunction)delayedLoad, scope);
            boolean holderChangedAgain = composerImpl.changedInstance(holder);
            Object collector = composerImpl.rememberedValue();
            if (holderChangedAgain || collector == empty) {
               collector = new LoaderCollector(holder, null);
               composerImpl.updateRememberedValue(collector);
            }

            CoroutineUtils.launchIn(composerImpl, (PairFunction)collector, scope);
            step.execute(scope, content, composerImpl, 0);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return unit;
      }
      }
   }
}
