/*
 * Message filter that accepts a stanza whose body has text, or whose body is empty but which
 * carries a QBChatMessageExtension with a non-empty attachment collection.
 */
package app.chat;

import android.text.TextUtils;

import com.quickblox.chat.model.QBAttachment;
import com.quickblox.chat.model.QBChatMessageExtension;

import java.util.Collection;

import org.jivesoftware.smack.filter.FlexibleStanzaTypeFilter;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

/**
 * Accepts messages that have a body or at least one attachment
 */
public class AttachmentStanzaFilter extends FlexibleStanzaTypeFilter {
    @Override
    public boolean acceptSpecific(Stanza packet) {
        // Depends on the stanza being a Message; any other stanza type would make this cast throw
        // ClassCastException.
        Message message = (Message) packet;
        if (TextUtils.isEmpty(message.getBody())) {
            for (ExtensionElement extension : message.getExtensions()) {
                if (extension instanceof QBChatMessageExtension) {
                    Collection<QBAttachment> attachments = ((QBChatMessageExtension) extension).getAttachments();
                    if (attachments != null && !attachments.isEmpty()) {
                        return true;
                    }
                }
            }
            // Empty or null body and no extension holding attachments, so the stanza is rejected.
            return false;
        }
        return true;
    }
}
