/*
 * Makes a product image's switch act as a single choice. Checking it marks only that image as
 * selected and clears the flag on every other image, while unchecking clears only its own flag.
 */
package app.adapter;

import android.widget.CompoundButton;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    public final ProductAssetAdapter adapter;
    public final ProductAssetAdapter.ProductImageHolder holder;
    public final int position;

    public SwitchCheckedListener(ProductAssetAdapter adapter, ProductAssetAdapter.ProductImageHolder holder, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
    {
        if(isChecked)
        {
            // Calling setChecked with the state the switch already has does not invoke this
            // listener again, so no loop follows.
            this.holder.statusSwitch.setChecked(true);
            for(int i=0;i<this.adapter.images.size();i++)
            {
                if(i==this.position)
                {
                    this.adapter.images.get(this.position).selected = true;
                }
                else {
                    this.adapter.images.get(i).selected = false;
                }
            }

            // Redrawing every row lets the other switches show their cleared flags.
            this.adapter.notifyDataSetChanged();
        }
        else if(!isChecked)
        {
            this.holder.statusSwitch.setChecked(false);
            this.adapter.images.get(this.position).selected = false;
        }
    }
}
