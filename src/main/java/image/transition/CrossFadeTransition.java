/*
 * Animates an ImageView from the drawable it shows now to a newly loaded Drawable, by putting both
 * into a two-layer TransitionDrawable that starts at once with the stored duration in
 * milliseconds.
 */
package image.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

public final class CrossFadeTransition implements Transition {
  public final int duration;
  public final boolean crossFade;

  public CrossFadeTransition(int duration, boolean crossFade) {
    this.duration = duration;
    this.crossFade = crossFade;
  }

  @Override
  public boolean transition(Object resource, ViewAdapter viewTarget) {
    Drawable target = (Drawable) resource;
    // viewTarget's view must be an ImageView, or the cast throws.
    Drawable initial = ((ImageView) viewTarget.getView()).getDrawable();
    // An empty view fades in from a transparent layer, because the TransitionDrawable needs two
    // layers.
    if (initial == null) initial = new ColorDrawable(Color.TRANSPARENT);
    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { initial, target });
    // With cross-fading off, the first layer stays drawn under the second while the second fades
    // in.
    transitionDrawable.setCrossFadeEnabled(crossFade);
    transitionDrawable.startTransition(duration);
    ((ImageView) viewTarget.getView()).setImageDrawable(transitionDrawable);
    // True tells Glide the view's drawable has already been set here, so the target does not set
    // the resource again.
    return true;
  }
}
