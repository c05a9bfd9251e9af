/*
 * Turns a bottom-navigation tab selection into a browser type and switches the main activity to
 * it, refusing the selection when the activity already holds that type as its mode.
 */
package ir.belmevik.smartfilebrowser.acitivties;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.bmobile.order.R;

public final class TabSelectionListener implements AHBottomNavigation.OnTabSelectedListener {
    public final FileBrowserMainActivity activity;

    public TabSelectionListener(FileBrowserMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTabSelected(int position, boolean wasSelected) {
        FileBrowserMainActivity activity = this.activity;
        // The tab is identified by its displayed title, compared with the four string resources
        // below; a title matching none of them leaves type null.
        String title = activity.bottomNavigation.getItem(position).getTitle(activity.getApplicationContext());
        FileBrowserMainActivity.BrowserType type = null;
        if(title.equals(activity.getString(R.string.sfb_gallery)))
        {
            type = FileBrowserMainActivity.BrowserType.TYPE_GALLERY;
        }
        else if(title.equals(activity.getString(R.string.sfb_file)))
            type = FileBrowserMainActivity.BrowserType.TYPE_FILE_BROWSER;
        else if(title.equals(activity.getString(R.string.sfb_audio))) {
            type = FileBrowserMainActivity.BrowserType.TYPE_AUDIO;
        }
        else if(title.equals(activity.getString(R.string.sfb_PDF)))
            type = FileBrowserMainActivity.BrowserType.TYPE_PDF;
        // Returning false reports the selection as not handled, and no switch happens when the tab
        // maps to the current mode.
        if (activity.dialogMode != null){
            if(activity.dialogMode == type)
                return false;
        }
        activity.dialogMode = type;
        activity.switchBrowserType(type, false, true);
        return true;
    }
}
