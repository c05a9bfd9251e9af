/*
 * Abstract task with a public posted flag that nothing here sets or clears; subclasses supply run.
 * PostHandle is an inner class whose outer field points back to the task that made it.
 */
package ga;

/**
 * A task that is run at most once per posting: posted is set while a run is posted, and the posted
 * runnable clears it before calling run().
 */
public abstract class PostedTask {
    public boolean posted;

    public abstract void run();

    /**
     * Handle of a posted run, given to RunnableDispatcher type 2.
     */
    public final class PostHandle {
        /**
         * outer is the enclosing task, so a handle is made with task.new PostHandle() and always
         * refers to that task.
         */
        public final PostedTask outer = PostedTask.this;
    }
}
