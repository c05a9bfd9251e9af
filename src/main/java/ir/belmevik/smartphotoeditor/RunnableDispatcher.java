/*
 * Runs one of four small UI actions, chosen by type, when posted or used as an animation end
 * action. The actions are: lay out a text input's field again, rerun an outer posted task, focus a
 * search field, or hide a brush button's background. The target is cast at run time, so it must
 * match the class its type expects.
 */
package ir.belmevik.smartphotoeditor;

import android.view.View;
import com.google.android.material.textfield.TextInputLayout;
import ir.belmevik.smartfilebrowser.customClasses.SearchView;
import ir.belmevik.smartphotoeditor.BrushButton;

/**
 * The cases of app.ui2.RunnableDispatcher (types 1 to 3 and the rest) that serve the text input,
 * search view and brush screens, moved here from there because their classes are not yet in the
 * tree; a target of another kind throws ClassCastException.
 */
public final class RunnableDispatcher implements Runnable {
    /**
     * Types 1, 2 and 3 have their own cases; closeTool passes 4 with a BrushButton as the end
     * action of its shrink animation.
     */
    public final int type;
    public final Object target;

    public RunnableDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch(this.type) {
            case 1: {
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
            }
            case 2: {
                ga.PostedTask outer = ((ga.PostedTask.PostHandle) this.target).outer;
                // The flag is cleared before run() is called, so run() sees it as false.
                outer.posted = false;
                outer.run();
                return;
            }
            case 3: {
                ((SearchView) this.target).editText.requestFocus();
                return;
            }
            // Any type other than 0 to 3 lands here, so target must be a BrushButton.
            default: {
                ((BrushButton) this.target).backgroundView.setVisibility(View.GONE);
                return;
            }
        }
    }
}
