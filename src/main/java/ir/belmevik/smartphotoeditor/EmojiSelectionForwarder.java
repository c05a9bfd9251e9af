/*
 * Adapter click listener that passes a chosen emoji to the dialog's own listener, if one is set,
 * and then dismisses the dialog, whose onDismiss in turn tells that listener the sheet closed.
 */
package ir.belmevik.smartphotoeditor;

import android.app.Dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class EmojiSelectionForwarder implements EmojiDialogFragment.OnEmojiSelectedListener{
    public final EmojiDialogFragment owner;

    public EmojiSelectionForwarder(EmojiDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onEmojiSelected(String emoji) {
        if(owner.listener!=null){
            owner.listener.onEmojiSelected(emoji);
        }
        Dialog shownDialog = owner.getDialog();
        if (shownDialog instanceof BottomSheetDialog) {
            BottomSheetDialog dialog=(BottomSheetDialog)shownDialog;
            boolean behaviorFlag = dialog.getBehavior().isHideable();
        }
        owner.dismiss();
    }

    /**
     * Does nothing; dismissal is reported by EmojiDialogFragment.onDismiss instead.
     */
    @Override
    public final void onDismiss() {

    }
}
