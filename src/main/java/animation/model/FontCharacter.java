/*
 * Represents one glyph of a font as a list of shapes with its character, size, family and style,
 * and hashes on the character, family and style.
 */
package animation.model;

import shape.Shape;

import java.util.List;

public class FontCharacter {
    public final List<Shape> shapes;
    public final char character;
    public final double size;
    public final String fontFamily;
    public final String style;

    public FontCharacter(List<Shape> shapes, char character, double size, double width, String style, String fontFamily) {
        this.shapes = shapes;
        this.character = character;
        this.size = size;
        this.style = style;
        this.fontFamily = fontFamily;
    }

    /**
     * Static, so a lookup key can be computed before any glyph exists; the result is
     * 31*(31*character + fontFamily.hashCode()) + style.hashCode(), and a null family or style
     * throws.
     */
    public static int computeHash(char character, String fontFamily, String style) {
        int result = 0;
        result = 31 * result + character;
        result = 31 * result + fontFamily.hashCode();
        result = 31 * result + style.hashCode();
        return result;
    }

    @Override
    public int hashCode() {
        return computeHash(character, fontFamily, style);
    }
}
