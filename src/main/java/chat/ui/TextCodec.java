package chat.ui;

/**
 * The text chat's transport form of a text: every character outside printable ASCII, and the
 * backslash, as a \\uXXXX escape, so that emoji reach the server intact. Decoding turns the escapes
 * back and leaves any other text as it is.
 */
public class TextCodec {
    public static String encode(String text) {
        if (text == null) return null;
        StringBuilder encoded = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c < 0x20 || c > 0x7e || c == '\\') {
                encoded.append(String.format("\\u%04x", (int) c));
            } else {
                encoded.append(c);
            }
        }
        return encoded.toString();
    }

    public static String decode(String text) {
        if (text == null) return null;
        StringBuilder decoded = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2)) {
                decoded.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 5;
            } else {
                decoded.append(c);
            }
        }
        return decoded.toString();
    }

    private static boolean isHex(String text, int from) {
        if (from + 4 > text.length()) return false;
        for (int i = from; i < from + 4; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) return false;
        }
        return true;
    }
}
