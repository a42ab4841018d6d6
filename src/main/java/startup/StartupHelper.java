package startup;

import android.app.Activity;

import constants.Constants;
import utils.ConnectionHelper;

/**
 * Asks for the call permissions that are still missing when the search screen opens.
 */
public class StartupHelper {
    public static final int PERMISSIONS_REQUEST = 1010;

    public static void init(Activity activity) {
        if (new ConnectionHelper(activity).check(Constants.PERMISSIONS)) {
            activity.requestPermissions(Constants.PERMISSIONS, PERMISSIONS_REQUEST);
        }
    }
}
