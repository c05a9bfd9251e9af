/*
 * Checkbox whose button drawable is the tick variant, loaded against the current theme.
 */
package ir.belmevik.smartfilebrowser.customClasses;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bmobile.order.R;

import androidx.core.content.res.ResourcesCompat;

public class SFBCheckBoxWithTick extends AppCompatCheckBox {
    public SFBCheckBoxWithTick(Context context, AttributeSet attrs) {
        // The two-argument constructor keeps the theme's default checkbox style, unlike
        // SFBCheckBox.
        super(context, attrs);
        setButtonDrawable(ResourcesCompat.getDrawable(context.getResources(),R.drawable.sfb_check_box_drawable_with_tick,context.getTheme()));
    }
}
