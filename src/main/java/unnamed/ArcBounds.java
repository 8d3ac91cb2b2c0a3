package unnamed;

/** Where the arc sits, in dp: its left and top edge and its size (ArcSpinnerDrawer). */
public final class ArcBounds {
    public final float left;
    public final float top;
    public final float size;

    public ArcBounds(float left, float top, float size) {
        this.left = left;
        this.top = top;
        this.size = size;
    }
}
