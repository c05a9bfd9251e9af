package image.transition;

import android.graphics.drawable.Drawable;

import app.imaging.engine.ImageSource;

public final class DrawableTransitionFactory implements TransitionFactory<Drawable> {

  public final int duration;
  public CrossFadeTransition crossFade;

  public DrawableTransitionFactory(int duration) {
    this.duration = duration;
  }

  @Override
  public Transition getTransition(ImageSource dataSource) {
    // Images from the memory cache show at once, without a fade.
    if (dataSource == ImageSource.MEMORY_CACHE) return NoTransition.instance;
    // Created on first use, then shared by every later call. Its crossFade flag is false.
    if (crossFade == null) crossFade = new CrossFadeTransition(duration, false);
    return crossFade;
  }
}
