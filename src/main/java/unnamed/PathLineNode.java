package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class PathLineNode extends l78 {
    public float lineX;
    public float lineY;

    @Override
    public final void a(Matrix matrix, Path path) {
        // The end point is in local coordinates: the path is moved into them by the inverse of
        // matrix, extended, then mapped back with matrix.
        Matrix matrix2 = this.a;
        matrix.invert(matrix2);
        path.transform(matrix2);
        path.lineTo(this.lineX, this.lineY);
        path.transform(matrix);
    }
}
