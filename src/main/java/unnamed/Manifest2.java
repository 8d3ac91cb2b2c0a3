package unnamed;

import java.util.ArrayList;

/**
 * A verified catalog script manifest: its version and the scripts it lists.
 */
public final class Manifest2 {
    public final int version;
    public final ArrayList<ScriptEntry> entries;

    public Manifest2(int version, ArrayList<ScriptEntry> entries) {
        this.version = version;
        this.entries = entries;
    }
}
