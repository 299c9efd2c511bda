package coroutines;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** A {@link ThreadFactory} for named threads, either daemon threads or maximum priority threads. */
public final class NamedThreadFactory implements ThreadFactory {

    /**
     * Kind 0 makes daemon threads and any other value makes maximum-priority threads; only the
     * constructors set it.
     */
    public final int kind;
    public final String threadName;

    /** Creates maximum priority threads. */
    public NamedThreadFactory(String threadName) {
        kind = 1;
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Every thread from one factory gets the same name, so its threads cannot be told apart by
        // name.
        switch (kind) {
            case 0:
                {
                    Thread thread = new Thread(runnable, threadName);
                    thread.setDaemon(true);
                    return thread;
                }
            default:
                {
                    Thread thread = new Thread(runnable, threadName);
                    thread.setPriority(Thread.MAX_PRIORITY);
                    return thread;
                }
        }
    }

    /** Creates daemon threads; the counter is not used. */
    public NamedThreadFactory(String threadName, AtomicInteger counter) {
        kind = 0;
        this.threadName = threadName;
    }
}
