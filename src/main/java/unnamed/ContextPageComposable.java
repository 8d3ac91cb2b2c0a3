/*
 * Renders parts of a context page in Compose, with the byte variant choosing one of five bodies
 * over the same page model. Variants 0 and 3 draw a locked-collaboration row with a lock icon and
 * the owner's name. Variant 1 and the default draw the footer lines as a column, and variant 2
 * shows the media for the page URI inside a lazy list item. Variants 0 and 1 take their colors
 * from AppColors, while 3 and the default take them from AppTheme.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.LockKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;

import app.revera.R;

import com.music.spotui.data.entity.ContextPageModel;

import java.util.Iterator;

public final class ContextPageComposable implements TriFunction {
    /**
     * Values 0 to 3 select a body. Every other value falls through to the default footer column.
     */
    public final byte variant;
    public final ContextPageModel model;

    /**
     * The model is captured at construction and read again on each invocation, so one instance
     * always renders the model it was built with.
     */
    public ContextPageComposable(ContextPageModel contextPageModel, byte b) {
        this.variant = b;
        this.model = contextPageModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        byte b = this.variant;
        ContextPageModel contextPageModel = this.model;
        ModifierDefaults modifierDefaults = ModifierDefaults.empty;
        NodeFactory nodeFactory = ComposerLocals.nodeFactory;
        switch (b) {
            case 0:
                ComposeScope composeScope = (ComposeScope) obj;
                ComposerHandle composer = (ComposerHandle) obj2;
                int changed = ((Number) obj3).intValue();
                composeScope.getClass();
                // Bits 0 and 4 of the flags decide whether work is needed. Flags of 16 make this
                // false, while 0, 1 or 17 make it true. shouldExecute combines it with bit 0 to
                // decide.
                boolean shouldRun = (changed & 17) != 16;
                ComposerState composerImpl = (ComposerState) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    VerticalAlignment alignment = DeviceRef.rowAlignment;
                    // Modifiers apply from the outside in: an outer padding of 16 and 4, full
                    // width, a clip with 10-radius rounded corners, a 6 percent tint of the
                    // primary text color, and then 12 padding around the content.
                    Modifier rowModifier = ComposeJava.padding(ComposeJava.background(ClipKt.clip(SizeKt.fillMaxWidth(ComposeJava.padding(modifierDefaults, 16.0f, 4.0f), 1.0f), ComposeJava.roundedCorner(10.0f)), ComposeJava.withAlpha(AppColors.textPrimary, 0.06f), RectangleShapeKt.getRectangleShape()), 12.0f);
                    RowPolicy rowPolicy = RememberedValueFactory.rememberValue(FloatUtils.rowArrangement, alignment, composerImpl, 48);
                    // The 64-bit composite key is folded into an int by Long.hashCode, which XORs
                    // its high and low halves.
                    int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
                    ComposeLocals locals = composerImpl.currentLocals();
                    UiModifier materialized = ComposeMeasure.materialize(composerImpl, rowModifier);
                    ComposeUiNode.Companion.getClass();
                    // A new node is created only while the composer is inserting; otherwise the
                    // node already at this position is reused. Either step must come before the
                    // node's properties are updated.
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    // The measure policy, locals, key hash, semantics and modifier are written, in
                    // this order, to the node just started.
                    AppHelpers2.updateRememberedValue(composerImpl, DeviceRef.measurePolicySetter, rowPolicy);
                    AppHelpers2.updateRememberedValue(composerImpl, DeviceRef.localsSetter, locals);
                    AppHelpers2.updateRememberedValue(composerImpl, DeviceRef.keyHashSetter, Integer.valueOf(keyHash));
                    AppHelpers2.updateSemanticsKeys(composerImpl);
                    AppHelpers2.updateRememberedValue(composerImpl, DeviceRef.modifierSetter, materialized);
                    ComposeJava.icon(LockKt.getLock(Icons.Rounded.INSTANCE), null, ComposeJava.size(modifierDefaults, 20.0f), AppColors.textSecondary, 0, composerImpl, 0);
                    // Replace group keys are fixed numbers that let the composer match this group
                    // to the same call site on the next composition.
                    composerImpl.startReplaceGroup(1405137421);
                    String ownerName = contextPageModel.getOwnerName();
                    // A blank owner name is replaced by a localized fallback before it is
                    // formatted into the locked message.
                    if (StringUtils.isBlank(ownerName)) {
                        ownerName = StringResources.stringOf(composerImpl, R.string.playlist_collab_owner);
                    }
                    // Passing false closes the replace group. The later endGroup(true) closes the
                    // node opened by startNode.
                    composerImpl.endGroup(false);
                    ComposeJava.text(StringResources_androidKt.stringResource(R.string.playlist_collab_locked, new Object[]{ownerName}, composerImpl, 0), ComposeJava.padding(modifierDefaults, 10.0f, 0.0f, 0.0f, 0.0f), AppColors.textSecondary, null, TextUnitKt.getSp(13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, 262120, composerImpl, 0, 0);
                    composerImpl.endGroup(true);
                } else {
                    // Nothing changed, so the previous output of this group is kept.
                    composerImpl.skipToGroupEnd();
                }
                // Every branch returns Unit, the result Compose expects from a content lambda.
                return unit;
            case 1:
                ComposeScope composeScope2 = (ComposeScope) obj;
                ComposerHandle composer2 = (ComposerHandle) obj2;
                int changed2 = ((Number) obj3).intValue();
                composeScope2.getClass();
                boolean shouldRun2 = (changed2 & 17) != 16;
                ComposerState composerImpl2 = (ComposerState) composer2;
                if (composerImpl2.shouldExecute(changed2 & 1, shouldRun2)) {
                    // The column content is padded with 16 and 14.
                    UiModifier columnModifier = PaddingModifiers.paddingSymmetric(modifierDefaults, 16.0f, 14.0f);
                    LayoutResult columnPolicy = LayoutFactory.columnPolicy(FloatUtils.columnArrangement, DeviceRef.columnAlignment, composerImpl2, 0);
                    int keyHash2 = Long.hashCode(composerImpl2.compositeKeyHash);
                    ComposeLocals locals2 = composerImpl2.currentLocals();
                    UiModifier materialized2 = ComposeMeasure.materialize(composerImpl2, columnModifier);
                    ComposeUiNode.Companion.getClass();
                    composerImpl2.startNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(nodeFactory);
                    } else {
                        composerImpl2.useNode();
                    }
                    AppHelpers2.updateRememberedValue(composerImpl2, DeviceRef.measurePolicySetter, columnPolicy);
                    AppHelpers2.updateRememberedValue(composerImpl2, DeviceRef.localsSetter, locals2);
                    AppHelpers2.updateRememberedValue(composerImpl2, DeviceRef.keyHashSetter, Integer.valueOf(keyHash2));
                    AppHelpers2.updateSemanticsKeys(composerImpl2);
                    AppHelpers2.updateRememberedValue(composerImpl2, DeviceRef.modifierSetter, materialized2);
                    // This group wraps the loop, so the number of footer lines can change between
                    // compositions while the surrounding groups stay matched.
                    composerImpl2.startReplaceGroup(1492946738);
                    // An empty footer gives an empty column.
                    Iterator it = contextPageModel.getFooter().iterator();
                    int index = 0;
                    // The first footer line is larger and uses the primary color
                    while (it.hasNext()) {
                        Object next = it.next();
                        int nextIndex = index + 1;
                        // The index check fires only if the count passes Integer.MAX_VALUE and
                        // wraps to a negative number.
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        // Index 0 is drawn at 14 sp in the primary color. Each later line is drawn
                        // at 12 sp in the secondary color.
                        ComposeJava.text((String) next, ComposeJava.padding(modifierDefaults, 0.0f, 1.0f), index == 0 ? AppColors.textPrimary : AppColors.textSecondary, null, TextUnitKt.getSp(index == 0 ? 14 : 12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, 262120, composerImpl2, 0, 0);
                        index = nextIndex;
                    }
                    composerImpl2.endGroup(false);
                    // Closes the column node after the replace group.
                    composerImpl2.endGroup(true);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            case 2:
                // Here the first argument is a lazy list item scope rather than a composable
                // scope.
                LazyItemScope record = (LazyItemScope) obj;
                ComposerHandle composer3 = (ComposerHandle) obj2;
                int changed3 = ((Number) obj3).intValue();
                record.getClass();
                boolean shouldRun3 = (changed3 & 17) != 16;
                ComposerState composerImpl3 = (ComposerState) composer3;
                if (composerImpl3.shouldExecute(changed3 & 1, shouldRun3)) {
                    // This body emits no node of its own; the media view for the page URI supplies
                    // all the output.
                    MediaFetchResult.show(contextPageModel.getUri(), composerImpl3, 0);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return unit;
            case 3:
                ComposeScope composeScope3 = (ComposeScope) obj;
                ComposerHandle composer4 = (ComposerHandle) obj2;
                int changed4 = ((Number) obj3).intValue();
                composeScope3.getClass();
                boolean shouldRun4 = (changed4 & 17) != 16;
                ComposerState composerImpl4 = (ComposerState) composer4;
                if (composerImpl4.shouldExecute(changed4 & 1, shouldRun4)) {
                    ProvidableCompositionLocal pageStateHolder = AppTheme.local;
                    // Colors come from AppTheme, so this row follows the active theme, whereas
                    // variant 0 uses fixed AppColors.
                    long surface = AppTheme.surfaceColor();
                    // The padding uses the theme's horizontal padding and 6, followed by a surface
                    // background with 12-radius rounded corners and 12 inner padding.
                    UiModifier rowModifier2 = PaddingModifiers.padding(BackgroundModifier.background(ClipModifier.clip(SizeModifiers.fillMaxWidth(PaddingModifiers.paddingSymmetric(modifierDefaults, AppTheme.horizontalPadding, 6.0f), 1.0f), CornerSizeFactory.rounded(12.0f)), surface, FloatUtils.defaultShape), 12.0f);
                    RowPolicy rowPolicy2 = RememberedValueFactory.rememberValue(FloatUtils.rowArrangement, DeviceRef.rowAlignment, composerImpl4, 48);
                    int keyHash3 = Long.hashCode(composerImpl4.compositeKeyHash);
                    ComposeLocals locals3 = composerImpl4.currentLocals();
                    UiModifier materialized3 = ComposeMeasure.materialize(composerImpl4, rowModifier2);
                    ComposeUiNode.Companion.getClass();
                    composerImpl4.startNode();
                    if (composerImpl4.inserting) {
                        composerImpl4.createNode(nodeFactory);
                    } else {
                        composerImpl4.useNode();
                    }
                    AppHelpers2.updateRememberedValue(composerImpl4, DeviceRef.measurePolicySetter, rowPolicy2);
                    AppHelpers2.updateRememberedValue(composerImpl4, DeviceRef.localsSetter, locals3);
                    AppHelpers2.updateRememberedValue(composerImpl4, DeviceRef.keyHashSetter, Integer.valueOf(keyHash3));
                    AppHelpers2.updateSemanticsKeys(composerImpl4);
                    AppHelpers2.updateRememberedValue(composerImpl4, DeviceRef.modifierSetter, materialized3);
                    // The same color is used for the icon and, through a copied typography style,
                    // for the text.
                    long textColor = AppTheme.primaryTextColor;
                    ComposeJava.icon(LockKt.getLock(Icons.Rounded.INSTANCE), null, ComposeJava.size(modifierDefaults, 20.0f), textColor, 0, composerImpl4, 0);
                    composerImpl4.startReplaceGroup(-1668977860);
                    String ownerName2 = contextPageModel.getOwnerName();
                    if (StringUtils.isBlank(ownerName2)) {
                        ownerName2 = StringResources.stringOf(composerImpl4, R.string.playlist_collab_owner);
                    }
                    composerImpl4.endGroup(false);
                    // The color and size arguments are left at 0, so the style passed at the end
                    // supplies them.
                    ComposeJava.text(StringResources_androidKt.stringResource(R.string.playlist_collab_locked, new Object[]{ownerName2}, composerImpl4, 0), ComposeJava.padding(modifierDefaults, 10.0f, 0.0f, 0.0f, 0.0f), 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, ComposeJava.copyStyle(AppTheme.typography().g, textColor, 0L, null, null, null, 0L, null, 0, 0, 0L, null, null, 0, 16777214), 131068, composerImpl4, 0, 0);
                    composerImpl4.endGroup(true);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return unit;
            default:
                ComposeScope composeScope4 = (ComposeScope) obj;
                ComposerHandle composer5 = (ComposerHandle) obj2;
                int changed5 = ((Number) obj3).intValue();
                composeScope4.getClass();
                boolean shouldRun5 = (changed5 & 17) != 16;
                ComposerState composerImpl5 = (ComposerState) composer5;
                if (composerImpl5.shouldExecute(changed5 & 1, shouldRun5)) {
                    // Horizontal padding comes from AppTheme, and vertical padding is 14.
                    UiModifier columnModifier2 = PaddingModifiers.paddingSymmetric(modifierDefaults, AppTheme.horizontalPadding, 14.0f);
                    LayoutResult columnPolicy2 = LayoutFactory.columnPolicy(FloatUtils.columnArrangement, DeviceRef.columnAlignment, composerImpl5, 0);
                    int keyHash4 = Long.hashCode(composerImpl5.compositeKeyHash);
                    ComposeLocals locals4 = composerImpl5.currentLocals();
                    UiModifier materialized4 = ComposeMeasure.materialize(composerImpl5, columnModifier2);
                    ComposeUiNode.Companion.getClass();
                    composerImpl5.startNode();
                    if (composerImpl5.inserting) {
                        composerImpl5.createNode(nodeFactory);
                    } else {
                        composerImpl5.useNode();
                    }
                    AppHelpers2.updateRememberedValue(composerImpl5, DeviceRef.measurePolicySetter, columnPolicy2);
                    AppHelpers2.updateRememberedValue(composerImpl5, DeviceRef.localsSetter, locals4);
                    AppHelpers2.updateRememberedValue(composerImpl5, DeviceRef.keyHashSetter, Integer.valueOf(keyHash4));
                    AppHelpers2.updateSemanticsKeys(composerImpl5);
                    AppHelpers2.updateRememberedValue(composerImpl5, DeviceRef.modifierSetter, materialized4);
                    composerImpl5.startReplaceGroup(-229118981);
                    Iterator it2 = contextPageModel.getFooter().iterator();
                    int index2 = 0;
                    while (it2.hasNext()) {
                        Object next2 = it2.next();
                        int nextIndex2 = index2 + 1;
                        if (index2 < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        String str = (String) next2;
                        ProvidableCompositionLocal pageStateHolder2 = AppTheme.local;
                        long lineColor = AppTheme.secondaryTextColor;
                        if (index2 == 0) {
                            lineColor = AppTheme.primaryTextColor;
                        }
                        // Each line is padded with 0 and 1, which keeps a small gap between lines.
                        ComposeJava.text(str, ComposeJava.padding(modifierDefaults, 0.0f, 1.0f), 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, ComposeJava.copyStyle(AppTheme.typography().g, lineColor, 0L, null, null, null, 0L, null, 0, 0, 0L, null, null, 0, 16777214), 131068, composerImpl5, 0, 0);
                        index2 = nextIndex2;
                    }
                    composerImpl5.endGroup(false);
                    composerImpl5.endGroup(true);
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return unit;
        }
    }
}
