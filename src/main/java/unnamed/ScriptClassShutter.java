package unnamed;

import org.mozilla.javascript.ClassShutter;

/**
 * Class shutter of the catalog script contexts: no Java class is visible to scripts.
 */
public final class ScriptClassShutter implements ClassShutter {
    public final byte kind;

    public ScriptClassShutter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean visibleToScripts(String fullClassName) {
        return false;
    }
}
