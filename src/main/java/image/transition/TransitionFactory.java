/*
 * Picks the Glide Transition to use from where a load's data came.
 */
package image.transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface TransitionFactory<R> {
  Transition getTransition(DataSource source);
}
