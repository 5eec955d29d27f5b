package com.kevin.viewtools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the radar library's view: range rings, and each satellite placed by its elevation
 * and its azimuth turned by the heading; green if used in the fix, else red.
 */
public class RadarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float azimuth;
    private List<SatelliteInfo> satellites = new ArrayList<>();

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(float azimuth, List<SatelliteInfo> satellites) {
        this.azimuth = azimuth;
        this.satellites = new ArrayList<>(satellites);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (SatelliteInfo satellite : satellites) {
            double distance = radius * (90 - satellite.elevation) / 90;
            double angle = Math.toRadians(satellite.azimuth - azimuth);
            paint.setColor(satellite.usedInFix ? Color.GREEN : Color.RED);
            canvas.drawCircle(cx + (float) (distance * Math.sin(angle)), cy - (float) (distance * Math.cos(angle)), radius / 15, paint);
        }
    }
}
