/*
 * Builds a new BufferedSource from the current field values on every getNode call; source must be
 * assigned first, while upstream, policy and mode are optional.
 */
package unnamed;

import java.util.Objects;

public final class BufferedSourceBuilder implements NodeProvider {
    public Source source;
    public NodeProvider upstream;
    public final ListenerImpl pool = new ListenerImpl((byte) 16);
    public BufferPolicy policy = BufferPolicy.DEFAULT;
    public byte mode;

    @Override
    public final BufferedSource getNode() {
        NodeProvider provider = this.upstream;
        DataSource ds = provider != null ? provider.getNode() : null;
        byte mode = this.mode;
        Source source1 = this.source;
        // An unset source throws NullPointerException here, before anything is built.
        Objects.requireNonNull(source1);
        // A SourceHolder around the same source is created only when an upstream provider exists
        // and returns a non-null node; otherwise null is passed.
        return new BufferedSource(source1, ds, pool.getNode(), ds != null ? new SourceHolder(source1) : null, policy, mode);
    }
}
