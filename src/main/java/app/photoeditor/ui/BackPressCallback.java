/*
 * Handles the back press for the photo editor's text-entry mode and commits whatever the user
 * typed. A non-null tag on the text button means text entry is open. In that case back either
 * deletes or restyles the text view being edited, or builds a new TextItem and adds it to the
 * order summary. It then closes the text UI and restores the toolbar and bottom bar. When no text
 * entry is open, the callback disables itself and lets the activity handle back.
 */
package app.photoeditor.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.bmobile.order.R;

import edithistory.EditorViewState;

import editing.ItemLayer;
import editing.ItemOps;
import editing.OrderSummary;
import editing.SalesRepCallback;
import editing.SalesRepCallback.Style;
import editing.TextItem;

import editorhost.KpiResponseCallback;

import ir.belmevik.smartphotoeditor.PhotoEditorFragment;

import java.util.Objects;

/**
 * Registered enabled from construction; the text button's tag alone decides whether a press
 * finishes text entry or is passed on.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final PhotoEditorFragment editor;

    public BackPressCallback(PhotoEditorFragment editor) {
        super(true);
        this.editor = editor;
    }

    @Override
    public void handleOnBackPressed() {
        PhotoEditorFragment editor = this.editor;
        // The tag also carries the style choice, since the value "with_bg" later copies the
        // input's background onto the text.
        if (editor.textButton.getTag() != null) {
            CharSequence text = editor.textInput.getText();
            int color = editor.textButton.getColor();
            float scale = editor.getResources().getDisplayMetrics().scaledDensity;
            // Converts the input's pixel size to scaled units so the styles hold an sp-like value,
            // e.g. 48 px at scaledDensity 3 gives 16.
            float size = editor.textInput.getTextSize() / scale;

            // The input's tag holds the view being edited. If the text is empty and nothing is
            // being edited, this branch does nothing and the method just closes text mode.
            if (TextUtils.isEmpty(text) || editor.textInput.getTag() != null) {
                if (editor.textInput.getTag() != null) {
                    if (editor.textInput.getTag() instanceof View) {
                        View textView = (View) editor.textInput.getTag();
                        if (TextUtils.isEmpty(text)) {
                            // remove the text view from the layer
                            ItemLayer itemLayer = editor.orderSummary.itemLayer;
                            EditorViewState viewState = itemLayer.viewState;
                            // Guarded so a view the layer no longer tracks is not removed again;
                            // the removed view goes onto imageViewStack and listeners get the new
                            // count.
                            if (viewState.addedViews.contains(textView)) {
                                itemLayer.container.removeView(textView);
                                viewState.addedViews.remove(textView);
                                viewState.imageViewStack.push(textView);
                                if (itemLayer.listener != null) {
                                    itemLayer.listener.onLayerCountChanged(viewState.addedViewCount());
                                }
                            }
                        } else {
                            SalesRepCallback styles = new SalesRepCallback();
                            styles.values.put(Style.COLOR, color);
                            styles.values.put(Style.SIZE, size);
                            styles.values.put(Style.GRAVITY, Gravity.CENTER);
                            if (Objects.equals(editor.textButton.getTag(), "with_bg")) {
                                styles.values.put(Style.BACKGROUND, editor.textInput.getBackground());
                            }
                            textView.setVisibility(View.VISIBLE);
                            OrderSummary summary = editor.orderSummary;
                            String string = text.toString();
                            TextView view = (TextView) textView.findViewById(R.id.tvPhotoEditorText);
                            // The edit is applied only if the view still has its text child, is
                            // still tracked by the summary, and the string is non-empty.
                            if (view != null && summary.viewState.addedViews.contains(textView) && !TextUtils.isEmpty(string)) {
                                view.setText(string);
                                styles.apply(view);
                                ItemLayer itemLayer = summary.itemLayer;
                                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                                // Re-applies the unchanged layout params so the container lays the
                                // view out again for the new text size.
                                itemLayer.container.updateViewLayout(textView, layoutParams);
                                EditorViewState viewState = itemLayer.viewState;
                                int index = viewState.addedViews.indexOf(textView);
                                if (index > -1) {
                                    viewState.addedViews.set(index, textView);
                                }
                            }
                        }
                    }
                }
            } else {
                String string = text.toString();

                SalesRepCallback styles = new SalesRepCallback();
                styles.values.put(Style.COLOR, color);
                styles.values.put(Style.SIZE, size);
                styles.values.put(Style.GRAVITY, Gravity.CENTER);
                if (Objects.equals(editor.textButton.getTag(), "with_bg")) {
                    styles.values.put(Style.BACKGROUND, editor.textInput.getBackground());
                }

                OrderSummary summary = editor.orderSummary;
                // The tool state is unlocked and marked changed before the item is added.
                summary.toolState.locked = false;
                summary.toolState.changed = true;
                ItemOps operations = new ItemOps(summary.imageView, summary.changeListener, summary.viewState);
                TextItem item = new TextItem(summary.editorView, summary.viewState, summary.itemLayer, operations);
                item.textView.setText(string);
                styles.apply(item.textView);
                summary.addItem(item);

                // Clears both the input and its mirror so the next text entry starts empty.
                editor.textInput.setText("");
                editor.textMirror.setText("");
            }

            // Shrinks the button's background to zero scale over 60 ms, then runs the end action
            // that takes the text button.
            editor.textButton.backgroundView.animate()
                    .scaleY(0F)
                    .scaleX(0F)
                    .setDuration(60)
                    .withEndAction(new androidx.activity.HideTextButtonBackgroundRunnable(8, editor.textButton))
                    .start();

            editor.hintView.setVisibility(View.GONE);
            editor.toggleVisibility(editor.toolbarView, true);
            editor.resetTextInput();
            editor.textButton.iconView.setImageResource(R.drawable.spe_text_color);
            // Clearing the tag leaves text mode, so the next back press falls through to the else
            // branch.
            editor.textButton.setTag(null);
            if (editor.listener != null) {
                KpiResponseCallback listener = ((KpiResponseCallback) editor.listener);
                // The host's bottom bar is shown again only when the host listener is enabled.
                if (listener.enabled) {
                    listener.activity.bottomBar.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Disabling first stops the activity's onBackPressed from dispatching back into this
            // same callback, which would otherwise loop.
            setEnabled(false);
            editor.requireActivity().onBackPressed();
        }
    }
}
