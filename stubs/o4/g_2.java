package o4;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

/**
 * Stand-in for the styled-toast library, which no registry here serves: a Toast of the text,
 * shown in the theme of the given style.
 */
public class g_2 {
    private final Toast toast;

    private g_2(Toast toast) {
        this.toast = toast;
    }

    /** length 1 is long, anything else short. */
    public static g_2 a(Context context, String text, int length, int style) {
        return new g_2(Toast.makeText(new ContextThemeWrapper(context, style), text,
                length == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
    }

    /** Shows the toast. */
    public void a() {
        toast.show();
    }
}
