/*
 * Stand-in for the QuickBlox SDK's users API: it keeps its users in memory. Sign-up refuses a
 * login that exists (422), sign-in refuses a wrong login or password (401).
 */
package com.quickblox.users;

import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.core.server.Performer;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class QBUsers {
    private static final Map<Integer, QBUser> users = new LinkedHashMap<>();
    private static int nextId = 1;

    public static Performer<QBUser> signUp(QBUser user) {
        return new Performer<QBUser>() {
            @Override
            public QBUser perform() throws QBResponseException {
                synchronized (users) {
                    for (QBUser existing : users.values()) {
                        if (existing.getLogin().equals(user.getLogin())) {
                            throw new QBResponseException(422, "login has already been taken");
                        }
                    }
                    QBUser stored = copy(user);
                    stored.setId(nextId++);
                    users.put(stored.getId(), stored);
                    user.setId(stored.getId());
                    return copy(stored);
                }
            }
        };
    }

    public static Performer<QBUser> signIn(QBUser user) {
        return new Performer<QBUser>() {
            @Override
            public QBUser perform() throws QBResponseException {
                synchronized (users) {
                    for (QBUser existing : users.values()) {
                        if (existing.getLogin().equals(user.getLogin()) && existing.getPassword().equals(user.getPassword())) {
                            return copy(existing);
                        }
                    }
                }
                throw new QBResponseException(401, "Unauthorized");
            }
        };
    }

    /**
     * This stub ignores the paging builder and returns every listed ID that exists, skipping
     * unknown IDs, whereas the SDK returns one page as the builder sets it.
     */
    public static Performer<ArrayList<QBUser>> getUsersByIDs(Collection<Integer> ids, QBPagedRequestBuilder builder) {
        return new Performer<ArrayList<QBUser>>() {
            @Override
            public ArrayList<QBUser> perform() {
                ArrayList<QBUser> found = new ArrayList<>();
                synchronized (users) {
                    for (Integer id : ids) {
                        if (users.containsKey(id)) found.add(copy(users.get(id)));
                    }
                }
                return found;
            }
        };
    }

    public static Performer<Void> deleteUser(int id) {
        return new Performer<Void>() {
            @Override
            public Void perform() throws QBResponseException {
                synchronized (users) {
                    if (users.remove(id) == null) throw new QBResponseException(404, "Not found");
                }
                return null;
            }
        };
    }

    private static QBUser copy(QBUser user) {
        QBUser copy = new QBUser(user.getLogin(), user.getPassword());
        copy.setId(user.getId());
        copy.setFullName(user.getFullName());
        copy.getTags().addAll(user.getTags());
        return copy;
    }
}
