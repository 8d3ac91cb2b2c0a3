package unnamed;

import java.util.Map;

/**
 * A script set that passed verification: the manifest version and each script's source by
 * file name ("deezer.js").
 */
public final class VerifiedScripts {
    public final int version;
    public final Map<String, String> scripts;

    public VerifiedScripts(int version, Map<String, String> scripts) {
        this.version = version;
        this.scripts = scripts;
    }
}
