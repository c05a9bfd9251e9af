/*
 * Builds the dialog in code only: a row holding a masked text field and an image button after it.
 * The button's clicks go to a DispatchClickListener that is given this dialog. updateIcon picks
 * the button's image from whether the field is still masked, so it must be called again after the
 * masking changes.
 */
package textinput;

import android.app.Dialog;
import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ir.belmevik.smartphotoeditor.DispatchClickListener;

/**
 * Dialog with a password field whose eye button shows or hides the password.
 */
public final class PasswordDialog extends Dialog {
    public final EditText editText;
    public final ImageView toggleButton;

    public PasswordDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        editText = new EditText(context);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // A width of 0 with weight 1 lets the field take all the width the row has left after the
        // button.
        layout.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        toggleButton = new ImageView(context);
        toggleButton.setOnClickListener(new DispatchClickListener(1, this));
        layout.addView(toggleButton);
        setContentView(layout);
        // Called once here so the button shows the masked-state image from the start.
        updateIcon();
    }

    /**
     * The eye is open while the password is shown.
     */
    public final void updateIcon() {
        // Any transformation other than password masking, including none, counts as shown.
        boolean hidden = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        toggleButton.setImageResource(hidden ? android.R.drawable.ic_menu_view : android.R.drawable.ic_partial_secure);
    }
}
