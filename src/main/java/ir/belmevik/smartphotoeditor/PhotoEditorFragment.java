/*
 * Builds the editor screen in onViewCreated. It looks up the views, creates the shared view state,
 * layer list, layer manager and stroke actions, and wires them to the photo view. It also attaches
 * the tool listeners, the brush size popup, the crop observer and a back callback. The brush mode
 * is tracked by the tool panel's "active" tag and the tool state's locked flag. Layer and item
 * changes come back through LayerCountListener and LayerChangeListener to onLayersChanged, which
 * reports PhotoEditor.hasChanges to the host. The other methods use fields set in onViewCreated,
 * so it must run first.
 */
package ir.belmevik.smartphotoeditor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bmobile.order.R;

import actions.LayerActions;
import app.photoeditor.ui.BackPressCallback;
import app.photoeditor.ui.CropObserver;
import app.photoeditor.ui.EditorViewModel;
import app.photoeditor.ui.LineLimitTextWatcher;
import app.photoeditor.ui.PopupRunnable;
import app.photoeditor.ui.SlideInRunnable;
import app.photoeditor.ui.TextSizeSyncListener;
import edithistory.EditorViewState;
import editing.ItemOps;
import editing.OrderSummary;
import editing.SalesRepCallback;
import editing.TextItem;
import editor.LayerList;
import editor.LayerManager;
import editor.OrderItem;
import ir.belmevik.smartphotoeditor.photoeditor.PhotoEditor;
import ir.belmevik.smartphotoeditor.photoeditor.PhotoEditorView;

/**
 * The photo editor: brush (colour slider and size popup), text (with its colour slider), emoji,
 * crop and undo over the photo. The host is told through listener when the edit state changes.
 */
public class PhotoEditorFragment extends Fragment implements EmojiDialogFragment.OnEmojiSelectedListener {

    /**
     * The host of the editor.
     */
    public interface Holder {
        /**
         * Receives true when PhotoEditor.hasChanges finds layers, added items, a changed tool
         * state or a different shown image, and false otherwise.
         */
        void onEditStateChanged(boolean hasEdits);
    }

    /**
     * Handle through which a loaded image is posted into the editor (BitmapUpdateRunnable).
     */
    public static final class NotesFragmentHolder {
        public final PhotoEditorFragment editor;

        public NotesFragmentHolder(PhotoEditorFragment editor) {
            this.editor = editor;
        }
    }

    /**
     * Not assigned in this class; while it is null, onLayersChanged notifies nobody.
     */
    public Holder listener;
    public EditorViewModel viewModel;
    public PhotoEditorView photoView;
    public PhotoEditor editor;
    public OrderSummary orderSummary;
    public View toolbarView;
    public View toolView;
    public BrushButton brushButton;
    public TextButton textButton;
    public EmojiButton emojiButton;
    public VerticalSlideColorPicker colorPicker;
    public HorizontaSlideColorPicker textColorPicker;
    public View textPanel;
    public EditText textInput;
    public TextView textMirror;
    public View hintView;
    public EditorPopupWindow popupWindow;
    public BackPressCallback backPressCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.spe_fragment_photo_editor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Scoped to this fragment, so the crop rectangle and the bitmaps it holds outlive
        // configuration changes of this fragment.
        viewModel = new ViewModelProvider(this).get(EditorViewModel.class);
        photoView = view.findViewById(R.id.spe_photoEditorView);
        toolbarView = view.findViewById(R.id.spe_toolbar);
        toolView = view.findViewById(R.id.spe_toolPanel);
        brushButton = view.findViewById(R.id.spe_btnBrush);
        textButton = view.findViewById(R.id.spe_btnText);
        emojiButton = view.findViewById(R.id.spe_btnEmoji);
        colorPicker = view.findViewById(R.id.spe_colorPicker);
        textColorPicker = view.findViewById(R.id.spe_textColorPicker);
        textPanel = view.findViewById(R.id.spe_textPanel);
        textInput = view.findViewById(R.id.spe_txtInput);
        textMirror = view.findViewById(R.id.spe_txtMirror);
        hintView = view.findViewById(R.id.spe_txtHint);

        // One view state is shared by orderSummary and editor, so items added through orderSummary
        // count toward hasChanges.
        EditorViewState viewState = new EditorViewState();
        orderSummary = new OrderSummary(photoView, viewState, new LayerChangeListener(this));
        // The same LayerList backs both the layer manager and the stroke actions, so undo through
        // either works on one stack of layers.
        LayerList layerList = new LayerList();
        LayerManager layers = new LayerManager(layerList, photoView);
        layers.callback = new LayerCountListener(this);
        LayerActions strokeActions = new LayerActions(layerList, photoView);
        // Both objects share the LayerCountListener, so a stroke change and a layer undo both end
        // in onLayersChanged.
        strokeActions.callback = layers.callback;
        // DispatchingClickListener's undo branch casts this callback to LayerActions, so it must
        // stay of that type.
        photoView.strokeView.strokeCallback = strokeActions;
        // The tool state comes from orderSummary, so changes flagged there, such as an added
        // emoji, count as edits.
        editor = new PhotoEditor(photoView, layers, viewState, orderSummary.toolState, viewModel);

        brushButton.setOnClickListener(v -> {
            // The "active" tag marks the brush as open; a second tap closes it with the shrink
            // animation.
            if ("active".equals(toolView.getTag())) {
                closeTool(true);
            } else {
                openTool();
            }
        });
        brushButton.setOnLongClickListener(v -> {
            // The runnable is posted to the view's queue instead of run at once, and returning
            // true consumes the long press so the click listener does not also fire.
            v.post(new PopupRunnable(this, 0));
            return true;
        });
        colorPicker.setListener(new VerticalSlideColorPicker.OnColorChangeListener() {
            @Override
            public void onPositionChanged(float position) {
            }

            @Override
            public void onTouchStart() {
            }

            @Override
            public void onTouchEnd() {
            }

            @Override
            public void onColorChanged(int color) {
                brushButton.setColor(color);
                // The colour goes to both the button swatch and the stroke view, so the next
                // stroke is drawn in it.
                photoView.strokeView.brushColor = color;
            }
        });
        textColorPicker.setListener(new HorizontalColorListener(this));
        textButton.setOnClickListener(v -> openTextMode());
        // Done goes through the same callback as the back button, so both finish text entry the
        // same way.
        view.findViewById(R.id.spe_btnTextDone).setOnClickListener(v -> backPressCallback.handleOnBackPressed());
        emojiButton.setOnClickListener(new DispatchClickListener(5, this));
        // Kind 5 has no case of its own in DispatchingClickListener, so it takes the default undo
        // branch with this fragment as the target.
        view.findViewById(R.id.spe_btnUndo).setOnClickListener(new DispatchingClickListener(5, this));
        view.findViewById(R.id.spe_btnCrop).setOnClickListener(v -> openCrop());
        textInput.addTextChangedListener(new LineLimitTextWatcher(this));
        textMirror.addOnLayoutChangeListener(new TextSizeSyncListener(this));

        // The brush size slider is built in code and appears only inside popupWindow.
        SeekBar sizeBar = new SeekBar(requireContext());
        sizeBar.setMax(100);
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 to 100 maps to 0.0 to 1.0, so progress 40 gives 0.4; the stroke view
                // then reads the size back from the button.
                brushButton.setBrushSize(progress / 100f);
                photoView.strokeView.brushSize = brushButton.getBrushSize();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        popupWindow = new EditorPopupWindow(sizeBar, brushButton);

        viewModel.cropRect.observe(getViewLifecycleOwner(), new CropObserver(this));
        backPressCallback = new BackPressCallback(this);
        // Bound to the view lifecycle, so the callback is dropped when the view is destroyed;
        // openTextMode enables it.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressCallback);
    }

    /**
     * Opens the brush: the colour slider slides in and drawing on the photo is on.
     */
    public final void openTool() {
        toolView.setTag("active");
        toolView.setVisibility(View.VISIBLE);
        // Starting position for the slide: fully transparent and shifted right by its own width;
        // before the first layout getWidth is 0, so there is no offset.
        colorPicker.setAlpha(0f);
        colorPicker.setTranslationX(colorPicker.getWidth());
        colorPicker.post(new SlideInRunnable(colorPicker, 200));
        brushButton.backgroundView.setVisibility(View.VISIBLE);
        photoView.strokeView.drawingEnabled = true;
        // Locks the tool state while drawing is on; closeTool unlocks it.
        orderSummary.toolState.locked = true;
    }

    /**
     * Turns drawing off and unlocks the tool state. With animate, the button background shrinks
     * over 60 ms and RunnableDispatcher's default case then hides it; without animate, it is
     * hidden at once.
     */
    public final void closeTool(boolean animate) {
        toolView.setTag(null);
        toolView.setVisibility(View.GONE);
        photoView.strokeView.drawingEnabled = false;
        orderSummary.toolState.locked = false;
        if (animate) {
            brushButton.backgroundView.animate().scaleX(0f).scaleY(0f).setDuration(60)
                    .withEndAction(new RunnableDispatcher(4, brushButton)).start();
        } else {
            brushButton.backgroundView.setVisibility(View.GONE);
        }
        brushButton.backgroundView.setScaleX(1f);
        brushButton.backgroundView.setScaleY(1f);
    }

    /**
     * Text entry: the text is typed over the photo and put on it by back or done (BackPressCallback).
     */
    public final void openTextMode() {
        // An open brush is closed without animation before text entry starts, so drawing is off
        // while typing.
        if ("active".equals(toolView.getTag())) {
            closeTool(false);
        }
        textButton.setTag("plain");
        textButton.backgroundView.setScaleX(1f);
        textButton.backgroundView.setScaleY(1f);
        textButton.backgroundView.setVisibility(View.VISIBLE);
        toggleVisibility(toolbarView, false);
        textPanel.setVisibility(View.VISIBLE);
        textInput.setVisibility(View.VISIBLE);
        textInput.setTag(null);
        hintView.setVisibility(View.VISIBLE);
        textInput.setTextColor(textButton.getColor());
        textInput.requestFocus();
        backPressCallback.setEnabled(true);
        // Only a host that is an editorhost.KpiResponseCallback gets its bottom bar hidden; other
        // hosts are left unchanged.
        if (listener instanceof editorhost.KpiResponseCallback) {
            ((editorhost.KpiResponseCallback) listener).activity.bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the tag, the typed text and its mirror, and hides the text panel; the input field's
     * own visibility is left as it is.
     */
    public final void resetTextInput() {
        textInput.setTag(null);
        textInput.setText("");
        textMirror.setText("");
        textPanel.setVisibility(View.GONE);
    }

    public final void toggleVisibility(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Colour from the text slider: it colours the text being typed.
     */
    public final void applyColor(int color) {
        textButton.setColor(color);
        textInput.setTextColor(color);
    }

    public final void openCrop() {
        // Cropping needs a loaded image; without one, the method returns before the view model or
        // the host is touched.
        Bitmap loaded = viewModel.bitmap.getValue();
        if (loaded == null) {
            return;
        }
        // The crop starts from the loaded image rather than the currently shown one.
        viewModel.outputBitmap.setValue(loaded);
        if (listener instanceof editorhost.KpiResponseCallback) {
            ((editorhost.KpiResponseCallback) listener).activity.openCrop(getTag());
        }
    }

    /**
     * Returns false until onViewCreated has built editor.
     */
    public final boolean hasEdits() {
        return editor != null && editor.hasChanges();
    }

    public final void onLayersChanged() {
        if (listener != null) {
            listener.onEditStateChanged(hasEdits());
        }
    }

    /**
     * Back closes the innermost open element first: a showing size popup, then an open brush; when
     * neither is open, the activity handles back.
     */
    public final void onBackPressed() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        if ("active".equals(toolView.getTag())) {
            closeTool(true);
            return;
        }
        requireActivity().onBackPressed();
    }

    @Override
    public void onEmojiSelected(String emoji) {
        // Marks the tool state as changed, so hasChanges is true for the emoji.
        orderSummary.toolState.changed = true;
        // An emoji is a TextItem of kind OrderItem.EMOJI that shares the summary's view state,
        // item layer and change listener.
        TextItem item = new TextItem(photoView, orderSummary.viewState, orderSummary.itemLayer,
                new ItemOps(orderSummary.imageView, orderSummary.changeListener, orderSummary.viewState), OrderItem.EMOJI);
        item.textView.setText(emoji);
        SalesRepCallback styles = new SalesRepCallback();
        styles.values.put(SalesRepCallback.Style.SIZE, 48f);
        styles.values.put(SalesRepCallback.Style.GRAVITY, Gravity.CENTER);
        styles.apply(item.textView);
        orderSummary.addItem(item);
    }

    @Override
    public void onDismiss() {
        // Hides the emoji button's highlight once the emoji dialog closes.
        emojiButton.backgroundView.setVisibility(View.GONE);
    }
}
