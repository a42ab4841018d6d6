/*
 * Stand-in for the QuickBlox SDK's chat service: a login checks the user against the users that
 * the stand-in keeps, and the logged-in user is the one whose calls the call client places.
 */
package com.quickblox.chat;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.Performer;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

public class QBChatService {
    private static final QBChatService instance = new QBChatService();
    private QBUser user;

    public static QBChatService getInstance() {
        return instance;
    }

    public void login(QBUser user, QBEntityCallback<Void> callback) {
        new Performer<Void>() {
            @Override
            public Void perform() throws QBResponseException {
                QBUser known = QBUsers.signIn(user).perform();
                synchronized (QBChatService.this) {
                    QBChatService.this.user = known;
                }
                return null;
            }
        }.performAsync(callback);
    }

    public synchronized boolean isLoggedIn() {
        return user != null;
    }

    public synchronized QBUser getUser() {
        return user;
    }

    public synchronized void logout() {
        user = null;
    }
}
