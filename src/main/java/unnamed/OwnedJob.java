/*
 * Pairs an Owner with a Job2 in an immutable holder with public final fields.
 */
package unnamed;

public final class OwnedJob {
    public final Owner owner;
    public final Job2 job;

    public OwnedJob(Owner owner, Job2 job) {
        this.owner = owner;
        this.job = job;
    }
}
