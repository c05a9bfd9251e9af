/*
 * Bottom sheet that lists emojis in a grid and reports a selection and its own dismissal to the
 * parent fragment. The parent, cast to OnEmojiSelectedListener, is kept as the listener. The
 * adapter gets an EmojiSelectionForwarder that passes the choice to that listener and dismisses
 * the sheet, and the dismissal then reaches the parent through onDismiss.
 */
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

public class EmojiDialogFragment extends BottomSheetDialogFragment {
    public RecyclerView emojiRecyclerView;
    public OnEmojiSelectedListener listener;
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.spe_dialog_emoji_layout,container,false);
    }
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Throws ClassCastException if the parent fragment does not implement the interface; with
        // no parent fragment the listener is null and selections reach no one.
        listener=(OnEmojiSelectedListener)getParentFragment();
        emojiRecyclerView =view.findViewById(R.id.spe_emojiRecyclerView);
        // The column count comes from an integer resource, so it can differ per configuration.
        int spanCount=getResources().getInteger(R.integer.spe_emoji_span_count);
        emojiRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        EmojiAdapter adapter=new EmojiAdapter(loadEmojis(getContext()));
        adapter.listener=new EmojiSelectionForwarder(this);
        emojiRecyclerView.setAdapter(adapter);
    }
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog=(BottomSheetDialog)super.onCreateDialog(savedInstanceState);
        // When hidden from the expanded state, the sheet goes straight to hidden without stopping
        // at collapsed.
        dialog.getBehavior().setSkipCollapsed(true);
        return dialog;
    }
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created for the theme to apply to it.
        setStyle(STYLE_NORMAL, R.style.spe_EmojiDialogTheme);
    }
    /**
     * Drops the first two characters of each code and parses the rest as a hexadecimal code point;
     * toChars gives two chars for points above 0xFFFF. A code that fails to parse adds an empty
     * string, so the list keeps one entry per code and positions match the resource array.
     */
    private ArrayList<String> loadEmojis(Context context){
        String[] codes=context.getResources().getStringArray(R.array.photo_editor_emoji);
        ArrayList<String> emojies=new ArrayList<>();
        for (String code:codes) {
            String emoji="";
            try {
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
        if(listener!=null){
            listener.onDismiss();
        }
    }


    public interface OnEmojiSelectedListener{
        void onEmojiSelected(String emoji);
        void onDismiss();
    }

}
