/*
 * Holds a shared map from each FONT to a set of three font configs, which callers fill through
 * redefineConfig. Each config carries layout numbers and three paints built on demand from its
 * size and bold flag.
 */
package com.zaldelix.zframework.font;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.EnumMap;

/**
 * The font sets that the engine's fonts are generated from, one set for each FONT.
 */
public class ZFontConfigs {
    public static final int gray = Color.GRAY;

    /**
     * Static and shared by the whole process; a FONT that was never redefined reads as null.
     */
    public static final EnumMap<FONT, FontConfigSet> configs = new EnumMap<FONT, FontConfigSet>(FONT.class);

    public enum FONT {
        BIG, SMALL
    }

    public static void redefineConfig(FONT font, FontConfigSet set) {
        // Replaces the whole set for that font, not single configs.
        configs.put(font, set);
    }

    public static class FontConfigSet {
        public final ZFontConfig[] configs;

        /**
         * Always exactly three configs, kept in argument order.
         */
        public FontConfigSet(ZFontConfig first, ZFontConfig second, ZFontConfig third) {
            configs = new ZFontConfig[]{first, second, third};
        }
    }

    /**
     * Size, offsets and paints of one font. The paints are built from the fields as they stand
     * when the generate call is made.
     */
    public static class ZFontConfig {
        public float size;
        public float o_top;
        public float o_bottom;
        public float o_xTotal;
        public boolean bold;
        public float charoff;
        public float lineoff;
        public float spacewidth;
        public Paint backgroundPaint;
        public Paint strokePaint;
        public Paint letterPaint;

        /**
         * Uses size and bold as they are now, so set them before any generate call; changing them
         * later leaves paints already built alone.
         */
        private Paint paint(int color) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setTextSize(size);
            paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            return paint;
        }

        public void generateBackgroundPaint() {
            backgroundPaint = paint(Color.TRANSPARENT);
        }

        public void generateStrokePaint(int color, float width, float shadowRadius, float shadowDx, float shadowDy) {
            strokePaint = paint(color);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(width);
            // The shadow takes the stroke color too.
            strokePaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, color);
        }

        public void generateLetterPaint(int color) {
            letterPaint = paint(color);
        }
    }
}
