/*
 * Wraps a ScriptEngine built from the provider's source, runtime, bridge and settings. Its
 * "initialize" entry is run with the provider's config lazily, just before the first evaluation.
 */
package unnamed;

import app.galnezo.catalog.ScriptEngine;
import app.galnezo.catalog.ScriptProvider;

import java.util.Arrays;

import kotlinx.serialization.json.JsonElement;

public final class ScriptRunner {
    public final ScriptProvider provider;
    public final ScriptEngine engine;
    public boolean initialized;

    public ScriptRunner(ScriptProvider provider, String scriptBody) {
        scriptBody.getClass();
        this.provider = provider;
        ScriptSource s = provider.source;
        ScriptEngine engine = new ScriptEngine(s.context, scriptBody, s.scope, provider.runtime, provider.bridge, provider.settings);
        this.engine = engine;
    }

    public final JsonElement evaluate(String expression, JsonElement[] args) {
        expression.getClass();
        args.getClass();
        boolean init = this.initialized;
        ScriptEngine engine = this.engine;
        // initialized is set only after execute returns, so if initialization throws, the next
        // evaluate tries it again.
        if (!init) {
            ScriptProvider p = this.provider;
            engine.execute("initialize", p.initConfig);
            this.initialized = true;
        }
        // The engine receives its own copy of the argument array.
        JsonElement[] argsCopy = Arrays.copyOf(args, args.length);
        return engine.execute(expression, argsCopy);
    }
}
