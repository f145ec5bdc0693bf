/*
 * Drives a view's layout bounds and clip bounds through a bounds-change animation and its
 * transition. At animation start the view is laid out at the larger of the start and end sizes,
 * anchored at the start corner (the end corner when reversed), and clipped to the start clip (the
 * end clip when reversed). At animation end it gets its final bounds and clip, unless a transition
 * cancel has set ended. applyClipOnStart and restoreClip work as a pair: the first stashes the
 * view's current clip in a view tag before applying the end clip, and the second puts the stashed
 * clip back and clears the tag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.View;

import androidx.transition.Transition;

public final class ClipAnimatorListener extends AnimatorListenerAdapter implements TransitionCallbacks {
   /**
    * Set by onTransitionCancel; once true, onAnimationEnd leaves the view's bounds and clip as
    * they are.
    */
   public boolean ended;
   public final View view;
   public final Rect clipRect;
   /**
    * When true, a reversed end clears the clip instead of restoring clipRect.
    */
   public final boolean clipRectEnabled;
   public final Rect clipRectEnd;
   /**
    * When true, a forward end and applyClipOnStart clear the clip to null instead of applying
    * clipRectEnd.
    */
   public final boolean clipEndEnabled;
   public final int startLeft;
   public final int startTop;
   public final int startRight;
   public final int startBottom;
   public final int endLeft;
   public final int endTop;
   public final int endRight;
   public final int endBottom;

   public ClipAnimatorListener(View view, Rect clipRect, boolean clipRectEnabled, Rect clipRectEnd, boolean clipEndEnabled, int startLeft, int startTop, int startRight, int startBottom, int endLeft, int endTop, int endRight, int endBottom) {
      this.view = view;
      this.clipRect = clipRect;
      this.clipRectEnabled = clipRectEnabled;
      this.clipRectEnd = clipRectEnd;
      this.clipEndEnabled = clipEndEnabled;
      this.startLeft = startLeft;
      this.startTop = startTop;
      this.startRight = startRight;
      this.startBottom = startBottom;
      this.endLeft = endLeft;
      this.endTop = endTop;
      this.endRight = endRight;
      this.endBottom = endBottom;
   }

   @Override
   public final void applyClipOnStart() {
      View view = this.view;
      Rect clipBounds = view.getClipBounds();
      view.setTag(TransitionIds.transition_clip, clipBounds);
      view.setClipBounds(this.clipEndEnabled ? null : this.clipRectEnd);
   }

   @Override
   public final void onTransitionBegin(Transition transition) {
      throw null;
   }

   @Override
   public final void onTransitionStart(Transition transition) {
   }

   @Override
   public final void onTransitionFinish(Transition transition) {
      throw null;
   }

   @Override
   public final void onTransitionEnd(Transition transition) {
   }

   @Override
   public final void onTransitionCancel(Transition transition) {
      this.ended = true;
   }

   @Override
   public final void restoreClip() {
      View view = this.view;
      Rect saved = (Rect)view.getTag(TransitionIds.transition_clip);
      view.setTag(TransitionIds.transition_clip, null);
      view.setClipBounds(saved);
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      // The one-argument form is handled as a forward run.
      this.onAnimationEnd(animator, false);
   }

   @Override
   public final void onAnimationEnd(Animator animator, boolean isReverse) {
      if (!this.ended) {
         Rect clip = null;
         if (isReverse) {
            if (!this.clipRectEnabled) {
               clip = this.clipRect;
            }
         } else if (!this.clipEndEnabled) {
            clip = this.clipRectEnd;
         }

         this.view.setClipBounds(clip);
         if (isReverse) {
            ViewBounds.setLeftTopRightBottom(this.view, this.startLeft, this.startTop, this.startRight, this.startBottom);
         } else {
            ViewBounds.setLeftTopRightBottom(this.view, this.endLeft, this.endTop, this.endRight, this.endBottom);
         }
      }
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      this.onAnimationStart(animator, false);
   }

   @Override
   public final void onAnimationStart(Animator animator, boolean isReverse) {
      // Example: a start width of 100 (0..100) and an end width of 200 (0..200) give width 200, so
      // the view is never smaller than either state while the clip limits what is shown.
      int width = Math.max(this.startRight - this.startLeft, this.endRight - this.endLeft);
      int height = Math.max(this.startBottom - this.startTop, this.endBottom - this.endTop);
      int left = this.startLeft;
      if (isReverse) {
         left = this.endLeft;
      }

      int top = this.startTop;
      if (isReverse) {
         top = this.endTop;
      }

      ViewBounds.setLeftTopRightBottom(this.view, left, top, left + width, top + height);
      View view = this.view;
      Rect clip;
      if (isReverse) {
         clip = this.clipRectEnd;
      } else {
         clip = this.clipRect;
      }

      view.setClipBounds(clip);
   }
}
