/*
 * Immutable bundle of every input a text layout depends on, from text and style to constraints,
 * with value equality, a matching hash and a readable string. Fields are compared and hashed in
 * declaration order.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TextLayoutInput {
    public final AnnotatedStringParser text;
    public final jh9 style;
    public final List placeholders;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final LayoutContext density;
    public final FlowState layoutDirection;
    public final FontFamily.Resolver fontFamilyResolver;
    /**
     * Packed layout constraints, compared and hashed as a raw long and printed through e51.k.
     */
    public final long constraints;

    /**
     * Stores the arguments unchanged with no null checks, but hashCode calls hashCode directly on
     * text, density, layoutDirection and fontFamilyResolver.
     */
    public TextLayoutInput(AnnotatedString text, TextStyle style, List placeholders, int maxLines, boolean softWrap, int overflow, Density density, LayoutDirection layoutDirection, FontFamily.Resolver fontFamilyResolver, long constraints) {
        this.text = text;
        this.style = style;
        this.placeholders = placeholders;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.fontFamilyResolver = fontFamilyResolver;
        this.constraints = constraints;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-circuits to true; otherwise maxLines, softWrap and overflow are compared
        // as primitives.
        if (this != obj) {
            if (!(obj instanceof TextLayoutInput)) {
                return false;
            }
            TextLayoutInput textLayoutInput = (TextLayoutInput) obj;
            // layoutDirection is compared by reference and constraints as longs. The other
            // objects go through Intrinsics.areEqual.
            if (!Intrinsics.areEqual(this.text, textLayoutInput.text) || !Intrinsics.areEqual(this.style, textLayoutInput.style) || !Intrinsics.areEqual(this.placeholders, textLayoutInput.placeholders) || this.maxLines != textLayoutInput.maxLines || this.softWrap != textLayoutInput.softWrap || this.overflow != textLayoutInput.overflow || !Intrinsics.areEqual(this.density, textLayoutInput.density) || this.layoutDirection != textLayoutInput.layoutDirection || !Intrinsics.areEqual(this.fontFamilyResolver, textLayoutInput.fontFamilyResolver) || this.constraints != textLayoutInput.constraints) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 before adding the next field, so a
        // difference in any field, such as maxLines 1 versus 2, changes the result.
        int textHash = this.text.hashCode() * 31;
        int softWrapHash = HashUtils.d((HashUtils.c(HashUtils.f(this.style, textHash, 31), 31, this.placeholders) + this.maxLines) * 31, 31, this.softWrap);
        int overflowHash = CrashReporter.b(this.overflow, softWrapHash, 31);
        int densityHash = (this.density.hashCode() + overflowHash) * 31;
        int directionHash = (this.layoutDirection.hashCode() + densityHash) * 31;
        int resolverHash = (this.fontFamilyResolver.hashCode() + directionHash) * 31;
        // constraints is added last, with no further multiply.
        return Long.hashCode(this.constraints) + resolverHash;
    }

    @Override
    public final String toString() {
        // overflow is an int, rendered through ComposeJava.textOverflowToString rather than
        // printed as a number.
        String strQ = ComposeJava.textOverflowToString(this.overflow);
        String strK = e51.k(this.constraints);
        return "TextLayoutInput(text=" + this.text + ", style=" + this.style + ", placeholders=" + this.placeholders + ", maxLines=" + this.maxLines + ", softWrap="
                + this.softWrap + ", overflow=" + strQ + ", density=" + this.density + ", layoutDirection=" + this.layoutDirection + ", fontFamilyResolver=" + this.fontFamilyResolver
                + ", constraints=" + strK + ")";
    }
}
