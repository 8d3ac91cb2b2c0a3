/*
 * Builds a fixed set of text styles once, when the class loads. Each style is a copy of one base
 * style, colored by TvUiComponents.colorSurface, with its own size, weight and line height. A
 * half-alpha black shadow for the loading indicator is built at the same time.
 */
package unnamed;

import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class Typography {
    public static final TextStyle titleLarge;
    public static final TextStyle bodyLarge;
    public static final TextStyle bodySmall;
    public static final TextStyle labelLarge;
    public static final TextStyle labelSmall;
    public static final TextStyle labelMedium;
    public static final TextStyle bodyMedium;
    public static final TextStyle caption;
    public static final Shadow loadingIndicator;
    // The TV text font: the system's.
    public static final FontFamily fontFamily = FontFamily.Companion.getDefault();

    static {
        // Every style below starts from this base, and only caption passes its own color.
        TextStyle baseStyle = UiJava.textStyle(TvUiComponents.colorSurface);
        long B = ComposeDimens.sp(42);
        long B2 = ComposeDimens.sp(52);
        FontWeights bold = FontWeights.bold;
        // copyStyle is given a color, size, weight and line height in that order; for example,
        // titleLarge is 42 sp bold on a 52 sp line.
        titleLarge = UiJava.copyStyle(baseStyle, 0L, B, bold, B2, 16646137);
        UiJava.copyStyle(baseStyle, 0L, TextUnitKt.getSp(32), bold, TextUnitKt.getSp(40), 16646137);
        long B3 = ComposeDimens.sp(24);
        long B4 = ComposeDimens.sp(32);
        FontWeights semiBold = FontWeights.semiBold;
        // Line heights run above the font size: 24 on 32 for bodyLarge and 22 on 28 for bodySmall.
        bodyLarge = UiJava.copyStyle(baseStyle, 0L, B3, semiBold, B4, 16646137);
        bodySmall = UiJava.copyStyle(baseStyle, 0L, TextUnitKt.getSp(22), semiBold, TextUnitKt.getSp(28), 16646137);
        long B5 = ComposeDimens.sp(16);
        long B6 = ComposeDimens.sp(24);
        FontWeights medium = FontWeights.medium;
        labelLarge = UiJava.copyStyle(baseStyle, 0L, B5, medium, B6, 16646137);
        labelSmall = UiJava.copyStyle(baseStyle, 0L, TextUnitKt.getSp(14), medium, TextUnitKt.getSp(20), 16646137);
        // labelMedium and bodyMedium pass no weight, and they use a different final mask from the
        // weighted styles.
        labelMedium = UiJava.copyStyle(baseStyle, 0L, TextUnitKt.getSp(16), null, TextUnitKt.getSp(24), 16646141);
        bodyMedium = UiJava.copyStyle(baseStyle, 0L, TextUnitKt.getSp(14), null, TextUnitKt.getSp(20), 16646141);
        long B7 = ComposeDimens.sp(12);
        long B8 = ComposeDimens.sp(16);
        // caption is the only style with its own color, colorMuted, at 12 sp on a 16 sp line.
        caption = UiJava.copyStyle(baseStyle, TvUiComponents.colorMuted, B7, null, B8, 16646140);
        // Offset packs x = 2.0f in the high 32 bits and y = 4.0f in the low 32 bits.
        loadingIndicator = UiJava.shadow(ComposeJava.withAlpha(ComposeJava.BLACK, 0.5f),
                (long) Float.floatToRawIntBits(2.0f) << 32 | Float.floatToRawIntBits(4.0f) & 0xffffffffL, 2.0f);
    }
}
