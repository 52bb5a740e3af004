/*
 * Walks a directory tree under a root path and collects the absolute paths of files whose
 * extension is in one of several named extension sets, grouped by set name. scan runs on the
 * calling thread: it matches files directly under the root itself, queues each top-level directory
 * on a shared queue and starts one worker per such directory on a pool sized to the processor
 * count. Every worker drains that same queue and adds nested directories to it as it finds them.
 * The scanned root, progress and the final result map are reported as Handler messages, and
 * Builder supplies the handler, path and extension sets.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class FileScanner {
    private String path;
    /**
     * Keys are type names; values must be lowercase extensions without the dot, because each
     * file's extension is lowercased and dot-stripped before lookup.
     */
    private Map<String, Set<String>> extensionsByType;
    private ConcurrentHashMap<String, Set<String>> resultsByType;

    /**
     * Shared work list: workers both poll directories from it and offer the subdirectories they
     * find.
     */
    private ConcurrentLinkedQueue<File> dirQueue;
    /**
     * dirCount counts every directory ever queued and processedDirs every one polled; their ratio
     * is the progress percent, and lastPercent keeps the last value sent so a message goes out
     * only on change.
     */
    private int dirCount;
    private int processedDirs;
    private int lastPercent;

    private Handler handler = null;

    /**
     * Blocks until every worker finishes. A null path, a missing root or a root that is a file
     * returns at once with no message; otherwise a message with what 2 carrying the path comes
     * first, progress messages with what 1 follow, and a final what 0 message carries the results.
     * The handler must be non-null, as it is used without a check.
     */
    public void scan() {
        if (path == null) {
            return;
        }

        File scanRoot = new File(path);
        if (!scanRoot.exists() || scanRoot.isFile()) {
            return;
        }

        Message pathChangedMsg = Message.obtain();
        pathChangedMsg.what = 2;
        pathChangedMsg.obj = path;
        handler.sendMessage(pathChangedMsg);

        // prepare empty result set
        for (String type :
                extensionsByType.keySet()) {
            // Every type gets an empty set up front, so the completion map has a key for each type
            // even when nothing matched.
            resultsByType.put(type, new HashSet<String>());
        }

        // Hidden entries whose names start with "." are skipped. A null return, for example on an
        // unreadable root, is treated as an empty listing.
        File[] subFiles = scanRoot.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String s) {
                return !file.getName().startsWith(".");
            }
        });

        if (subFiles == null) {
            subFiles = new File[0];
        }

        List<Runnable> dirSearchWorkers = new ArrayList<>();
        for (File f : subFiles) {
            if (!f.isDirectory()) {
                for (Map.Entry<String, Set<String>> etype :
                        extensionsByType.entrySet()) {
                    // The extension is the text after the last dot, lowercased: "Song.MP3" gives
                    // "mp3"; a name with no dot has lastIndexOf -1, so "README" is looked up as
                    // "readme".
                    String ext = f.getName()
                            .substring(f.getName().lastIndexOf(".") + 1)
                            .toLowerCase();
                    // The break files each entry under the first type, in the map's iteration
                    // order, whose set holds its extension, so it joins at most one type.
                    if (etype.getValue().contains(ext)) {
                        // Only the calling thread adds here, before any worker starts, so this add
                        // is not locked.
                        resultsByType.get(etype.getKey()).add(f.getAbsolutePath());
                        break;
                    }
                }
            } else {
                // The directory is queued, not listed here; its Runnable drains the whole shared
                // queue, not just this directory.
                dirQueue.offer(f);
                dirCount++;
                dirSearchWorkers.add(new Runnable() {
                    @Override
                    public void run() {
                        scanSubDirs();
                    }
                });
            }

            // Workers have not started yet, so processedDirs gains nothing in this loop; on a new
            // scanner the percent stays 0, equal to the initial lastPercent, and no message is
            // sent.
            int percent = dirCount == 0 ? 0 : processedDirs * 100 / dirCount;
            if (lastPercent != percent) {
                lastPercent = percent;
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = f.getAbsolutePath();
                msg.arg1 = percent;
                handler.sendMessage(msg);
            }
        }

        // start async scan
        ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        for (Runnable runnable :
                dirSearchWorkers) {
            executorService.submit(runnable);
        }

        // shutdown lets the submitted workers run to the end but accepts no new tasks;
        // isTerminated turns true only after all have returned.
        executorService.shutdown();

        // 等待所有任务执行完毕
        while (!executorService.isTerminated()) {
            // Checked once a second, so completion is reported up to a second after the last
            // worker ends; an interrupt is printed and the wait goes on.
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        Message completeMsg = Message.obtain();
        completeMsg.what = 0;
        // The live result map itself is sent, one set per type.
        completeMsg.obj = resultsByType;
        handler.sendMessage(completeMsg);
    }

    /**
     * Shared by all pool threads: each polls a directory, counts it as processed, files matching
     * entries under their type and queues subdirectories, stopping once it sees the queue empty.
     */
    private void scanSubDirs() {
        while (!dirQueue.isEmpty()) {
            File dir = dirQueue.poll();
            processedDirs++;

            File[] subFiles = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File file, String s) {
                    return !file.getName().startsWith(".");
                }
            });
            // An unlistable directory is skipped but still counts as processed.
            if (subFiles == null) {
                continue;
            }

            for (File f : subFiles) {
                if (!f.isDirectory()) {
                    // check which type this file belongs to
                    for (Map.Entry<String, Set<String>> etype :
                            extensionsByType.entrySet()) {
                        String ext = f.getName()
                                .substring(f.getName().lastIndexOf(".") + 1)
                                .toLowerCase();
                        if (etype.getValue().contains(ext)) {
                            Set<String> typeResults = resultsByType.get(etype.getKey());
                            // Several workers can add to the same HashSet at once, so each add is
                            // locked on that set.
                            synchronized (typeResults) {
                                typeResults.add(f.getAbsolutePath());
                            }
                            break;
                        }
                    }
                } else {
                    dirQueue.offer(f);
                    dirCount++;
                }

                // dirCount grows as subdirectories are found, so the percent can fall as well as
                // rise: 2 of 4 processed gives 50, and after two more are queued 2 of 6 gives 33.
                // The message carries the entry just handled.
                int percent = processedDirs * 100 / dirCount;
                if (lastPercent != percent) {
                    lastPercent = percent;
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = f.getAbsolutePath();
                    msg.arg1 = percent;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * setExtensions must be called before build, since applyTo reads the map's size; setters
     * return the builder for chaining.
     */
    public static class Builder {
        private String path;
        private Map<String, Set<String>> extensionsByType;
        private Handler handler;

        public Builder(Handler handler) {
            this.handler = handler;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setExtensions(Map<String, Set<String>> extensionsByType) {
            this.extensionsByType = extensionsByType;
            return this;
        }

        private void applyTo(FileScanner scanner) {
            scanner.path = this.path;
            scanner.extensionsByType = this.extensionsByType;
            scanner.handler = this.handler;

            // Each built scanner gets its own fresh result map, sized to the number of types, and
            // an empty queue.
            scanner.resultsByType = new ConcurrentHashMap<>(extensionsByType.size());
            scanner.dirQueue = new ConcurrentLinkedQueue<File>();
        }

        public FileScanner build() {
            FileScanner scanner = new FileScanner();
            applyTo(scanner);
            return scanner;
        }
    }
}
