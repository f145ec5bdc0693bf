/*
 * Adapts a list of IntroSlide values to RecyclerView pages. getItemCount reports the list's size,
 * onCreateViewHolder inflates one intro_slide page, and onBindViewHolder fills that page's two
 * text views from the slide at the bound position. The holder finds its views once, so binding
 * only sets text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The intro's pages for its ViewPager2: one page (layout intro_slide) per slide. */
public final class IntroAdapter extends RecyclerView.Adapter<IntroAdapter.PageHolder> {
    private final List<IntroSlide> slides;

    public IntroAdapter(List<IntroSlide> slides) {
        this.slides = slides;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the page to its parent itself.
        return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.intro_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        IntroSlide slide = slides.get(position);
        // setText with an int takes it as a string resource id, so titleRes and descriptionRes
        // must name strings.
        holder.title.setText(slide.titleRes);
        holder.description.setText(slide.descriptionRes);
    }

    @Override
    public int getItemCount() {
        return slides.size();
    }

    /** The views of one page. */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;

        PageHolder(View page) {
            super(page);
            title = page.findViewById(R.id.intro_slide_title);
            description = page.findViewById(R.id.intro_slide_description);
        }
    }
}
