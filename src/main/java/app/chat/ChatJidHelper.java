package app.chat;

import com.quickblox.users.model.QBUser;

import settings.AppConfig;

/**
 * Class for helping to build jid like "12345-6592@chat.example"
 */

public enum ChatJidHelper {
    INSTANCE;

    /**
     * Variable store domain
     */
    public String domain;

    ChatJidHelper() {
        // The domain is read once, when the enum constant is created, so later config changes are
        // not picked up.
        domain = AppConfig.getInstance().getChatDomain();
    }

    /**
     * method for building jid from userId
     * userId = 6592 then jid = "12345-6592@chat.example"
     */
    public String buildJid(int userId) {
        QBUser qbUser = new QBUser(userId);
        return formatUserId(qbUser) + "@" + domain;
    }

    public String formatUserId(QBUser qbUser) {
        int userId = (qbUser.getId());
        String qbChatApplicationId = AppConfig.getInstance().applicationId;

        // The user id comes first: userId 6592 and application id 12345 give "6592-12345".
        return String.format("%s-%s", userId, qbChatApplicationId);
    }

    /**
     * Method for getting MUC domain
     */
    public String getMucDomain() {
        return "@muc." + domain;
    }

    /**
     * Method get userId from jid, userId in jid in form userID-XXXXXXXXXX
     */
    public int parseUserId(String xmppJid) {
        try {
            String userIdAndResource = xmppJid.split("/")[0];
            String qbUserId = userIdAndResource.split("-")[0];

            return Integer.parseInt(qbUserId);
        } catch (NumberFormatException e){
            // Only a non-numeric prefix maps to -1; other exceptions propagate.
            return -1;
        }
    }

    /**
     * Method get resourceId from jid, userId in jid in form userID-XXXXXXXXXX
     */
    public Integer parseResourceId(String from) {
        Integer id = null;
        if (from.contains("/")) {
            try {
                // Only the text right after the first '/' is parsed: "a/7" gives 7, "a/x" gives
                // null.
                id = Integer.valueOf(from.split("/")[1]);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        return id;
    }

    /**
     * Method get resource from jid
     */
    public String getResource(String jid) {
        if (jid.contains("/")) {
            String[] parts = jid.split("/");
            // split drops trailing empty strings, so a jid ending in "/" yields one part and
            // returns null.
            if (parts.length > 1) {
                return parts[1];
            }
        }

        return null;
    }

    /**
     * Method checks if jid contain current domain
     */
    public boolean isDomainJid(String xmppJid) {
        // Substring match, so a domain that merely begins with this one, such as
        // "@chat.example.org", also counts.
        return xmppJid.contains("@" + domain);
    }
}
