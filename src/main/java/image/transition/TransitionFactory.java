package image.transition;

import app.imaging.engine.ImageSource;

/**
 * Picks the transition for an image by the source it was loaded from.
 */
public interface TransitionFactory<R> {
  Transition getTransition(ImageSource source);
}
