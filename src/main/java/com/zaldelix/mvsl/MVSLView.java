/*
 * Game view that installs an MVSLRenderer and replaces two font presets. initRenderer creates the
 * renderer, sets it on the view and stores it in jniManager under the key "renderer". loadView
 * runs the base loading first. It then builds three configs for FONT.BIG and three for FONT.SMALL,
 * and passes each triple to ZFontConfigs.redefineConfig as a FontConfigSet.
 */
package com.zaldelix.mvsl;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.zaldelix.zframework.ZActivity;
import com.zaldelix.zframework.ZView;
import com.zaldelix.zframework.font.ZFontConfigs;
import com.zaldelix.zframework.font.ZFontConfigs.FONT;
import com.zaldelix.zframework.font.ZFontConfigs.FontConfigSet;
import com.zaldelix.zframework.font.ZFontConfigs.ZFontConfig;

public class MVSLView extends ZView {
    public MVSLView(ZActivity zActivity, RelativeLayout relativeLayout) {
        super(zActivity, relativeLayout);
    }

    protected void initRenderer() {
        // The same renderer object is set on the view and stored under "renderer". Replacing one
        // and not the other would leave the two pointing at different renderers.
        this.renderer = new MVSLRenderer(this);
        setRenderer(this.renderer);
        this.jniManager.put("renderer", this.renderer);
    }

    protected void loadView() {
        // The base loading runs before the presets are redefined, so the redefinitions here come
        // after anything it does.
        super.loadView();
        // The three BIG configs match in every setting but o_top, which is 2, 1 and 12 for the
        // first, second and third entries of the set.
        ZFontConfig zFontConfig = new ZFontConfig();
        zFontConfig.generateBackgroundPaint();
        zFontConfig.size = 48.0f;
        zFontConfig.o_top = 2.0f;
        zFontConfig.o_bottom = 12.0f;
        zFontConfig.o_xTotal = 8.0f;
        zFontConfig.bold = true;
        zFontConfig.charoff = -10.0f;
        zFontConfig.lineoff = -12.0f;
        zFontConfig.spacewidth = 4.0f;
        // Only the BIG configs get a stroke paint (gray, with arguments 6, 0.2, 3 and 3); none of
        // the SMALL configs below calls generateStrokePaint.
        zFontConfig.generateStrokePaint(ZFontConfigs.gray, 6.0f, 0.2f, 3.0f, 3.0f);
        zFontConfig.generateLetterPaint(Color.WHITE);
        ZFontConfig zFontConfig2 = new ZFontConfig();
        zFontConfig2.generateBackgroundPaint();
        zFontConfig2.size = 48.0f;
        zFontConfig2.o_top = 1.0f;
        zFontConfig2.o_bottom = 12.0f;
        zFontConfig2.o_xTotal = 8.0f;
        zFontConfig2.bold = true;
        zFontConfig2.charoff = -10.0f;
        zFontConfig2.lineoff = -12.0f;
        zFontConfig2.spacewidth = 4.0f;
        zFontConfig2.generateStrokePaint(ZFontConfigs.gray, 6.0f, 0.2f, 3.0f, 3.0f);
        zFontConfig2.generateLetterPaint(Color.WHITE);
        ZFontConfig zFontConfig3 = new ZFontConfig();
        zFontConfig3.generateBackgroundPaint();
        zFontConfig3.size = 48.0f;
        zFontConfig3.o_top = 12.0f;
        zFontConfig3.o_bottom = 12.0f;
        zFontConfig3.o_xTotal = 8.0f;
        zFontConfig3.bold = true;
        zFontConfig3.charoff = -10.0f;
        zFontConfig3.lineoff = -12.0f;
        zFontConfig3.spacewidth = 4.0f;
        zFontConfig3.generateStrokePaint(ZFontConfigs.gray, 6.0f, 0.2f, 3.0f, 3.0f);
        zFontConfig3.generateLetterPaint(Color.WHITE);
        // The constructor's argument order decides which config fills each slot of the set, so
        // swapping them moves the o_top values 2, 1 and 12 between slots.
        ZFontConfigs.redefineConfig(FONT.BIG, new FontConfigSet(zFontConfig, zFontConfig2, zFontConfig3));
        // The SMALL configs use size 30, charoff -2, spacewidth 8, o_bottom 14 and o_xTotal 1.
        // They differ only in o_top, which is 12, 12 and 20, so zFontConfig4 and zFontConfig5 are
        // identical.
        ZFontConfig zFontConfig4 = new ZFontConfig();
        zFontConfig4.generateBackgroundPaint();
        zFontConfig4.size = 30.0f;
        zFontConfig4.o_top = 12.0f;
        zFontConfig4.o_bottom = 14.0f;
        zFontConfig4.o_xTotal = 1.0f;
        zFontConfig4.bold = true;
        zFontConfig4.charoff = -2.0f;
        zFontConfig4.lineoff = -12.0f;
        zFontConfig4.spacewidth = 8.0f;
        zFontConfig4.generateLetterPaint(Color.WHITE);
        ZFontConfig zFontConfig5 = new ZFontConfig();
        zFontConfig5.generateBackgroundPaint();
        zFontConfig5.size = 30.0f;
        zFontConfig5.o_top = 12.0f;
        zFontConfig5.o_bottom = 14.0f;
        zFontConfig5.o_xTotal = 1.0f;
        zFontConfig5.bold = true;
        zFontConfig5.charoff = -2.0f;
        zFontConfig5.lineoff = -12.0f;
        zFontConfig5.spacewidth = 8.0f;
        zFontConfig5.generateLetterPaint(Color.WHITE);
        ZFontConfig zFontConfig6 = new ZFontConfig();
        zFontConfig6.generateBackgroundPaint();
        zFontConfig6.size = 30.0f;
        zFontConfig6.o_top = 20.0f;
        zFontConfig6.o_bottom = 14.0f;
        zFontConfig6.o_xTotal = 1.0f;
        zFontConfig6.bold = true;
        zFontConfig6.charoff = -2.0f;
        zFontConfig6.lineoff = -12.0f;
        zFontConfig6.spacewidth = 8.0f;
        zFontConfig6.generateLetterPaint(Color.WHITE);
        ZFontConfigs.redefineConfig(FONT.SMALL, new FontConfigSet(zFontConfig4, zFontConfig5, zFontConfig6));
    }
}
