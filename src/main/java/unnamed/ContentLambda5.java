/*
 * Builds one of two composable menu rows from the same stored icon, key, enabled flag, click
 * action, flags and mask. The constructor used fixes the kind: the first builds an action item and
 * the second a context menu item. On each invocation the stored flags are passed with their lowest
 * bit set, together with the mask. The changed argument is only checked to be non-null.
 */
package unnamed;

public final class ContentLambda5 implements Function2 {

    public final byte kind;
    public final short flags;
    public final ImageVector theme;
    public final boolean enabled;
    public final byte mask;
    public final Function0 content;
    public final String key;

    public ContentLambda5(ImageVector theme, String key, Function0 content, boolean enabled, int flags, int mask) {
        this.kind = 0;
        this.theme = theme;
        this.key = key;
        this.content = content;
        this.enabled = enabled;
        // The flags are narrowed to a short and the mask to a byte, so only their low 16 and 8
        // bits are kept.
        this.flags = (short) flags;
        this.mask = (byte) mask;
    }

    public ContentLambda5(ImageVector theme, String key, boolean enabled, Function0 content, int flags, int mask) {
        this.kind = 1;
        this.theme = theme;
        this.key = key;
        this.enabled = enabled;
        this.content = content;
        this.flags = (short) flags;
        this.mask = (byte) mask;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        short flags = this.flags;
        switch (kind) {
            case 0: {
                Composer composerValue = (Composer) composer;
                ((Integer) changed).getClass();

                // Sets bit 0 of the stored flags before spreading them, and passes the mask
                // unchanged.
                PaddingModifiers.actionItem(AppHelpers.spreadBits(flags | 1), this.mask, composerValue, this.content, this.theme, this.key, this.enabled);
                return unit;
            }
            default: {
                Composer composerValue = (Composer) composer;
                ((Integer) changed).getClass();
               
                // Same arguments as kind 0, but rendered as a context menu item.
                ContextMenuItem.item(AppHelpers.spreadBits(flags | 1), this.mask, composerValue, this.content, this.theme, this.key, this.enabled);
                return unit;
            }

        }
    }
}
