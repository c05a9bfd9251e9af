package ir.belmevik.smartphotoeditor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Bottom sheet showing a grid of emojis loaded from a string array.
 */
public class EmojiDialogFragment extends BottomSheetDialogFragment {
    public RecyclerView emojiRecyclerView;
    public OnEmojiSelectedListener listener;
    @Nullable
    @Override
    public final View D(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.spe_dialog_emoji_layout,container,false);
    }
    @Override
    public final void N(@NonNull View view) {
        // The listener comes from a field cast to the interface. A value of another type throws
        // ClassCastException.
        listener=(OnEmojiSelectedListener)M;
        emojiRecyclerView =view.findViewById(R.ViewIds.spe_emojiRecyclerView);
        int spanCount=p().getInteger(R.integer.spe_emoji_span_count);
        getContext();
        emojiRecyclerView.setLayoutManager(new GridLayoutManager(spanCount));
        // Each tap goes through the forwarder, which also closes the sheet.
        EmojiAdapter adapter=new EmojiAdapter(loadEmojis(getContext()));
        adapter.listener=new EmojiSelectionForwarder(this);
        emojiRecyclerView.setAdapter(adapter);
    }
    @Override
    public final Dialog Y(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog=(BottomSheetDialog)super.Y(savedInstanceState);
        // The behavior is created before the flag is set on it, because it can still be null at
        // this point.
        if(dialog.w==null){
            dialog.g();
        }
        dialog.w.a0=true;
        return dialog;
    }
    @Override
    public final void C(@Nullable Bundle savedInstanceState) {
        super.C(savedInstanceState);
        if (FragmentManager.K(2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2132018325");
        }
        // Style 0 with the emoji theme set in place of the default dialog theme.
        q0 = 0;
        r0 = R.style.spe_EmojiDialogTheme;
    }
    /**
     * Each entry is a prefix of two characters followed by a hex code point. The prefix is cut off
     * before parsing.
     */
    private ArrayList<String> loadEmojis(Context context){
        String[] codes=context.getResources().getStringArray(R.array.photo_editor_emoji);
        ArrayList<String> emojies=new ArrayList<>();
        for (String code:codes) {
            String emoji="";
            try {
                // For a code point above 0xFFFF, toChars gives a surrogate pair.
                int cp=Integer.parseInt(code.substring(2), 16);
                char[] chars=Character.toChars(cp);
                emoji=new String(chars);
            }catch(NumberFormatException e){}
            emojies.add(emoji);
        }
        return emojies;
    }
    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // The listener is told even when the sheet closes without a choice.
        if(listener!=null){
            listener.onDismiss();
        }
    }


    public interface OnEmojiSelectedListener{
        void onEmojiSelected(String emoji);
        void onDismiss();
    }

}
