package com.example.asp_win_7.makemeold;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.example.asp_win_7.makemeold.blazar.Model;

/** Shows the rendering of a model. */
public class GLView extends ImageView {
    /** The activity that builds the model, set before the renderer starts. */
    public static Context context;

    public GLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the model's rendering; a null model shows nothing new. */
    public void initRenderer(Model model) {
        if (model != null) {
            setImageBitmap(model.render());
        }
    }
}
