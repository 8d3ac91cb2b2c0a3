package unnamed;

/**
 * Text styles derived from one base style, each overriding size and line height. For example,
 * titleLarge is 42 sp on a 52 sp line, and labelSmall is 14 on 20.
 */
public abstract class Typography {
    public static final TextStyle titleLarge;
    public static final TextStyle bodyLarge;
    public static final TextStyle bodySmall;
    public static final TextStyle labelLarge;
    public static final TextStyle labelSmall;
    public static final TextStyle labelMedium;
    public static final TextStyle bodyMedium;
    public static final TextStyle caption;
    public static final TextBox loadingIndicator;

    static {
        // Color comes from TvUiComponents.colorSurface; every style inherits it except caption,
        // which sets colorMuted.
        TextStyle baseStyle = new TextStyle(TvUiComponents.colorSurface, 0L, null, null, 0L, null, 0, 0L, null, null, 0, 16777214);
        long B = ComposeDimens.sp(42);
        long B2 = ComposeDimens.sp(52);
        FontWeights bold = FontWeights.bold;
        titleLarge = TextStyle.copy(baseStyle, 0L, B, bold, null, null, 0L, null, 0, 0, B2, null, null, 0, 16646137);
        TextStyle.copy(baseStyle, 0L, ComposeDimens.sp(32), bold, null, null, 0L, null, 0, 0, ComposeDimens.sp(40), null, null, 0, 16646137);
        long B3 = ComposeDimens.sp(24);
        long B4 = ComposeDimens.sp(32);
        FontWeights semiBold = FontWeights.semiBold;
        bodyLarge = TextStyle.copy(baseStyle, 0L, B3, semiBold, null, null, 0L, null, 0, 0, B4, null, null, 0, 16646137);
        bodySmall = TextStyle.copy(baseStyle, 0L, ComposeDimens.sp(22), semiBold, null, null, 0L, null, 0, 0, ComposeDimens.sp(28), null, null, 0, 16646137);
        long B5 = ComposeDimens.sp(16);
        long B6 = ComposeDimens.sp(24);
        FontWeights medium = FontWeights.medium;
        labelLarge = TextStyle.copy(baseStyle, 0L, B5, medium, null, null, 0L, null, 0, 0, B6, null, null, 0, 16646137);
        labelSmall = TextStyle.copy(baseStyle, 0L, ComposeDimens.sp(14), medium, null, null, 0L, null, 0, 0, ComposeDimens.sp(20), null, null, 0, 16646137);
        // labelMedium and bodyMedium keep the base weight; only size and line height change.
        labelMedium = TextStyle.copy(baseStyle, 0L, ComposeDimens.sp(16), null, null, null, 0L, null, 0, 0, ComposeDimens.sp(24), null, null, 0, 16646141);
        bodyMedium = TextStyle.copy(baseStyle, 0L, ComposeDimens.sp(14), null, null, null, 0L, null, 0, 0, ComposeDimens.sp(20), null, null, 0, 16646141);
        long B7 = ComposeDimens.sp(12);
        long B8 = ComposeDimens.sp(16);
        caption = TextStyle.copy(baseStyle, TvUiComponents.colorMuted, B7, null, null, null, 0L, null, 0, 0, B8, null, null, 0, 16646140);
        // Offset packs x = 2.0f in the high 32 bits and y = 4.0f in the low 32 bits.
        loadingIndicator = new TextBox(ColorAlpha.withAlpha(0.5f, ColorAlpha.black),
                (long) Float.floatToRawIntBits(2.0f) << 32 | Float.floatToRawIntBits(4.0f) & 0xffffffffL, 2.0f);
    }
}
