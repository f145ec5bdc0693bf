/*
 * Keeps a spinner ring cycling through its animation. Each repeat of the animator settles the ring
 * with `updateRing` and copies its current trims and rotation into the starting values for the
 * next cycle. It also steps to the next color, wrapping at the end of the array. If the owner's
 * finishing flag is set, the repeat clears the flag and restarts the animator with a 1332 ms
 * duration; otherwise it adds one to the owner's rotation count, which `onAnimationStart` resets
 * to zero.
 */
package unnamed;

import android.animation.Animator;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final ProgressSpinner owner;
    public final SpinnerRing state;

    public AnimationEndListener(ProgressSpinner owner, SpinnerRing state) {
        this.owner = owner;
        this.state = state;
    }

    @Override  // android.animation.Animator$AnimatorListener
    public final void onAnimationCancel(Animator animation) {
    }

    @Override  // android.animation.Animator$AnimatorListener
    public final void onAnimationEnd(Animator animation) {
    }

    @Override  // android.animation.Animator$AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
        ProgressSpinner owner = this.owner;
        SpinnerRing state = this.state;
        // Runs before the copies below, so any change it makes to the ring is captured in the next
        // cycle's starting values.
        owner.updateRing(1f, state, true);
        state.startingStartTrim = state.startTrim;
        state.startingEndTrim = state.endTrim;
        state.startingRotation = state.rotation;
        // Example: with 3 colors and index 2, (2 + 1) % 3 gives 0, so the next color is the first
        // one.
        state.setColorIndex((state.colorIndex + 1) % state.colors.length);
        if(owner.finishing) {
            owner.finishing = false;
            // The animator is canceled before its duration changes and it starts again, so the new
            // cycle runs from the beginning; the early return skips the rotation count increment.
            animation.cancel();
            animation.setDuration(1332L);
            animation.start();
            if(state.arrowShown) {
                state.arrowShown = false;
            }

            return;
        }

        owner.rotationCount += 1f;
    }

    @Override  // android.animation.Animator$AnimatorListener
    public final void onAnimationStart(Animator animation) {
        this.owner.rotationCount = 0f;
    }
}
