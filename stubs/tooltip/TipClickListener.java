// A stand-in for the tooltip helper library the route's stop rows use (a tap on a tip): only the
// member the app calls.
package tooltip;

import android.view.View;

public final class TipClickListener implements View.OnClickListener {
    public final ETASettings manager;

    public TipClickListener(ETASettings manager) {
        this.manager = manager;
    }

    /** A tapped tip goes away. */
    @Override
    public void onClick(View tip) {
        manager.dismiss(tip, true);
    }
}
