/*
 * Stores the fixed styling of one block of text: its content, font name, size, alignment, spacing,
 * colours and stroke settings, all set in the constructor.
 */
package animation.model;

import enums.EnumUtils;

public class DocumentData {
    public final String text;
    public final String fontName;
    public final float size;
    public final int justification;
    public final int tracking;
    public final float lineHeight;
    public final float baselineShift;
    public final int fillColor;
    public final int strokeColor;
    public final float strokeWidth;
    public final boolean strokeOverFill;

    public DocumentData(String text, String typeface, float size, int justification, int tracking, float lineHeight, float baselineShift, int fillColor, int strokeColor, float strokeWidth, boolean strokeOverFill) {
        this.text = text;
        fontName = typeface;
        this.size = size;
        this.justification = justification;
        this.tracking = tracking;
        this.lineHeight = lineHeight;
        this.baselineShift = baselineShift;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.strokeOverFill = strokeOverFill;
    }

    @Override
    public int hashCode() {
        // Hashes only the text, font name, size, justification, tracking, line height and fill
        // colour, so objects that differ only in baseline shift or stroke settings hash alike;
        // text and fontName must be non-null.
        int result = text.hashCode();
        result = 31 * result + fontName.hashCode();
        // 31 * result + size is computed in float and then cast to int, so the fraction of a size
        // is lost.
        result = (int) (31 * result + size);
        result = 31 * result + EnumUtils.ordinal(justification);
        result = 31 * result + tracking;
        // For lineHeight 1.0f the raw bits are positive, so the upper half of the long is zero and
        // the XOR leaves the bits unchanged.
        long lineHeightLong = Float.floatToRawIntBits(lineHeight);
        result = 31 * result + (int) (lineHeightLong ^ (lineHeightLong >>> 32));
        result = 31 * result + fillColor;
        return result;
    }
}
