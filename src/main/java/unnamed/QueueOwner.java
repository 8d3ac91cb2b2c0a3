package unnamed;

/** Whoever a PendingQueue's waiting items belong to; PendingQueue only holds it. */
public interface QueueOwner {
}
