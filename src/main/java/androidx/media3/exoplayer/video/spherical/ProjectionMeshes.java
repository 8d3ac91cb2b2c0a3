package androidx.media3.exoplayer.video.spherical;

/**
 * Builds media3's projection meshes (Projection.Mesh, Projection.SubMesh) for a first-commit copy of
 * ProjectionDecoder's mesh parsing (NowPlayingUtils.parseLyricsBlocks): the classes are public but
 * nested in package-private Projection, so only this package can name them.
 */
public final class ProjectionMeshes {
    private ProjectionMeshes() {
    }

    public static Object subMesh(int textureId, int mode, float[] vertices, float[] textureCoords) {
        return new Projection.SubMesh(textureId, vertices, textureCoords, mode);
    }

    public static Object mesh(Object[] subMeshes) {
        Projection.SubMesh[] parts = new Projection.SubMesh[subMeshes.length];
        System.arraycopy(subMeshes, 0, parts, 0, subMeshes.length);
        return new Projection.Mesh(parts);
    }
}
