package unnamed;

/** R.mipmap under the name the code reads. */
public final class Mipmaps {
    public static final int ic_launcher = R.mipmap.ic_launcher;

    private Mipmaps() {
    }
}
