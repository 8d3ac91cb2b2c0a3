/*
 * Renders the error-with-retry button as a composable lambda body, passing its stored settings on
 * to ErrorRetryButton.show. When composition may not skip, invoke builds a modifier chain: the
 * caller's modifier, then, only if retryContent is non-null, a flagged wrapper around a remembered
 * RetryState plus padding derived from Metrics.density, and, only when enabled, a flag wrapper
 * around an OperationInvoker holding the default error message. It then fixes the size at 280 by
 * 56 and picks the enabled or disabled color from colors. Finally it wraps the nested slots in a
 * remembered composable lambda before the call.
 */
package unnamed;

import app.revera.R;

public final class ErrorRetryContent implements Function2 {
    public final Modifier modifier;
    public final Function2 retryContent;
    public final boolean enabled;
    public final ButtonColors colors;
    public final String label;
    public final ValueAction onClick;
    public final boolean selected;
    public final TextStyle textStyle;
    public final ContentPadding contentPadding;
    public final Shape shape;
    public final boolean fillWidth;
    public final int maxLines;
    public final byte sizeVariant;
    public final Border border;
    public final LifecycleMarker leadingContent;
    public final Function2 trailingContent;
    public final Function2 footerContent;
    public final Function2 headerContent;
    public final ProgressState animationSpec;

    public ErrorRetryContent(Modifier modifier2, Function2 function2, boolean z, ButtonColors buttonColors, String str, ValueAction valueAction, boolean z2, TextStyle textStyle2, ContentPadding contentPadding2, Shape shape2, boolean z3, int i, int i2, Border border2, LifecycleMarker lifecycleMarker, Function2 function22, Function2 function23, Function2 function24, ProgressState progressState) {
        this.modifier = modifier2;
        this.retryContent = function2;
        this.enabled = z;
        this.colors = buttonColors;
        this.label = str;
        this.onClick = valueAction;
        this.selected = z2;
        this.textStyle = textStyle2;
        this.contentPadding = contentPadding2;
        this.shape = shape2;
        this.fillWidth = z3;
        this.maxLines = i;
        this.sizeVariant = (byte) i2;
        this.border = border2;
        this.leadingContent = lifecycleMarker;
        this.trailingContent = function22;
        this.footerContent = function23;
        this.headerContent = function24;
        this.animationSpec = progressState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The low two bits of the change flags equal 2 when the caller reports nothing changed.
        // shouldExecute weighs that together with the lowest bit, and a false result goes to
        // skipToGroupEnd.
        boolean active = (intValue & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(intValue & 1, active)) {
            Modifier modifier2 = ModifierDefaults.empty;
            Function2 function2 = this.retryContent;
            if (function2 != null) {
                // Each branch opens its own keyed replaceable group, the other one empty, so the
                // slot table records which branch ran.
                composerImpl.startReplaceableGroup(-2119688641);
                // The RetryState is created only when the slot still holds Empty, then stored, so
                // later recompositions reuse the same instance.
                Object rememberedValue = composerImpl.rememberedValue();
                if (rememberedValue == ComposerCompanion.Empty) {
                    rememberedValue = new RetryState((byte) 6);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                modifier2 = PaddingModifiers.paddingValues(FlowWrapper.wrapWithFlag(modifier2, true, (ValueAction) rememberedValue), 0.0f, Metrics.density(composerImpl), 0.0f, 0.0f, 13);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceableGroup(-2119398202);
                composerImpl.end(false);
            }
            // The caller's modifier comes first and the retry wrapper is chained after it.
            Modifier then = this.modifier.then(modifier2);
            String stringResource = StringResources.stringResource(composerImpl, R.string.default_error_message);
            boolean z = this.enabled;
            if (z) {
                // The message string is read before this check but is attached only for enabled
                // content.
                then = FlowWrapper.wrapWithFlag(then, false, new OperationInvoker(stringResource, (byte) 9));
            }
            Modifier sized = SizeModifiers.size(then, 280.0f, 56.0f);
            ButtonColors buttonColors = this.colors;
            // enabledColor is the default and is replaced by disabledColor when enabled is false.
            long j = buttonColors.enabledColor;
            if (!z) {
                j = buttonColors.disabledColor;
            }
            SolidColorPainter solidColorPainter = new SolidColorPainter(j);
            // The key keeps one lambda instance across recompositions, and it also receives the
            // enabled flag and the retryContent slot.
            ComposableLambda composableLambda = ComposableLambdas.rememberComposableLambda(-1189274459, new RetryContentLambda(this.label, this.selected, this.fillWidth, this.border, this.leadingContent, z, function2, this.trailingContent, this.footerContent, this.headerContent, buttonColors, this.animationSpec), composerImpl);
            ErrorRetryButton.show(this.label, this.onClick, sized, this.selected, this.textStyle, this.contentPadding, this.shape, this.fillWidth, this.maxLines, this.sizeVariant, this.border, null, this.leadingContent, solidColorPainter, composableLambda, composerImpl, 0, 196608, 4096);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
