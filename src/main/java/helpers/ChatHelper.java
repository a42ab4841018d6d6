package helpers;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.users.QBUsers;

/**
 * The video chat's QuickBlox account operations.
 */
public class ChatHelper {
    public void deleteUser(int userId, QBEntityCallback<Void> callback) {
        QBUsers.deleteUser(userId).performAsync(callback);
    }
}
