/*
 * Click listener that branches on a kind code. For kind 0 the target must be a
 * PoiAdapter.PoiViewHolder, whose current adapter position is read. Any other kind returns without
 * acting.
 */
package app.ui3;

import android.view.View;

public final class DispatchClickListener implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PoiAdapter.PoiViewHolder holder = (PoiAdapter.PoiViewHolder) this.target;
                holder.getAdapterPosition();
                return;
            }
        }
    }

}
