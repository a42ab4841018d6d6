/*
 * Converts small integer codes to Android gravity flags and to and from display names, and also
 * holds an int null check and an arithmetic combiner. Position codes run 1 to 7, while strategy
 * and operation codes run 1 to 3. Unknown codes either throw NullPointerException or yield the
 * literal string "null", depending on the method.
 */
package app.util;

import android.view.Gravity;

public final class ConstantsUtils {
    // A value of 0 stands for null.
    public static void checkNotNull(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }

    /**
     * Maps the seven position codes to gravity: 1 to 3 are the top row from left to right, 4 is
     * centered both ways, and 5 to 7 are the bottom row; for example, 6 gives Gravity.BOTTOM |
     * Gravity.CENTER_HORIZONTAL.
     */
    public static int toGravity(int alignment) {
        switch (alignment) {
            case 1:
                return Gravity.TOP | Gravity.LEFT;
            case 2:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case 3:
                return Gravity.TOP | Gravity.RIGHT;
            case 4:
                return Gravity.CENTER;
            case 5:
                return Gravity.BOTTOM | Gravity.LEFT;
            case 6:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case 7:
                return Gravity.BOTTOM | Gravity.RIGHT;
            default:
                // An unknown code fails instead of returning a default.
                throw new NullPointerException();
        }
    }

    /**
     * Returns (field4 + field3 * (field1 + field2)) * field5 in int arithmetic, so large inputs
     * wrap silently; for example, 1, 2, 3, 4, 5 gives (4 + 3 * 3) * 5 = 65.
     */
    public static int computeHash(int field1, int field2, int field3, int field4, int field5) {
        return (field4 + (field3 * (field1 + field2))) * field5;
    }

    /**
     * Reverses parseSubscribeStrategy for codes 1 to 3; any other code throws.
     */
    public static String subscriptionStrategyName(int strategy) {
        switch (strategy) {
            case 1:
                return "ALWAYS";
            case 2:
                return "NEVER";
            case 3:
                return "MANUAL";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Unknown operation codes return the literal string "null" instead of throwing.
     */
    public static String operationName(int operation) {
        if (operation == 1) {
            return "INITIALIZE";
        }
        if (operation == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (operation != 3) {
            return "null";
        }
        return "DECODE_DATA";
    }

    /**
     * Names the same 1 to 7 position codes that toGravity accepts; unknown codes give the string
     * "null".
     */
    public static String positionName(int position) {
        switch (position) {
            case 1:
                return "TopLeft";
            case 2:
                return "TopCenter";
            case 3:
                return "TopRight";
            case 4:
                return "Center";
            case 5:
                return "BottomLeft";
            case 6:
                return "BottomCenter";
            case 7:
                return "BottomRight";
            default:
                return "null";
        }
    }

    /**
     * Accepts only the exact uppercase names, so "always" is rejected with
     * IllegalArgumentException, while null gets a NullPointerException.
     */
    public static int parseSubscribeStrategy(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        } else if (name.equals("ALWAYS")) {
            return 1;
        } else {
            if (name.equals("NEVER")) {
                return 2;
            }
            if (name.equals("MANUAL")) {
                return 3;
            }
            throw new IllegalArgumentException("No enum constant com.quickblox.core.SubscribePushStrategy.".concat(name));
        }
    }
}
