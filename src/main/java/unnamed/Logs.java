package unnamed;

import java.util.ArrayList;

/**
 * The app's log facade. {@link #forest} hands every message to each planted tree; trees are planted
 * by adding them to {@link #trees} and replacing {@link #treeArray} with a copy under its lock.
 */
public final class Logs {
    public static final ArrayList<LogTree> trees = new ArrayList<>();
    public static volatile LogTree[] treeArray = new LogTree[0];

    public static final LogTree forest = new LogTree() {
        @Override
        protected void log(int priority, Throwable error, String message) {
            for (LogTree tree : treeArray) {
                tree.log(priority, error, message);
            }
        }
    };
    public static final LogTree tree = forest;

    private Logs() {
    }

    public static void info(String message) {
        forest.info(message);
    }

    public static void i(String message) {
        forest.i(message);
    }
}
