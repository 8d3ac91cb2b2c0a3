/*
 * Value object for a command made of an id string, a Hook and an input string. equals compares id
 * and input by content but hook by reference. hashCode folds the three as (id * 31 + hook) * 31 +
 * input, and toString lists all three.
 */
package unnamed;

import app.galnezo.extensions.Hook;

public final class ExtCall implements CliCommand {
    public final String id, input;
    public final Hook hook;

    public ExtCall(String id, Hook hook, String input) {
        this.id = id;
        this.hook = hook;
        this.input = input;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ExtCall) {
                ExtCall ext = (ExtCall) other;
                return this.id.equals(ext.id) && this.hook == ext.hook && this.input.equals(ext.input);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.input.hashCode()+((this.hook.hashCode() + (this.id.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return HashUtils.appendTail(new StringBuilder("ExtCall(id=").append(this.id).append(", hook=").append(this.hook).append(", input="), this.input, ")");
    }
}
