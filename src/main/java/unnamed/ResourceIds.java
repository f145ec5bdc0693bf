package unnamed;

/** R.id under the name the code reads. */
public final class ResourceIds {
    public static final int content_frame = R.id.content_frame;

    private ResourceIds() {
    }
}
