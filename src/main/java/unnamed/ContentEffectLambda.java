/*
 * Captures width, height, padding and block, and on invoke forwards them with the composer to
 * EmptyLists.content, using a changed value from AppHelpers.spreadBits(3073).
 */
package unnamed;

public final class ContentEffectLambda implements v13 {

    public final int height;

    public final int padding;

    public final int width;

    public final ValueAction block;

    public ContentEffectLambda(int width, int height, int padding, ValueAction block, int mask) {
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.block = block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i21 composer = (i21) obj;
        ((Integer) obj2).getClass();
        int changed = AppHelpers.spreadBits(3073);
        EmptyLists.content(this.width, this.height, this.padding, this.block, composer, changed);
        return cu9.a;
    }
}
