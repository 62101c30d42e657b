// Stand-in for MapView of Baidu's map SDK, a renderer: a plain placeholder (a solid background with the
// map's centre, zoom and overlay count as text) around a BaiduMap that keeps what the app puts on it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xDD, 0xE8, 0xD0));
        paint.setColor(Color.rgb(0x33, 0x44, 0x33));
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.loaded();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MapStatus s = map.getMapStatus();
        float x = getWidth() / 2f, y = getHeight() / 2f;
        canvas.drawText("地图", x, y - paint.getTextSize(), paint);
        if (s.target != null) {
            canvas.drawText(String.format("%.3f, %.3f  zoom %.0f", s.target.latitude, s.target.longitude, s.zoom), x, y + 4, paint);
        }
        canvas.drawText(map.getOverlays().size() + " overlays", x, y + paint.getTextSize() + 8, paint);
    }
}
