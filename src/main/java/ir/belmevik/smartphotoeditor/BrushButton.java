/*
 * Compound control for the brush tool: it inflates its layout into itself, then keeps a chosen
 * color as an oval background and a brush size as the scale of an inner view. The constructor
 * hides the background and size views and shows only the icon, so later color and size changes are
 * not seen until a caller shows those views.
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

public class BrushButton extends ConstraintLayout {
    public View backgroundView;
    public View brushSizeView;
    public AppCompatImageView iconView;
    public int color= Color.parseColor("#1E88E5");
    /**
     * Overwritten in the constructor; after setBrushSize it holds the clamped fraction multiplied
     * by the width, not the fraction itself.
     */
    public float brushSize=0.1f;
    public BrushButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.spe_brush_button_layout, this,true);
        backgroundView = root.findViewById(R.id.spe_btnBrush_background);
        brushSizeView = root.findViewById(R.id.spe_btnBrush_brushSize);
        iconView = root.findViewById(R.id.spe_btnBrush_icon);
        setColor(color);
        backgroundView.setVisibility(View.GONE);
        // Runs before layout, so the width is still 0 and the 48 fallback applies: 0.25 × 48
        // stores 12.
        setBrushSize(0.25f);
        brushSizeView.setVisibility(View.GONE);
        iconView.setVisibility(VISIBLE);
        iconView.setImageResource(R.drawable.spe_ic_twotone_brush_24);

    }

    public float getBrushSize() {
        return brushSize;
    }
    /**
     * Clamps the fraction to 0.1..0.8, scales the size view by that fraction and stores fraction ×
     * width, using 48 while unmeasured. With a measured width of 96, an input of 1.0 clamps to
     * 0.8, stores 76.8 and scales the view by 0.8.
     */
    public final void setBrushSize(float brushSize){
        float width=getMeasuredWidth();
        if(width==0){
            width=48;
        }
        if(brushSize<0.1f){
            brushSize=0.1f;
        }else if(brushSize>0.8f){
            brushSize=0.8f;
        }
        this.brushSize=brushSize*width;
        brushSizeView.setScaleX(brushSize);
        brushSizeView.setScaleY(brushSize);

    }
    /**
     * Builds a new oval drawable on every call, so the background always shows the latest color.
     */
    public void setColor(int color){
        this.color=color;
        GradientDrawable drawable=new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        backgroundView.setBackground(drawable);

    }

    public int getColor() {
        return color;
    }
}
