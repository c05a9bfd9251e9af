/*
 * When run, sets the stored button's backgroundView to View.GONE, which hides it and also removes
 * it from the layout pass.
 */
package androidx.activity;

import android.view.View;

import ir.belmevik.smartphotoeditor.TextButton;

/**
 * End action of the text button's shrink animation: the background stays hidden, as when the
 * button is created.
 */
public final class HideTextButtonBackgroundRunnable implements Runnable {
    public final int id;
    public final TextButton button;

    public HideTextButtonBackgroundRunnable(int id, TextButton button) {
        this.id = id;
        this.button = button;
    }

    @Override
    public final void run() {
        button.backgroundView.setVisibility(View.GONE);
    }
}
