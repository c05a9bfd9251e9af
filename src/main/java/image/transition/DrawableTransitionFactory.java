/*
 * Gives no animation to images served from the memory cache, and one shared cross-fade transition
 * to images from any other source.
 */
package image.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public final class DrawableTransitionFactory implements TransitionFactory<Drawable> {

  public final int duration;
  public CrossFadeTransition crossFade;

  public DrawableTransitionFactory(int duration) {
    this.duration = duration;
  }

  @Override
  public Transition getTransition(DataSource dataSource) {
    if (dataSource == DataSource.MEMORY_CACHE) return NoTransition.instance;
    // Built on first use and then reused, with cross-fading off so the old image stays under the
    // new one.
    if (crossFade == null) crossFade = new CrossFadeTransition(duration, false);
    return crossFade;
  }
}
