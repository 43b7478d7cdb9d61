package com.zaldelix.zframework.font;

/**
 * Registered under "fontGeneratorFactory": the engine builds its fonts from the sets in
 * ZFontConfigs through it.
 */
public class ZFontGeneratorFactory {
}
