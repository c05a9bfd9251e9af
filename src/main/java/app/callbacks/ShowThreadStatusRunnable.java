package app.callbacks;

/**
 * Refreshes the order list and logs the current load mode.
 */
public final class ShowThreadStatusRunnable implements Runnable {

    public final RouteLoadingHandler owner;

    public ShowThreadStatusRunnable(RouteLoadingHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.statusAdapter.notifyDataSetChanged();

        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("Onthread:"), this.owner.activity.loadMode, System.out);
    }

}
