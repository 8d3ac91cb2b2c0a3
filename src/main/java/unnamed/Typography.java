package unnamed;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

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
        long B = TextUnitKt.getSp(42);
        long B2 = TextUnitKt.getSp(52);
        FontWeights bold = FontWeight.Companion.getBold();
        titleLarge = TextStyle.copy(baseStyle, 0L, B, bold, null, null, 0L, null, 0, 0, B2, null, null, 0, 16646137);
        TextStyle.copy(baseStyle, 0L, TextUnitKt.getSp(32), bold, null, null, 0L, null, 0, 0, TextUnitKt.getSp(40), null, null, 0, 16646137);
        long B3 = TextUnitKt.getSp(24);
        long B4 = TextUnitKt.getSp(32);
        FontWeights semiBold = FontWeight.Companion.getSemiBold();
        bodyLarge = TextStyle.copy(baseStyle, 0L, B3, semiBold, null, null, 0L, null, 0, 0, B4, null, null, 0, 16646137);
        bodySmall = TextStyle.copy(baseStyle, 0L, TextUnitKt.getSp(22), semiBold, null, null, 0L, null, 0, 0, TextUnitKt.getSp(28), null, null, 0, 16646137);
        long B5 = TextUnitKt.getSp(16);
        long B6 = TextUnitKt.getSp(24);
        FontWeights medium = FontWeight.Companion.getMedium();
        labelLarge = TextStyle.copy(baseStyle, 0L, B5, medium, null, null, 0L, null, 0, 0, B6, null, null, 0, 16646137);
        labelSmall = TextStyle.copy(baseStyle, 0L, TextUnitKt.getSp(14), medium, null, null, 0L, null, 0, 0, TextUnitKt.getSp(20), null, null, 0, 16646137);
        // labelMedium and bodyMedium keep the base weight; only size and line height change.
        labelMedium = TextStyle.copy(baseStyle, 0L, TextUnitKt.getSp(16), null, null, null, 0L, null, 0, 0, TextUnitKt.getSp(24), null, null, 0, 16646141);
        bodyMedium = TextStyle.copy(baseStyle, 0L, TextUnitKt.getSp(14), null, null, null, 0L, null, 0, 0, TextUnitKt.getSp(20), null, null, 0, 16646141);
        long B7 = TextUnitKt.getSp(12);
        long B8 = TextUnitKt.getSp(16);
        caption = TextStyle.copy(baseStyle, TvUiComponents.colorMuted, B7, null, null, null, 0L, null, 0, 0, B8, null, null, 0, 16646140);
        // Offset packs x = 2.0f in the high 32 bits and y = 4.0f in the low 32 bits.
        loadingIndicator = new TextBox(ComposeJava.withAlpha(ComposeJava.BLACK, 0.5f),
                (long) Float.floatToRawIntBits(2.0f) << 32 | Float.floatToRawIntBits(4.0f) & 0xffffffffL, 2.0f);
    }
}
