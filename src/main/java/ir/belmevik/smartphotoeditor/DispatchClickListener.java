/*
 * One click listener type serving several screens. kind selects the branch, and target is cast to
 * the type that branch expects, so the constructor's pair must match. Kind 1 toggles password
 * visibility in PasswordDialog, kind 2 saves PhotoEditorActivity's edits, and kind 3 handles a
 * file row tap by toggling selection or opening the file. Kind 4 applies a crop, and any other
 * kind opens the emoji dialog of a PhotoEditorFragment. Each branch reads and changes public
 * fields of its target directly.
 */
package ir.belmevik.smartphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import browser.FileOpenHandler;
import browser.SaveCompletionCallback;
import browser.SelectionHandler;
import callbacks.FileActionCallback;
import callbacks.ItemCheckCallback;
import callbacks.ItemClickCallback;
import filelist.FileBrowserAdapter;
import files.FileEntry;
import files.FileSummary;
import ir.belmevik.smartfilebrowser.acitivties.PhotoEditorActivity;
import ir.belmevik.smartphotoeditor.CropFragment;
import ir.belmevik.smartphotoeditor.EmojiButton;
import ir.belmevik.smartphotoeditor.EmojiDialogFragment;
import ir.belmevik.smartphotoeditor.PhotoEditorFragment;
import textinput.PasswordDialog;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

/**
 * The cases of app.ui3.DispatchClickListener (kinds 1 to 4 and the rest) that serve the file
 * browser and photo editor screens, moved here from there because their classes are not yet in the
 * tree; a target of another kind throws ClassCastException.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Fixed at construction; onClick switches on it for every click.
     */
    public final int kind;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 1: {
                PasswordDialog dialog = (PasswordDialog) this.target;
                // The caret position is saved because changing the transformation method can move
                // it; it is put back only when it was valid (0 or more).
                int cursor = -1;
                if (dialog.editText != null) {
                    cursor = dialog.editText.getSelectionEnd();
                }
                // The text counts as hidden when it uses PasswordTransformationMethod. Setting
                // null then shows plain text, and any other state switches back to hidden.
                boolean isCurrentlyHidden =
                        dialog.editText != null &&
                                dialog.editText.getTransformationMethod() instanceof PasswordTransformationMethod;
                if (dialog.editText != null) {
                    dialog.editText
                            .setTransformationMethod(
                                    isCurrentlyHidden
                                            ? null
                    // make password visible
                                            : PasswordTransformationMethod.getInstance() /* make password hidden */);
                }
                if (cursor >= 0 && dialog.editText != null) {
                    dialog.editText.setSelection(cursor);
                }
                if (dialog.editText != null) {
                    // The icon is refreshed after the switch so it reflects the new state.
                    dialog.updateIcon();
                }
                return;
            }
            case 2: {
                PhotoEditorActivity act = (PhotoEditorActivity) this.target;
                // With no edits, the editor closes without writing a file.
                if (act.photoEditor.hasChanges()) {
                    act.saveRequested = true;

                    // The authority is the package name plus ".sfb_provider". FileProvider's
                    // getUriForFile throws IllegalArgumentException when the path is outside the
                    // provider's configured roots.
                    Uri uri = FileProvider.getUriForFile(act.getApplicationContext(),
                            act.getPackageName() + ".sfb_provider", new File(act.outputPath));
                    try {
                        // If the stream cannot be opened, the catch shows the message as a toast.
                        // The activity stays open with saveRequested already true.
                        OutputStream out = act.getContentResolver().openOutputStream(uri);
                        // Saving runs asynchronously; SaveCompletionCallback receives the result,
                        // and saveRequested is already set at this point.
                        act.photoEditor.saveImage(out, Bitmap.CompressFormat.JPEG, new SaveCompletionCallback(act, uri));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(act.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    act.finishEditing();
                }
                break;
            }
            case 3: {
                FileBrowserAdapter.FileViewHolder item = (FileBrowserAdapter.FileViewHolder) this.target;
                FileBrowserAdapter adapter = item.adapter;
                // In selection mode a tap toggles the row's check; otherwise it opens the file.
                if (adapter.selectionMode) {
                    // Entries of type -102 are never toggled; the tap goes to itemClickCallback
                    // with the position, view and entry.
                    if (adapter.items.get(item.getAdapterPosition())
                            .type == -102) {
                        ItemClickCallback<FileEntry> callback = adapter.itemClickCallback;
                        if (callback != null) {
                            FileEntry fileEntry = adapter.items.get(item.getAdapterPosition());
                            callback.onItemClick(item.getAdapterPosition(), view, fileEntry);
                        }
                    } else {
                        FileEntry f = adapter.items.get(item.getAdapterPosition());
                        boolean mustBeChecked = !adapter.items.get(item.getAdapterPosition())
                                .checked;
                        f.checked = mustBeChecked;
                        // The list index is looked up again so the change notification goes to the
                        // entry's actual row.
                        int index = adapter.items.indexOf(f);
                        List<File> selection = adapter.selectedFiles;
                        // Taken before the add or remove so it can be compared with the removed
                        // entry's number.
                        int oldSelectionSize = selection.size();
                        if (mustBeChecked) {
                            selection.add(f.file);
                        } else {
                            selection.remove(f.file);
                        }
                        FileBrowserAdapter observable = adapter;
                        if (mustBeChecked) {
                            // Selection numbers count from 1 in the order entries were picked; the
                            // newest entry gets the current selection size.
                            f.selectionNumber = selection.size();
                            // The "checked_changed" payload asks for a partial rebind of the row,
                            // not a full rebind.
                            observable.notifyItemRangeChanged(index, 1, "checked_changed");
                        } else if (f.selectionNumber < oldSelectionSize) {
                            observable.notifyItemRangeChanged(index, 1, "checked_changed");
                            int i = 0;
                            int len = adapter.items.size();
                            // Every checked entry numbered after the removed one moves down by
                            // one, keeping the numbers gap-free from 1.
                            for (; i < len; i++) {
                                FileEntry currentFile = adapter.items.get(i);
                                if (currentFile.checked && currentFile.selectionNumber > f.selectionNumber) {
                                    currentFile.selectionNumber--;
                                    observable.notifyItemRangeChanged(i, 1, "checked_changed");
                                }
                            }
                        } else {
                            observable.notifyItemRangeChanged(index, 1, "checked_changed");
                        }
                        ItemCheckCallback<FileSummary> checkCallback = adapter.itemCheckCallback;
                        if (checkCallback != null) {
                            ((SelectionHandler) checkCallback).onSelectionChanged(selection.size(), f);
                        }
                    }
                } else {
                    FileActionCallback callback = adapter.fileActionCallback;
                    if (callback != null) {
                        ((FileOpenHandler) callback).activity.openFile(adapter.items.get(item.getAdapterPosition()));
                    }
                }
                break;
            }
            case 4: {
                CropFragment obj = (CropFragment) this.target;
                RectF rect = obj.cropView.getCropWindowRect();
                // The window rect and the pixel crop rect are both stored in the view model before
                // the fragment closes, so observers get both.
                obj.viewModel.cropRectF.setValue(rect);
                Rect rect2 = obj.cropView.getCropRect();
                obj.viewModel.cropRect.setValue(rect2);
                // The crop screen closes only after both rects are stored.
                obj.closeFragment();
                break;
            }
            default: {
                PhotoEditorFragment obj = (PhotoEditorFragment) this.target;
                // An open tool is closed first so that it does not stay active under the emoji
                // dialog.
                if (Objects.equals(obj.toolView.getTag(), "active")) {
                    obj.closeTool(true);
                }

                EmojiButton emojiButton = obj.emojiButton;
                // The background grows from zero to full scale in 60 ms.
                emojiButton.backgroundView.setScaleX(0.0f);
                emojiButton.backgroundView.setScaleY(0.0f);
                emojiButton.backgroundView.setVisibility(View.VISIBLE);
                emojiButton.backgroundView.animate().scaleY(1.0f).scaleX(1.0f).setDuration(60).start();
                // A new dialog is built on every tap but shown only when none is already attached
                // under the tag.
                EmojiDialogFragment dialog = new EmojiDialogFragment();
                // The tag check stops a second emoji dialog from being added on repeated taps.
                if (obj.getChildFragmentManager().findFragmentByTag("emoji_dialog") == null) {
                    FragmentManager manager = obj.getChildFragmentManager();
                    dialog.show(manager, "emoji_dialog");
                }
                break;
            }
        }
    }
}
