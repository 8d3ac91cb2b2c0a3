/*
 * Immutable value object for a browse tile: key and title are required, image may be null, and
 * equality, hashing and text form all cover the four fields.
 */
package unnamed;


public final class BrowseTile {

    public final String key;
    public final String title;
    public final long color;
    public final String image;
    /**
     * Parameter order is key, title, image, color, which differs from the field order; the
     * getClass calls throw NullPointerException if key or title is null.
     */
    public BrowseTile(String str, String str2, String str3, long j) {
        str.getClass();
        str2.getClass();
        this.key = str;
        this.title = str2;
        this.color = j;
        this.image = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrowseTile)) {
            return false;
        }
        BrowseTile browseTile = (BrowseTile) obj;
        if (yb4.m(this.key, browseTile.key) && yb4.m(this.title, browseTile.title) && gt9.a(this.color, browseTile.color) && yb4.m(this.image, browseTile.image)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null image contributes 0 to the sum; key, title and color are combined through
        // HashUtils before the image hash is added.
        return (this.image == null ? 0 : this.image.hashCode()) + HashUtils.mixLong(this.color, HashUtils.mixString(this.key.hashCode() * 31, 31, this.title), 31);
    }

    public final String toString() {
        String colorText = UiJava.colorToString(this.color);
        StringBuilder sb = CrashReporter.builderOf("BrowseTile(key=", this.key, ", title=", this.title, ", color=");
        sb.append(colorText);
        sb.append(", image=");
        sb.append(this.image);
        sb.append(")");
        return sb.toString();
    }
}
