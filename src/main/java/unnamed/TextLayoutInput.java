package unnamed;

import java.util.List;

/**
 * Holds every input of one text layout. Two inputs are equal only when all ten fields match.
 */
public final class TextLayoutInput {
    public final AnnotatedStringParser text;
    public final jh9 style;
    public final List placeholders;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final LayoutContext density;
    public final FlowState layoutDirection;
    public final ww2 fontFamilyResolver;
    public final long constraints;

    public TextLayoutInput(AnnotatedStringParser text, jh9 style, List placeholders, int maxLines, boolean softWrap, int overflow, LayoutContext density, FlowState layoutDirection, ww2 fontFamilyResolver, long constraints) {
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
        if (this != obj) {
            if (!(obj instanceof TextLayoutInput)) {
                return false;
            }
            TextLayoutInput textLayoutInput = (TextLayoutInput) obj;
            // layoutDirection is compared by reference and constraints through e51.b. The other
            // objects go through yb4.m.
            if (!yb4.m(this.text, textLayoutInput.text) || !yb4.m(this.style, textLayoutInput.style) || !yb4.m(this.placeholders, textLayoutInput.placeholders) || this.maxLines != textLayoutInput.maxLines || this.softWrap != textLayoutInput.softWrap || this.overflow != textLayoutInput.overflow || !yb4.m(this.density, textLayoutInput.density) || this.layoutDirection != textLayoutInput.layoutDirection || !yb4.m(this.fontFamilyResolver, textLayoutInput.fontFamilyResolver) || !e51.b(this.constraints, textLayoutInput.constraints)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // text, density, layoutDirection and fontFamilyResolver are dereferenced here, so a null
        // in any of them throws.
        int textHash = this.text.hashCode() * 31;
        int softWrapHash = HashUtils.d((HashUtils.c(HashUtils.f(this.style, textHash, 31), 31, this.placeholders) + this.maxLines) * 31, 31, this.softWrap);
        int overflowHash = CrashReporter.b(this.overflow, softWrapHash, 31);
        int densityHash = (this.density.hashCode() + overflowHash) * 31;
        int directionHash = (this.layoutDirection.hashCode() + densityHash) * 31;
        int resolverHash = (this.fontFamilyResolver.hashCode() + directionHash) * 31;
        // Long.hashCode folds both 32-bit halves of the packed constraints.
        return Long.hashCode(this.constraints) + resolverHash;
    }

    @Override
    public final String toString() {
        // overflow and constraints are printed through formatters rather than as raw numbers.
        String strQ = hi4.Q(this.overflow);
        String strK = e51.k(this.constraints);
        return "TextLayoutInput(text=" + this.text + ", style=" + this.style + ", placeholders=" + this.placeholders + ", maxLines=" + this.maxLines + ", softWrap="
                + this.softWrap + ", overflow=" + strQ + ", density=" + this.density + ", layoutDirection=" + this.layoutDirection + ", fontFamilyResolver=" + this.fontFamilyResolver
                + ", constraints=" + strK + ")";
    }
}
