/*
 * A ShapePath step that appends a straight line to a point given in the operation's own coordinate
 * space.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;

import android.graphics.Matrix;
import android.graphics.Path;

public final class PathLineNode extends ShapePath.PathOperation {
    public float lineX;
    public float lineY;

    @Override
    public final void applyToPath(Matrix matrix, Path path) {
        Matrix matrix2 = this.matrix;
        // The path is moved into local space, extended, then moved back with matrix, so it is
        // changed in place.
        matrix.invert(matrix2);
        path.transform(matrix2);
        path.lineTo(this.lineX, this.lineY);
        path.transform(matrix);
    }
}
