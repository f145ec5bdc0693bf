/*
 * Supplies the intro's four slides in the order the pager shows them (drawing, permission,
 * control, start), each built from a color resource and two string resources.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** Makes the intro's slide list (kind 7, the only kind the app asks for). */
public final class SlideFactory implements Function0<List<IntroSlide>> {
    public final int kind;

    public SlideFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public List<IntroSlide> invoke() {
        // Arrays.asList returns a fixed-size list, so callers can replace slides but not add or
        // remove them; each invoke builds new slide objects.
        return Arrays.asList(
                new IntroSlide(R.color.intro_slide_draw, R.string.intro_title_draw, R.string.intro_text_draw),
                new IntroSlide(R.color.intro_slide_permission, R.string.intro_title_permission, R.string.intro_text_permission),
                new IntroSlide(R.color.intro_slide_control, R.string.intro_title_control, R.string.intro_text_control),
                new IntroSlide(R.color.intro_slide_start, R.string.intro_title_start, R.string.intro_text_start)
        );
    }
}
