package app.callbacks;

/**
 * Runs the loader's f() and then clicks save for the user.
 */
public final class ClickSaveButtonRunnable implements Runnable {

    public final RouteSummaryHandler owner;

    public ClickSaveButtonRunnable(RouteSummaryHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        RouteSummaryHandler o = this.owner;
        o.activity.routeLoader.f();
        o.activity.saveButton.performClick();
    }

}
