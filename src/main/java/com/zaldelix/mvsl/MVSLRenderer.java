/*
 * Adds nothing to ZRenderer; it only passes the view to the base constructor.
 */
package com.zaldelix.mvsl;

import com.zaldelix.zframework.ZRenderer;
import com.zaldelix.zframework.ZView;

public class MVSLRenderer extends ZRenderer {
    public MVSLRenderer(ZView zView) {
        super(zView);
    }
}
