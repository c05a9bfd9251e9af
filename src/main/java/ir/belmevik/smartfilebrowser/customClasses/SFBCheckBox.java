/*
 * Checkbox whose button is the no-tick drawable from resources.
 */
package ir.belmevik.smartfilebrowser.customClasses;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bmobile.order.R;

import androidx.core.content.res.ResourcesCompat;

public class SFBCheckBox extends AppCompatCheckBox {
    public SFBCheckBox(Context context, AttributeSet attrs) {
        // Passing 0 as defStyleAttr applies no theme default checkbox style; the button drawable
        // is set afterwards.
        super(context, attrs, 0);
        setButtonDrawable(ResourcesCompat.getDrawable(context.getResources(),R.drawable.sfb_check_box_drawable_without_tick,context.getTheme()));
    }
}
