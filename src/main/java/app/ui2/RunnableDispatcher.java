package app.ui2;

import android.view.View;

import com.example.arcomdriver.route.navigation.activity.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.nav.NavUtils;
import ga.a_2$b;

import ir.belmevik.smartfilebrowser.customClasses.SearchView;
import ir.belmevik.smartphotoeditor.BrushButton;

/**
 * One runnable class serves several targets; type decides what target is cast to and what runs.
 */
public final class RunnableDispatcher implements Runnable {
    public final int type;
    public final Object target;
    public RunnableDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch(this.type) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                // This read has no effect; only the keyboard is shown.
                boolean active = MainActivity.isActive;
                activity.getClass();
                NavUtils.showKeyboard(activity);
                return;
            }
            case 1: {
                ((TextInputLayout) this.target).u.requestLayout();
                return;
            }
            case 2: {
                ga.a_2 outer = ((a_2$b) this.target).this$0;
                // The flag is cleared before a() runs, so a() sees it as false.
                outer.b = false;
                outer.a();
                return;
            }
            case 3: {
                ((SearchView) this.target).I.requestFocus();
                return;
            }
            // Any type other than 0 to 3 lands here, so target must be a BrushButton.
            default: {
                ((BrushButton) this.target).H.setVisibility(View.GONE);
                return;
            }
        }
    }
}
