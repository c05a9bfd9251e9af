/*
 * Compound control for the emoji tool, built from the same text-button layout as the text tool but
 * showing an emoticon icon. It stores a color, paints it as an oval behind the icon, and starts
 * with that background hidden.
 */
package ir.belmevik.smartphotoeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bmobile.order.R;

public class EmojiButton extends ConstraintLayout {
    public View backgroundView;
    public AppCompatImageView iconView;
    public int color= Color.parseColor("#1E88E5");

    public EmojiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.spe_text_button_layout, this,true);
        backgroundView = root.findViewById(R.id.spe_btnText_background);
        iconView = root.findViewById(R.id.spe_btnText_icon);
        // Paints the default color before hiding the background, so showing it later reveals that
        // color without another setColor call.
        setColor(color);
        backgroundView.setVisibility(View.GONE);
        iconView.setImageResource(R.drawable.spe_emoticon);
    }

    public int getColor() {
        return color;
    }

    /**
     * A fresh oval drawable is created on each call; the stored value is what getColor returns.
     */
    public void setColor(int color){
        this.color=color;
        GradientDrawable drawable=new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        backgroundView.setBackground(drawable);

    }
}
