package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Finds what a test looks at on a screen: a button by its word, a row's text, the next screen. */
public final class Screens {
    public static Button button(View root, String text) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The class name of the screen that the given one started last, or null. */
    public static String next(Activity screen) {
        Intent started = shadowOf(screen).getNextStartedActivity();
        return started == null || started.getComponent() == null ? null : started.getComponent().getClassName();
    }

    /** The text of the view with the given id in a list's row. */
    public static String rowText(RecyclerView list, int row, int textId) {
        return ((TextView) list.getChildAt(row).findViewById(textId)).getText().toString();
    }

    private Screens() {
    }
}
