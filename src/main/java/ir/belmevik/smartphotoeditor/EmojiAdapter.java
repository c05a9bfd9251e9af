/*
 * Shows a list of emoji strings in a recycler view and reports a tapped one to a listener. Each
 * holder binds the string at its position; on a click of its text it looks up the string at its
 * current adapter position and hands it to the adapter's listener, which is assigned after
 * construction.
 */
package ir.belmevik.smartphotoeditor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;
import java.util.List;

public final class EmojiAdapter extends RecyclerView.Adapter{
    public final List<String> emojis;
    public EmojiDialogFragment.OnEmojiSelectedListener listener;
    public EmojiAdapter(ArrayList<String> emojis){
        // Keeps the given list itself, so later changes to it appear after the adapter is
        // notified.
        this.emojis=emojis;

    }
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= ViewHelper.inflate(parent, R.layout.spe_item_emoji_layout, parent, false);
        return new EmojiViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder emojiViewHolder=(EmojiViewHolder) holder;
        String emoji=emojis.get(position);
        emojiViewHolder.emojiText.setText(emoji);
    }

    @Override
    public final int getItemCount() {
        return emojis.size();
    }

    public final class EmojiViewHolder extends RecyclerView.ViewHolder {
         public final TextView emojiText;

         public EmojiViewHolder(@NonNull View itemView) {
            super(itemView);
            emojiText=itemView.findViewById(R.id.spe_txtEmoji);
            // The position is read at click time, not bind time, so a recycled holder reports its
            // current item; clicks do nothing while no listener is set.
            emojiText.setOnClickListener(v-> {
                int position = getAdapterPosition();
                if (listener != null) {
                    listener.onEmojiSelected(emojis.get(position));
                }
            });
        }
    }
}
