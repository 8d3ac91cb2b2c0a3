package unnamed;

/**
 * One script a catalog manifest lists: file name, lowercase hex SHA-256 and size in bytes.
 */
public final class ScriptEntry {
    public final String name;
    public final String sha256;
    public final long size;

    public ScriptEntry(String name, String sha256, long size) {
        this.name = name;
        this.sha256 = sha256;
        this.size = size;
    }
}
