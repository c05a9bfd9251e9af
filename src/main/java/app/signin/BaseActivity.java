/*
 * Base class the app's screens extend to get a shared header built in code. onCreate assembles a
 * vertical root holding the toolbar and contentLayout, fills the header left to right with the
 * back icon, the title column, the progress bar and the icons, and then makes the toolbar the
 * action bar. Subclasses must call super.onCreate before touching any of these views, since they
 * are created there.
 */
package app.signin;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Frame of the app's screens: a toolbar header (back button, title, the number or link of the
 * shown record, progress, add button and a few optional icons) above contentLayout, into which
 * each screen adds its own layout at index 0. The toolbar is the support action bar.
 * <p>
 * The title, add button, header view and record texts are static, so tasks of the screen shown
 * last can reach them without holding the activity.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Reassigned by every onCreate, so these point at the views of the most recently created
     * screen, not always the screen a caller belongs to.
     */
    public static TextView titleText;
    public static ImageView addButton;
    public static View headerView;
    public static TextView orderLinkView;
    public static TextView productNumberText;
    public static TextView customerNumberText;

    public Toolbar toolbar;
    public LinearLayout contentLayout;
    public ImageView backButton;
    public ProgressBar progressBar;
    /**
     * Header icons some screens hide; like the add and back buttons, none is shown unless a screen
     * shows it, but for the logout icon, which asks before it signs out (LogoutClickListener).
     */
    public ImageView toolbarActionView;
    public ImageView toolbarMenuView;
    public ImageView toolbarOptionView;
    public ImageView ToolBarEdit_img;
    public ImageView logOut_btnShow;
    public TextView subtitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        toolbar = new Toolbar(this);
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        // Hidden like every icon() view; once a screen shows it, a click finishes the activity.
        backButton = icon(header, android.R.drawable.ic_menu_revert);
        backButton.setOnClickListener(view -> finish());

        LinearLayout titles = new LinearLayout(this);
        titles.setOrientation(LinearLayout.VERTICAL);
        titleText = new TextView(this);
        titleText.setTextSize(18);
        titles.addView(titleText);
        // The subtitle and the record texts start empty but visible; only orderLinkView starts
        // hidden.
        subtitleView = text(titles, View.VISIBLE);
        orderLinkView = text(titles, View.GONE);
        productNumberText = text(titles, View.VISIBLE);
        customerNumberText = text(titles, View.VISIBLE);
        // Width 0 with weight 1 gives the title column all the width left over, pushing the
        // progress bar and icons to the right end.
        header.addView(titles, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        header.addView(progressBar);
        headerView = icon(header, android.R.drawable.ic_menu_search);
        toolbarActionView = icon(header, android.R.drawable.ic_menu_view);
        toolbarMenuView = icon(header, android.R.drawable.ic_menu_more);
        toolbarOptionView = icon(header, android.R.drawable.ic_menu_sort_by_size);
        ToolBarEdit_img = icon(header, android.R.drawable.ic_menu_edit);
        logOut_btnShow = icon(header, android.R.drawable.ic_lock_power_off);
        logOut_btnShow.setVisibility(View.VISIBLE);
        // The dialog is built with this activity, so it belongs to the screen whose icon was
        // tapped; LogoutClickListener gets the same activity.
        logOut_btnShow.setOnClickListener(view -> new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes", new LogoutClickListener(this))
                .setNegativeButton("No", new DismissDialogListener())
                .show());
        addButton = icon(header, android.R.drawable.ic_menu_add);
        toolbar.addView(header, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets contentLayout fill all the height under the toolbar.
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // setSupportActionBar throws if the activity's theme already supplies an action bar, so
        // screens need a theme without one.
        setSupportActionBar(toolbar);
    }

    /**
     * Appends the icon at the end of the header, so the order of these calls sets the
     * left-to-right order of the icons.
     */
    private ImageView icon(LinearLayout header, int drawableId) {
        ImageView icon = new ImageView(this);
        icon.setImageResource(drawableId);
        icon.setVisibility(View.GONE);
        header.addView(icon);
        return icon;
    }

    /**
     * Adds a text below the earlier ones in the title column, with the given visibility.
     */
    private TextView text(LinearLayout titles, int visibility) {
        TextView text = new TextView(this);
        text.setVisibility(visibility);
        titles.addView(text);
        return text;
    }
}
