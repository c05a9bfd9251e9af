/*
 * Supplies one shared transition that never animates, plus a factory that returns it for any data
 * source.
 */
package image.transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public final class NoTransition<R> implements Transition<R> {
  public static final NoTransition<?> instance = new NoTransition<>();
  public static final NoTransitionFactory factory = new NoTransitionFactory<>();

  @Override public boolean transition(Object resource, Transition.ViewAdapter viewTarget) {
    // False tells Glide the transition did nothing, so the target sets the resource itself.
    return false;
  }

  public static final class NoTransitionFactory<R> implements TransitionFactory<R> {
    @Override public Transition getTransition(DataSource dataSource) {
      return instance;
    }
  }
}
