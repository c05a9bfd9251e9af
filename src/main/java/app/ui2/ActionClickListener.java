package app.ui2;

import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.example.arcomdriver.route.navigation.activity.ConsentStateActivity;
import com.example.arcomdriver.route.navigation.activity.NavigationActivity;
import com.here.sdk.consent.ConsentActivity;

import ir.belmevik.smartfilebrowser.acitivties.FileBrowserMainActivity;
import ir.belmevik.smartfilebrowser.acitivties.VideoViewActivity;

/**
 * One listener class serves several screens; type picks the branch and decides what target must be
 * cast to.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch(this.type) {
            case 0: {
                ((ConsentStateActivity) this.target).consentEngine.requestUserConsent();
                return;
            }
            case 1: {
                NavigationActivity activity = (NavigationActivity) this.target;
                // While navigating, the camera behaviour is restored; otherwise clearing
                // lastOrientation lets the next two-finger pan record a fresh orientation and
                // zoom.
                if(activity.isNavigating) {
                    activity.routeController.restoreCameraBehavior();
                } else {
                    activity.routeController.lastOrientation = null;
                }
                // 8 is View.GONE, so the recenter button hides once the camera is handled.
                activity.recenterButton.setVisibility(8);
                return;
            }
            case 2: {
                z7.f_2 searchPanel = (z7.f_2) this.target;
                EditText editText = searchPanel.i;
                // With no edit text there is nothing to clear, so q() is skipped too.
                if(editText != null) {
                    Editable text = editText.getText();
                    if(text != null) {
                        text.clear();
                    }
                    searchPanel.q();
                    return;
                }
                return;
            }
            case 3: {
                ConsentActivity.a((ConsentActivity) this.target, view);
                return;
            }
            case 4: {
                FileBrowserMainActivity activity = (FileBrowserMainActivity) this.target;
                // This read has no effect on the branch; the branch only goes back.
                int sDefaultPlayerType = FileBrowserMainActivity.Z0;
                activity.onBackPressed();
                return;
            }
            // Any type other than 0 to 4 lands here, so target must then be a VideoViewActivity.
            default: {
                VideoViewActivity activity = (VideoViewActivity) this.target;
                activity.T.setVisibility(8);
                activity.R.setVisibility(View.VISIBLE);
                activity.V();
                if(activity.Q.getVisibility() == View.VISIBLE) {
                    // The delayed step only runs when Q is visible, 900 ms after this click.
                    new Handler().postDelayed(new androidx.activity.m_2(6, activity), 900);
                    return;
                }
                return;
            }
        }
    }
}
