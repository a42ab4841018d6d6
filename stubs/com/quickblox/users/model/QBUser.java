/* Stand-in for the QuickBlox SDK (README): a user. */
package com.quickblox.users.model;

import com.quickblox.core.helper.StringifyArrayList;

/**
 * Keeps only id, login, password, full name and tags; the SDK's QBUser also holds email and phone.
 */
public class QBUser {
    private Integer id;
    private String login;
    private String password;
    private String fullName;
    private StringifyArrayList<String> tags = new StringifyArrayList<>();

    public QBUser() {
    }

    public QBUser(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public StringifyArrayList<String> getTags() {
        return tags;
    }

    public void setTags(StringifyArrayList<String> tags) {
        this.tags = tags;
    }
}
