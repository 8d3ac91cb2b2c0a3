/*
 * Carries an integer font-weight adjustment as a value object. equals, hashCode and toString all
 * depend only on that integer, so two instances holding the same adjustment compare equal and hash
 * alike.
 */
package unnamed;


public final class FontResolveInterceptor implements ResolveInterceptor {
    public final int fontWeightAdjustment;

    public FontResolveInterceptor(int i) {
        this.fontWeightAdjustment = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontResolveInterceptor)) {
            return false;
        }
        return this.fontWeightAdjustment == ((FontResolveInterceptor) obj).fontWeightAdjustment;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    @Override
    public final String toString() {
        return HashUtils.describe(this.fontWeightAdjustment, "AndroidFontResolveInterceptor(fontWeightAdjustment=", ")");
    }
}
