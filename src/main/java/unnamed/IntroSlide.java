package unnamed;

/** One intro page: its background colour and the title and text it shows (resource ids). */
public final class IntroSlide {
    public final int backgroundRes;
    public final int titleRes;
    public final int descriptionRes;

    public IntroSlide(int backgroundRes, int titleRes, int descriptionRes) {
        this.backgroundRes = backgroundRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }
}
