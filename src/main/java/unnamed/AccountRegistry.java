package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.Job;

/** What was loaded about the signed-in account's users: the entries, and the jobs loading more by key. */
public abstract class AccountRegistry {
    public static final List<Object> entries = new CopyOnWriteArrayList<>();
    /** The loads running, by key; cancelled and dropped at sign-out. */
    public static final Map<String, Job> cache = new ConcurrentHashMap<>();
}
