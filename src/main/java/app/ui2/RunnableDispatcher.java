/*
 * Runs an action chosen by type against target. Type 0 treats target as a MainActivity and shows
 * the soft keyboard for it through NavUtils. Any other type does nothing.
 */
package app.ui2;

import com.example.arcomdriver.route.navigation.MainActivity;

import app.nav.NavUtils;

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
                boolean active = MainActivity.isActive;
                activity.getClass();
                NavUtils.showKeyboard(activity);
                return;
            }
        }
    }
}
