/*
 * Three-argument composable body selected by kind, with target and flag captured at construction.
 * p1 is a scope, holder or owner, p2 is the Composer, and p3 is the Integer change mask. In kinds
 * 0 to 3, skipToGroupEnd runs when shouldExecute declines. Kind 0 lays out a row with a back-arrow
 * icon and a followers or following title, kind 1 shows a song item, kind 2 draws a fade, and kind
 * 3 shows a text label. Any other kind forwards to ActionRunner without a skip check.
 */
package unnamed;

import app.revera.R;

import com.music.spotui.data.entity.SongsModel;

public final class SwitchedComposeLambda implements TriFunction {
   public final byte kind;
   public final Object target;
   public final boolean flag;

   /**
    * Both constructors store the same fields and differ only in argument order.
    */
   public SwitchedComposeLambda(boolean flag, Object target, byte kind) {
      this.kind = kind;
      this.flag = flag;
      this.target = target;
   }

   public SwitchedComposeLambda(Object target, boolean flag, byte kind) {
      this.kind = kind;
      this.target = target;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      byte kind = this.kind;
      EmptyComposerKey emptyComposerKey = ComposerEmptyKey.instance;
      ModifierDefaults modifier = ModifierDefaults.instance;
      boolean flag = this.flag;
      Unit that = Unit.INSTANCE;
      Object other = this.target;
      switch(kind){
      case 0: {
         Navigator owner = (Navigator) other;
         ComposeScope scope = (ComposeScope) p1;
         Composer composer = (Composer) p2;
         int changed = (Integer) p3;
         scope.getClass();
         // Example: changed 16 gives 16 under mask 0x11, so shouldRun is false. Changed 0 or 17
         // gives true.
         boolean shouldRun = (changed & 0x11) != 16;
         ActiveComposer active = (ActiveComposer) composer;
         if (active.shouldExecute(changed & 1, shouldRun)) {
            VerticalAlignment alignment = DeviceRef.rowAlignment;
            MeasurePolicy measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.rowArrangement, alignment, active, 48);
            int keyHash = Long.hashCode(active.compoundKeyHash);
            CompositionLocalMap localMap = active.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(active, modifier);
            ComposeUiNode.Companion.getClass();
            // The node is created when inserting and reused otherwise. Its measure policy, local
            // map, key hash and modifier are then set, and end(true) closes it after the children.
            active.startReusableNode();
            if (active.inserting) {
               active.createNode(LayoutNodes.factory);
            } else {
               active.useNode();
            }
            NodeUpdater.set(active, DeviceRef.setMeasurePolicy, measurePolicy);
            NodeUpdater.set(active, DeviceRef.setLocalMap, localMap);
            Integer hash = keyHash;
            NodeUpdater.set(active, DeviceRef.setKeyHash, hash);
            NodeUpdater.updateKeyHash(active);
            NodeUpdater.set(active, DeviceRef.setModifier, materialized);
            ImageVector icon = AppIcons.backArrow();
            String description = StringResources.stringResource(active, R.string.accessibility_navigate_back);
            long color = ThemeColors.content;
            // The back callback is remembered across recompositions. It is rebuilt only when the
            // owner instance changes or nothing has been stored yet.
            boolean ownerChanged = active.changedInstance(owner);
            Object onBack = active.rememberedValue();
            if (ownerChanged || onBack == emptyComposerKey) {
               onBack = new NavigatorCallback(owner, (byte) 18);
               active.updateRememberedValue(onBack);
            }
            IconComposables.icon(icon, description, SizeModifiers.size(PaddingModifiers.padding(ClickModifiers.scaleClickable(modifier, 0.96F, null, (Function0) onBack, 6), 16.0F), 26.0F), color, active, 0, 0);
            // flag picks the followers title when true and the following title when false. The
            // icon and the text both use ThemeColors.content.
            TextComposables.text(StringResources.stringResource(active, flag ? R.string.profile_followers_title : R.string.profile_following_title), null,
                  color, null, TextUnits.sp(22), null, FontWeights.titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, null, active,
                  1597440, 0, 262058);
            active.end(true);
         } else {
            active.skipToGroupEnd();
         }
         return that;
      }
      case 1: {
         SongsModel allSongs = (SongsModel) other;
         ComposeScope scope = (ComposeScope) p1;
         Composer composer = (Composer) p2;
         int changed = (Integer) p3;
         scope.getClass();
         boolean shouldRun = (changed & 0x11) != 16;
         ActiveComposer active = (ActiveComposer) composer;
         if (active.shouldExecute(changed & 1, shouldRun)) {
            ComposableLambda content = ComposableLambdas.rememberLambda(195794699, new ToggleContent((byte) 4, flag), active);
            Object onClick = active.rememberedValue();
            // This callback is built only when the slot is empty, because no input is compared
            // before reusing it.
            if (onClick == emptyComposerKey) {
               onClick = new SimpleCallback((byte) 28);
               active.updateRememberedValue(onClick);
            }
            // Shows allSongs as a song item, with true as the second argument and no expansion
            // header.
            MathOps.songItem(allSongs, true, null, content, (Function0) onClick, active, SongsModel.$stable | 0x6c30, 4);
         } else {
            active.skipToGroupEnd();
         }
         return that;
      }
      case 2: {
         FadeController controller = (FadeController) other;
         ModifierHolder holder = (ModifierHolder) p1;
         Composer composer = (Composer) p2;
         int it = (Integer) p3;
         // If bits 1 and 2 of the mask are clear, the holder is compared: a change adds 4 and no
         // change adds 2. Example: it 0 with an unchanged holder becomes 2, and (2 & 0x13) is 2,
         // not 18, so shouldRun is true.
         if ((it & 6) == 0) {
            it |= ((ActiveComposer) composer).changed(holder) ? 4 : 2;
         }

         boolean shouldRun = (it & 0x13) != 18;
         ActiveComposer active = (ActiveComposer) composer;
         if (active.shouldExecute(it & 1, shouldRun)) {
            FadeDrawer drawer = FadeDrawer.instance;
            // The modifier is aligned inside the holder with the box alignment before drawing.
            Modifier aligned = holder.resolve(modifier, DeviceRef.boxAlignment);
            drawer.draw(controller, this.flag, aligned, 0L, 0L, 0.0F, active, 1572864, 56);
         } else {
            active.skipToGroupEnd();
         }
         return that;
      }
      case 3: {
         String variant = (String) other;
         Styled styled = (Styled) p1;
         Composer composer = (Composer) p2;
         int changed = (Integer) p3;
         styled.getClass();
         boolean shouldRun = (changed & 0x11) != 16;
         ActiveComposer active = (ActiveComposer) composer;
         if (active.shouldExecute(changed & 1, shouldRun)) {
            // When flag is true, the accent font family and the selected weight are used.
            // Otherwise there is no family and the title weight is used.
            FontFamily family = flag ? AppFonts.accentFamily() : null;
            TextComposables.text(variant, null, 0L, null, TextUnits.sp(16), null, flag ? FontWeights.selectedWeight : FontWeights.titleWeight, family, 0L, null, 0L, 0, false, 0, 0,
                  null, null, active, 24576, 0, 261934);
         } else {
            active.skipToGroupEnd();
         }
         return that;
      }
      default: {
         ActionState icon = (ActionState) other;
         ActionOwner owner = (ActionOwner) p1;
         Composer composer = (Composer) p2;
         int changed = (Integer) p3;
         // Only bits 1 to 3 of the incoming mask are kept and then combined with fixed bits. For
         // example, 0x16 becomes 0x6000006.
         ActionRunner.instance.run(owner, null, this.flag, icon, null, null, 0.0F, 0.0F, composer, changed & 0xe | 0x6000000);
         return that;
      }
      }
   }
}
