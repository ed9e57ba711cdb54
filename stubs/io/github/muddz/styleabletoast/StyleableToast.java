package io.github.muddz.styleabletoast;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

/**
 * Stand-in for the styled-toast library, which no registry here serves: a Toast of the text,
 * shown in the theme of the given style.
 */
public class StyleableToast {
    private final Toast toast;

    private StyleableToast(Toast toast) {
        this.toast = toast;
    }

    /** length is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static StyleableToast makeText(Context context, String text, int length, int style) {
        return new StyleableToast(Toast.makeText(new ContextThemeWrapper(context, style), text, length));
    }

    public void show() {
        toast.show();
    }
}
