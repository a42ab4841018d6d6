/*
 * Builds ripple color state lists from a base ColorStateList, and checks colors and drawable
 * states for ripple use. A flag set once at class load selects the path: on API 21 and later a
 * two-entry list whose colors have doubled alpha, on older releases a ten-entry list with the
 * looked-up colors unchanged. The shared state arrays act both as keys of the new list and as the
 * states looked up in the base list.
 */
package ui.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import graphics.ColorAlpha;

public class RippleColors {
    /**
     * True when SDK_INT is at least 21; both createRippleColorStateList and
     * getColorForStateWithAlpha branch on it.
     */
    public static final boolean SDK_SUPPORTS_RIPPLE;
    /**
     * Each array is a state set, used both as an entry key in a built ColorStateList and as the
     * state passed to getColorForState.
     */
    public static final int[] statePressed = new int[]{android.R.attr.state_pressed};
    public static final int[] stateHoveredFocused = new int[]{android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] stateFocused = new int[]{android.R.attr.state_focused};
    public static final int[] stateHovered = new int[]{android.R.attr.state_hovered};
    public static final int[] selectedPressed = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] selectedHoveredFocused = new int[]{android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] selectedFocused = new int[]{android.R.attr.state_selected, android.R.attr.state_focused};
    public static final int[] selectedHovered = new int[]{android.R.attr.state_selected, android.R.attr.state_hovered};
    public static final int[] selected = new int[]{android.R.attr.state_selected};
    public static final int[] enabledPressed = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final String TAG = RippleColors.class.getSimpleName();


    public RippleColors() {
    }

    public static ColorStateList createRippleColorStateList(ColorStateList baseColorStateList) {
        if (SDK_SUPPORTS_RIPPLE) {
            // ColorStateList uses the first matching entry, so selected must come before the
            // StateSet.NOTHING fallback; selected views get the selected-pressed color and all
            // others the pressed color.
            int[][] states = new int[][]{selected, StateSet.NOTHING};
            int[] colors = new int[]{getColorForStateWithAlpha(baseColorStateList, selectedPressed), getColorForStateWithAlpha(baseColorStateList, statePressed)};
            return new ColorStateList(states, colors);
        } else {
            // Order matters for the same first-match reason: the more specific selected
            // combinations precede plain selected, and the unselected ones precede the fallback.
            int[][] states = new int[][]{selectedPressed, selectedHoveredFocused, selectedFocused, selectedHovered, selected, statePressed, stateHoveredFocused, stateFocused, stateHovered, StateSet.NOTHING};
            // Colors pair one-to-one with the ten states above; plain selected and the fallback
            // get 0, so with no press, hover or focus the ripple color is fully transparent.
            int[] colors = new int[]{getColorForStateWithAlpha(baseColorStateList, selectedPressed), getColorForStateWithAlpha(baseColorStateList, selectedHoveredFocused), getColorForStateWithAlpha(baseColorStateList, selectedFocused), getColorForStateWithAlpha(baseColorStateList, selectedHovered), 0, getColorForStateWithAlpha(baseColorStateList, statePressed), getColorForStateWithAlpha(baseColorStateList, stateHoveredFocused), getColorForStateWithAlpha(baseColorStateList, stateFocused), getColorForStateWithAlpha(baseColorStateList, stateHovered), 0};
            return new ColorStateList(states, colors);
        }
    }

    /**
     * Looks up the color for the given state, falling back to the base list's default color; a
     * null list yields 0.
     */
    public static int getColorForStateWithAlpha(ColorStateList baseColorStateList, int[] state) {
        int color = 0;
        if (baseColorStateList != null) {
            color = baseColorStateList.getColorForState(state, baseColorStateList.getDefaultColor());
        }

        // On API 21 and later the alpha is doubled and capped at 255 before ColorAlpha.withAlpha
        // applies it: alpha 64 becomes 128, alpha 200 becomes 255; older releases return the color
        // as looked up.
        return SDK_SUPPORTS_RIPPLE ? ColorAlpha.withAlpha(color, Math.min(Color.alpha(color) * 2, 255)) : color;
    }

    /**
     * Never returns null: a null list becomes a single-color list of 0 (fully transparent), any
     * other list comes back as given.
     */
    public static ColorStateList validateColorStateList(ColorStateList colorStateList) {
        if (colorStateList != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Only logs: on API 22 through 27, a transparent default color combined with a
            // non-transparent enabled-pressed color triggers the warning, and the list is still
            // returned unchanged.
            if (sdkInt >= 22 && sdkInt <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(enabledPressed, 0)) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }

            return colorStateList;
        } else {
            return ColorStateList.valueOf(0);
        }
    }

    /**
     * True only when the states include state_enabled and at least one of focused, pressed or
     * hovered; for example {enabled, pressed} gives true, {pressed} alone gives false, and an
     * empty array gives false.
     */
    public static boolean hasEnabledActiveState(int[] drawableState) {
        boolean hasEnabled = false;
        boolean hasActive = false;

        for (int state : drawableState) {
            if (state == android.R.attr.state_enabled) {
                hasEnabled = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
                hasActive = true;
            }
        }

        return hasEnabled && hasActive;
    }

    static {
        // Evaluated once when the class loads, so every later call reuses the same result instead
        // of reading SDK_INT again.
        SDK_SUPPORTS_RIPPLE = Build.VERSION.SDK_INT >= 21;
    }
}
