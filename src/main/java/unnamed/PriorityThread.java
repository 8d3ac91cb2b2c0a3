/*
 * Thread whose run behavior depends on the constructor used: the name-only constructor makes a
 * worker that drains h00 entries, while the two Runnable constructors lower the thread's priority
 * before running the task.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class PriorityThread extends Thread {
    /**
     * 0 for the name-only constructor, 1 for a Runnable alone, 2 for a Runnable with a name.
     */
    public final byte mode;

    public PriorityThread(Runnable task) {
        super(task);
        this.mode = 1;
    }

    public PriorityThread(String name) {
        super(name);
        this.mode = 0;
    }

    public PriorityThread(Runnable task, String name) {
        super(task, name);
        this.mode = 2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                while (true) {
                    try {
                        while (true) {
                            // The lock is held only while fetching the next entry; k() runs after
                            // unlocking, so a slow entry does not keep others from the lock.
                            ReentrantLock reentrantLock = h00.j;
                            reentrantLock.lock();
                            h00 next;
                            try {
                                next = nd1.r();
                                // Stops once the head entry itself comes back
                                if (next == h00.i) {
                                    // h00.i is cleared while the lock is still held, and the
                                    // thread then exits.
                                    h00.i = null;
                                    return;
                                }
                            } finally {
                                reentrantLock.unlock();
                            }
                            if (next != null) {
                                next.k();
                            }
                        }
                    } catch (InterruptedException unused) {
                    }
                }
            }
            case 1 -> {
                // Android thread priorities are nice values where a larger number means lower
                // priority, so mode 1 runs at 9 and the other Runnable mode slightly lower at 10.
                android.os.Process.setThreadPriority(9);
                super.run();
            }
            default -> {
                android.os.Process.setThreadPriority(10);
                super.run();
            }
        }
    }
}
