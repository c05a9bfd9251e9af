/*
 * Accessibility command that moves a bottom-sheet behavior to the state fixed at construction and
 * always reports the command as handled.
 */
package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class StateSettleListener implements AccessibilityViewCommand {

    public final BottomSheetBehavior behavior;

    public final int state;

    public StateSettleListener(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.state = i;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        this.behavior.setState(this.state);
        return true;
    }
}
