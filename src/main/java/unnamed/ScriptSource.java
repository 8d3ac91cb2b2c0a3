package unnamed;

import java.util.Set;

/**
 * What a catalog script runs as: its name and the hosts its requests may reach.
 */
public final class ScriptSource {
    public final String context;
    public final Set<String> scope;

    public ScriptSource(String context, Set<String> scope) {
        this.context = context;
        this.scope = scope;
    }
}
