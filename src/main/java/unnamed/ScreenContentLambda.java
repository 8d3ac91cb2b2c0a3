/*
 * Composable content lambda that captures the flags, style, click and dismiss callbacks, item and
 * theme for a status banner. On each invoke it forwards them with the composer to
 * PlayerComposables.StatusBanner and returns Unit. It passes two ints derived through
 * AppHelpers.spreadBits, one from flags and one from flagsMask.
 */
package unnamed;

public final class ScreenContentLambda implements Function2 {
    public final boolean showTitle, showSubtitle, showBadge, showDivider, enabled;
    public final CaseTask item;
    public final Function0 onClick;
    public final Function0 onDismiss, onLongClick;
    public final int style;
    public final int flags, flagsMask;
    public final ResultSupplier theme;

    /**
     * The parameter order differs from the field order: onLongClick comes before item, and theme
     * and onDismiss follow it, matching the order StatusBanner takes them in.
     */
    public ScreenContentLambda(boolean showTitle, boolean showSubtitle, boolean showBadge, boolean showDivider, int style, boolean enabled, Function0 onClick, Function0 onLongClick, CaseTask item, ResultSupplier theme, Function0 onDismiss, int flags, int flagsMask) {
        this.showTitle = showTitle;
        this.showSubtitle = showSubtitle;
        this.showBadge = showBadge;
        this.showDivider = showDivider;
        this.style = style;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.item = item;
        this.theme = theme;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.flagsMask = flagsMask;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        Composer composer2 = (Composer) composer;
        ((Integer) flag).intValue();
        boolean showTitle = this.showTitle, showSubtitle = this.showSubtitle, showBadge = this.showBadge, showDivider = this.showDivider;
        CaseTask item = this.item;
        ResultSupplier theme = this.theme;
        Function0 onDismiss = this.onDismiss, onLongClick = this.onLongClick;
        boolean enabled = this.enabled;
        // Only flags has its low bit forced on before spreading; flagsMask is spread as given.
        PlayerComposables.StatusBanner(showTitle, showSubtitle, showBadge, showDivider, this.style, enabled, this.onClick, onLongClick, item, theme, onDismiss, composer2, AppHelpers.spreadBits(this.flags|1), AppHelpers.spreadBits(this.flagsMask));
        return Unit.INSTANCE;
    }
}
