/*
 * A horizontal search box built entirely in code: a single-line EditText that takes the free width
 * and a clear button that starts hidden. Text changes go to SearchTextWatcher, and the clear
 * button's click is handled by ActionClickListener kind 2. open shows the box and posts further
 * work; close empties the text and then hides the box. hideClearButton acts only while
 * clearButtonShown is true.
 */
package ir.belmevik.smartfilebrowser.customClasses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ir.belmevik.smartfilebrowser.acitivties.ActionClickListener;
import ir.belmevik.smartphotoeditor.RunnableDispatcher;

/**
 * Search box of the file browser: an edit text whose text filters the list, and a clear button
 * shown while there is text.
 */
public class SearchView extends LinearLayout {

    public interface OnSearchQueryListener {
        void onSearchQueryChanged(String query);
    }

    public final EditText editText;
    public final ImageView clearButton;
    public boolean clearButtonShown;
    public OnSearchQueryListener searchQueryListener;
    public Filterable filterable;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint(android.R.string.search_go);
        // Width 0 with weight 1 gives the edit text all the space the clear button does not use.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearButton = new ImageView(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Zero scale and GONE are the same hidden state that hideClearButton returns the button
        // to.
        clearButton.setScaleX(0f);
        clearButton.setScaleY(0f);
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new ActionClickListener(2, this));
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Shows the box and puts the cursor in it.
     */
    public final void open() {
        setVisibility(View.VISIBLE);
        // The work is posted, so it runs on a later pass of the main loop after the box has been
        // made visible.
        post(new RunnableDispatcher(3, this));
    }

    /**
     * Hides the box; its text is cleared first so the list shows every file again.
     */
    public final void close() {
        editText.setText("");
        setVisibility(View.GONE);
    }

    public final void hideClearButton() {
        // The guard makes repeated calls do nothing until the button is marked shown again.
        if (clearButtonShown) {
            clearButton.animate().setDuration(150L).rotation(0.0f).scaleX(0.0f).scaleY(0.0f).start();
            clearButton.setVisibility(View.GONE);
            clearButtonShown = false;
        }
    }
}
