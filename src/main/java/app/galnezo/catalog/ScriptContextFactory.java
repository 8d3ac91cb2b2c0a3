/*
 * Builds the Rhino contexts that ScriptEngine enters, running them interpreted and stopping a
 * script with TimeoutError once the current thread's deadline has passed.
 */
package app.galnezo.catalog;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;

import unnamed.ScriptClassShutter;

public final class ScriptContextFactory
extends ContextFactory {

    @Override
    public final Context makeContext() {
        Context context = super.makeContext();
        context.setOptimizationLevel(-1);
        context.setLanguageVersion(200);
        // The deadline is checked only every 10000 instructions or so, so a script can run a
        // little past it.
        context.setInstructionObserverThreshold(10000);
        context.setClassShutter(new ScriptClassShutter((byte)20));
        return context;
    }

    @Override
    public final void observeInstructionCount(Context context, int instructionCount) {
        context.getClass();
        Long deadlineMs = ScriptEngine.deadline.get();
        // No deadline set on this thread means no time limit.
        if (deadlineMs != null) {
            long limit = deadlineMs;
            if (System.currentTimeMillis() > limit) {
                throw new ScriptEngine.TimeoutError();
            }
        }
    }
}
