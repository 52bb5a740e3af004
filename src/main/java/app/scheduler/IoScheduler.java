package app.scheduler;

import app.Scheduler;
import app.core.schedulers.ShutdownScheduler;
import app.plugins.RxPlugins;
import app.plugins.SchedulerHooks;
import app.plugins.SchedulerPlugin;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps references to the default schedulers, taking each from the scheduler plugin when it
 * supplies one; the holder itself is created lazily.
 */
public final class IoScheduler {
    private final Scheduler computationScheduler;
    private final Scheduler ioScheduler;
    private final Scheduler mainScheduler;

    private static final AtomicReference<IoScheduler> instance;

    /**
     * Gets the current singleton instance.
     */
    private static IoScheduler getInstance() {
        for (;;) {
            IoScheduler current = instance.get();
            if (current != null) {
                return current;
            }
            current = new IoScheduler();
            if (instance.compareAndSet(null, current)) {
                return current;
            }
            // another thread won the race; release the schedulers created here
            current.shutdown();
        }
    }

    private IoScheduler() {
        SchedulerPlugin plugin = RxPlugins.getInstance().getSchedulerPlugin();

        Scheduler computation = plugin.getComputationScheduler();
        if (computation != null) {
            computationScheduler = computation;
        } else {
            computationScheduler = SchedulerPlugin.createComputationScheduler();
        }

        Scheduler io = plugin.getIoScheduler();
        if (io != null) {
            ioScheduler = io;
        } else {
            ioScheduler = SchedulerPlugin.createIoScheduler();
        }

        Scheduler main = plugin.getMainScheduler();
        if (main != null) {
            mainScheduler = main;
        } else {
            mainScheduler = SchedulerPlugin.createMainScheduler();
        }
    }

    /**
     * Scheduler from {@link SchedulerPlugin#getMainScheduler()}, passed through the hooks.
     */
    public static Scheduler mainThread() {
        return SchedulerHooks.onMainThread(getInstance().mainScheduler);
    }

    /**
     * Scheduler from {@link SchedulerPlugin#getComputationScheduler()}, passed through the hooks.
     */
    public static Scheduler computation() {
        return SchedulerHooks.onComputation(getInstance().computationScheduler);
    }

    /**
     * Scheduler from {@link SchedulerPlugin#getIoScheduler()}, passed through the hooks.
     */
    public static Scheduler io() {
        return SchedulerHooks.onIo(getInstance().ioScheduler);
    }

    synchronized void shutdown() {
        if (computationScheduler instanceof ShutdownScheduler) {
            ((ShutdownScheduler) computationScheduler).shutdown();
        }
        if (ioScheduler instanceof ShutdownScheduler) {
            ((ShutdownScheduler) ioScheduler).shutdown();
        }
        if (mainScheduler instanceof ShutdownScheduler) {
            ((ShutdownScheduler) mainScheduler).shutdown();
        }
    }

    static {
        instance = new AtomicReference<>();
    }
}
