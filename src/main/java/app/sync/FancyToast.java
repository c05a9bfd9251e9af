/*
 * Builds, but does not show, a long-duration toast from a custom layout. It sets the message and
 * hides imageView4, then picks a background and icon from type. Types 1 to 4 and 6 set an icon,
 * type 5 hides it, and any other value keeps the layout's own background and icon. The caller must
 * call show() on the returned toast.
 */
package app.sync;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bmobile.order.R;

import androidx.appcompat.app.AppCompatActivity;

public class FancyToast extends Toast {
    public static Toast makeFancyToast(AppCompatActivity context, String msg, int type) {
        // The Toast is built with its constructor rather than makeText, so it has no view until
        // setView below.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        // Inflated with no parent, so the layout_ attributes on the layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.fancytoast_layout, null, false);
        TextView toast_text = (TextView) view.findViewById(R.id.toast_text);
        LinearLayout toast_type = (LinearLayout) view.findViewById(R.id.toast_type);
        ImageView toast_icon = (ImageView) view.findViewById(R.id.toast_icon);
        ImageView imageView4 = view.findViewById(R.id.imageView4);
        toast_text.setText(msg);
        imageView4.setVisibility(View.GONE);
        // A type outside 1 to 6 matches no case and leaves the inflated defaults unchanged.
        switch (type) {
            case 1:
                // success
                toast_type.setBackgroundResource(R.drawable.facny_success_shape);
                toast_icon.setImageResource(R.drawable.fancy_ic_check_black_24dp);
                break;
            case 2:
                // warning
                toast_type.setBackgroundResource(R.drawable.fancy_warning_shape);
                toast_icon.setImageResource(R.drawable.fancy_ic_pan_tool_black_24dp);
                break;
            case 3:
                // error
                toast_type.setBackgroundResource(R.drawable.fancy_error_shape);
                toast_icon.setImageResource(R.drawable.fancy_ic_clear_black_24dp);
                break;
            case 4:
                // info
                toast_type.setBackgroundResource(R.drawable.fancy_info_shape);
                toast_icon.setImageResource(R.drawable.fancy_ic_info_outline_black_24dp);
                break;
            case 5:
                // default
                toast_type.setBackgroundResource(R.drawable.fancy_default_shape);
                // Only this type hides the icon; the others replace its image.
                toast_icon.setVisibility(View.GONE);
                break;
            case 6:
                // confusing
                toast_type.setBackgroundResource(R.drawable.fancy_confusing_shape);
                toast_icon.setImageResource(R.drawable.fancy_ic_refresh_black_24dp);
                break;

        }
        toast.setView(view);
        return toast;
    }

    protected FancyToast() {
        super(null);
    }
}
