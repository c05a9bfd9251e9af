package ga;

/**
 * A task that is run at most once per posting: b is set while a run is posted, and the posted
 * runnable clears it before calling a().
 */
public abstract class a_2 {
    public boolean b;

    public abstract void a();

    /**
     * Handle of a posted run, given to RunnableDispatcher type 2.
     */
    public final class b {
        public final a_2 outer = a_2.this;
    }
}
