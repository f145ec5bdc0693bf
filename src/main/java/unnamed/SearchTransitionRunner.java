/*
 * Finishes a search view transition: kind 0 completes showing, and any other kind completes
 * hiding. Both paths report the outcome to the anchor and set the final SearchState. They clear
 * currentAnimation only if it is still the owner passed in, so an animation started in the
 * meantime is left in place.
 */
package unnamed;

import com.google.android.material.search.SearchView;

public final class SearchTransitionRunner {
    public final int kind;
    public final TransitionHandle owner;
    public final SearchViewAnimation target;

    public SearchTransitionRunner(final SearchViewAnimation target, final TransitionHandle owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    public final void runTransition() {
        final int kind = this.kind;
        final SearchViewAnimation target = this.target;
        final TransitionHandle owner = this.owner;
        switch (kind) {
            default: {
                target.anchor.onAnimationDone(false);
                // Hiding also sets the content container to GONE (8). Depending on a check on the
                // search view, it clears focus from the edit text.
                target.contentContainer.setVisibility(8);
                final SearchView searchView = target.searchView;
                if (!searchView.g()) {
                    target.editText.clearFocus();
                }
                searchView.setTransitionState(SearchState.HIDDEN);
                if (target.currentAnimation == owner) {
                    target.currentAnimation = null;
                }
                return;
            }
            case 0: {
                target.anchor.onAnimationDone(true);
                final SearchView searchView = target.searchView;
                if (!searchView.g()) {
                    searchView.i();
                }
                searchView.setTransitionState(SearchState.SHOWN);
                if (target.currentAnimation == owner) {
                    target.currentAnimation = null;
                }
                return;
            }
        }
    }
}
