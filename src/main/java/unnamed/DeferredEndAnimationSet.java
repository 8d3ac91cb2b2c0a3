/*
 * Wraps a single animation in an AnimationSet that delays ending a view transition on its
 * container. The constructor posts the set as a Runnable, and run keeps reposting itself while
 * frames keep calling getTransformation. The transition ends once the animation has finished, or
 * once a posted cycle passes with no frame drawn. When the wrapped animation first reports its
 * end, the set also registers itself through PreDrawHelper so that run fires before the next draw.
 */
package unnamed;

import androidx.core.view.OneShotPreDrawListener;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

/** Keeps the view in transition until the animation has finished and the next frame has passed. */
public final class DeferredEndAnimationSet extends AnimationSet implements Runnable {
   public final ViewGroup container;
   public boolean ended;
   public boolean finished;
   /**
    * Every getTransformation call sets this and run clears it. A run that finds it still cleared
    * ends the transition, because no frame was drawn in between.
    */
   public boolean needsRedraw;
   public final View view;

   public DeferredEndAnimationSet(Animation animation, ViewGroup container, View view) {
      super(false);
      this.needsRedraw = true;
      this.container = container;
      this.view = view;
      this.addAnimation(animation);
      container.post((Runnable)this);
   }

   @Override
   public final boolean getTransformation(long currentTime, Transformation outTransformation) {
      this.needsRedraw = true;
      if (this.finished) {
         // After finishing, the set keeps reporting more frames until run sets ended, so the
         // caller keeps drawing until the transition is closed.
         return true ^ this.ended;
      }
      boolean super_getTransformation = super.getTransformation(currentTime, outTransformation);
      if (!super_getTransformation) {
         this.finished = true;
         // On the first frame that reports the end, this set registers with the container through
         // OneShotPreDrawListener.
         PreDrawHelper.add(this.container, this);
      }

      return true;
   }

   @Override
   public final boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
      this.needsRedraw = true;
            if (this.finished) {
         return true ^ this.ended;
      } else {
         boolean super_getTransformation = super.getTransformation(currentTime, outTransformation, scale);
         if (!super_getTransformation) {
            this.finished = true;
            PreDrawHelper.add(this.container, this);
         }
         return true;
      }
   }

   @Override
   public final void run() {
      boolean finished = this.finished;
      ViewGroup container = this.container;
      if (!finished && this.needsRedraw) {
         this.needsRedraw = false;
         container.post(this);
         return;
      }
      // Reached when the animation has finished or no frame arrived since the last post. Setting
      // ended makes getTransformation return false from then on.
      container.endViewTransition(this.view);
      this.ended = true;
   }
}
