/*
 * Shows a toolbar titled "About" with an up arrow that closes the screen, and one line with the
 * app label and its version name.
 */
package routing;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bmobile.order.R;

import app.signin.BaseActivity;

/** About the map screens: the app's name and version. */
public class AboutActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("About");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView versionText = findViewById(R.id.version_txt);
        String version = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // If the package lookup fails or versionName is null, the version is left empty.
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Label and version are joined by a space: label "X" with version "1.2" shows "X 1.2", and
        // with no version it shows "X ".
        versionText.setText(getApplicationInfo().loadLabel(getPackageManager()) + " " + (version == null ? "" : version));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
