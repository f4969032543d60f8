package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK's map view (the renderer can't be had here): a plain grey area
 * that holds the recording {@link BaiduMap}.
 */
public class TextureMapView extends View {

    private final BaiduMap map = new BaiduMap();

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /** The stand-in map has no zoom controls. */
    public void showZoomControls(boolean show) {
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws nothing and holds nothing, so pausing, resuming and destroying have nothing to do. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
