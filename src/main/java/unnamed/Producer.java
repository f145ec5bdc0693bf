package unnamed;

/** A job that runs and returns its result. */
public interface Producer {
    Object run();
}
