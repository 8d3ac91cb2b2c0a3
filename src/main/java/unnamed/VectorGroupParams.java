/*
 * Holds the properties of a vector graphic group: name, transform, clip path and a new empty child
 * list. A bitmask picks which constructor arguments are replaced by defaults.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.VectorKt;

import java.util.ArrayList;
import java.util.List;

public final class VectorGroupParams {
    public final List clipPath;
    /**
     * Always starts empty and is owned by this instance, so children are added after construction.
     */
    public final ArrayList children;
    public final float rotation;
    public final float pivotX;
    public final float pivotY;
    public final float scaleX;
    public final float scaleY;
    public final float translationX;
    public final float translationY;
    public final String name;

    /**
     * Each set bit in i2 swaps one argument for its default, in argument order from bit 1 to bit
     * 256; for example 17 resets name to an empty string and scaleX to 1.
     */
    public VectorGroupParams(String str, float f, float f2, float f3, float f4, float f5, float f6, float f7, List list, int i2) {
        List list2 = VectorKt.getEmptyPath();
        ArrayList arrayList = new ArrayList();
        this.name = (i2 & 1) != 0 ? "" : str;
        this.rotation = (i2 & 2) != 0 ? 0.0f : f;
        this.pivotX = (i2 & 4) != 0 ? 0.0f : f2;
        this.pivotY = (i2 & 8) != 0 ? 0.0f : f3;
        this.scaleX = (i2 & 16) != 0 ? 1.0f : f4;
        this.scaleY = (i2 & 32) != 0 ? 1.0f : f5;
        this.translationX = (i2 & 64) != 0 ? 0.0f : f6;
        // Written with == 0 but gives the same rule: bit 128 set means translationY is 0.
        this.translationY = (i2 & 128) == 0 ? f7 : 0.0f;
        // Bit 256 swaps the given clip path for the shared empty path.
        this.clipPath = (i2 & 256) != 0 ? list2 : list;
        this.children = arrayList;
    }
}
