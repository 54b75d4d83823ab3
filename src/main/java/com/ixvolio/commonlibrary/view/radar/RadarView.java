/*
 * Draws, from back to front, concentric filled polygons in the layer colours, white axes with
 * labels and icons, and each RadarData as a translucent filled and outlined polygon. The vertex
 * count comes from the labels and the data, and vertex and polygon place every point on the same
 * angles so all parts line up. When a duration has been set with animeValue, addData animates a
 * new shape growing from the centre.
 */
package com.ixvolio.commonlibrary.view.radar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A radar (spider) chart: rings in the layer colours, one axis per vertex with its label (and
 * icon), and the RadarData shapes on top. Values are fractions of the axis (0..1).
 */
public class RadarView extends View {

    /**
     * One colour per ring, outermost first; an empty list gives one light grey ring.
     */
    public List<Integer> layerColors = new ArrayList<>();
    public List<String> vertexTexts = new ArrayList<>();
    /**
     * Drawable resource ids, drawn only when vertexIconSize is above zero.
     */
    public List<Integer> vertexIcons = new ArrayList<>();
    public float vertexIconSize;
    public boolean rotationEnable = true;
    public List<RadarData> radarData = new ArrayList<>();
    /**
     * Scale of animData's shape, running from 0 to 1 while it grows.
     */
    public float animProgress = 1f;
    /**
     * Shape currently being animated; other shapes draw at full size.
     */
    private RadarData animData;
    public int animDuration;

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setLayerColor(List<Integer> layerColors) {
        this.layerColors = layerColors;
        invalidate();
    }

    public void setVertexText(List<String> vertexTexts) {
        this.vertexTexts = vertexTexts;
        invalidate();
    }

    public void setVertexIconResid(List<Integer> vertexIcons) {
        this.vertexIcons = vertexIcons;
        invalidate();
    }

    public void setVertexIconSize(float vertexIconSize) {
        this.vertexIconSize = vertexIconSize;
        invalidate();
    }

    public void setRotationEnable(boolean rotationEnable) {
        this.rotationEnable = rotationEnable;
    }

    /**
     * Shapes added later grow from the centre over this many milliseconds.
     */
    public void animeValue(int duration) {
        this.animDuration = duration;
    }

    public List<RadarData> getRadarData() {
        return radarData;
    }

    public void addData(RadarData data) {
        radarData.add(data);
        if (animDuration > 0) {
            // The new shape takes over the animation. An earlier shape's listener stops updating
            // because animData no longer matches it, and that shape then draws at full size.
            animData = data;
            animProgress = 0f;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(animDuration);
            animator.addUpdateListener(a -> {
                if (animData == data) {
                    animProgress = (float) a.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            invalidate();
        }
    }

    public void removeRadarData(RadarData data) {
        radarData.remove(data);
        invalidate();
    }

    public void clearRadarData() {
        radarData.clear();
        invalidate();
    }

    /**
     * Largest count among the labels and the values of any shape, but at least three so the
     * outline is a polygon.
     */
    public int getVertexCount() {
        int count = vertexTexts.size();
        for (RadarData data : radarData) {
            count = Math.max(count, data.getValues().size());
        }
        return Math.max(count, 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getVertexCount();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves room outside the axes for two text heights and an icon.
        float radius = Math.min(cx, cy) - textPaint.getTextSize() * 2 - vertexIconSize;
        if (radius <= 0) {
            return;
        }
        int layers = layerColors.isEmpty() ? 1 : layerColors.size();
        for (int layer = 0; layer < layers; layer++) {
            // Rings are drawn outermost first so each smaller ring paints over the larger one.
            // With 3 layers the radii are radius, 2/3 of it and 1/3 of it.
            float r = radius * (layers - layer) / layers;
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(layerColors.isEmpty() ? Color.LTGRAY : layerColors.get(layer));
            canvas.drawPath(polygon(cx, cy, r, count, null), fillPaint);
        }
        linePaint.setStrokeWidth(1f);
        linePaint.setColor(Color.WHITE);
        for (int i = 0; i < count; i++) {
            float[] p = vertex(cx, cy, radius, count, i, 1f);
            canvas.drawLine(cx, cy, p[0], p[1], linePaint);
            if (i < vertexTexts.size()) {
                // Places the label one text size plus the icon size beyond the axis end. The
                // baseline is lowered a third of the text size to centre the label on that point.
                float[] t = vertex(cx, cy, radius + textPaint.getTextSize() + vertexIconSize, count, i, 1f);
                canvas.drawText(vertexTexts.get(i), t[0], t[1] + textPaint.getTextSize() / 3, textPaint);
            }
            if (vertexIconSize > 0 && i < vertexIcons.size()) {
                // The drawable is loaded and given bounds again on every draw; a missing one is
                // skipped.
                Drawable icon = ContextCompat.getDrawable(getContext(), vertexIcons.get(i));
                if (icon != null) {
                    // Centres the icon half its size outside the axis end, between the ring and
                    // the label.
                    float[] c = vertex(cx, cy, radius + vertexIconSize / 2, count, i, 1f);
                    int half = (int) (vertexIconSize / 2);
                    icon.setBounds((int) c[0] - half, (int) c[1] - half, (int) c[0] + half, (int) c[1] + half);
                    icon.draw(canvas);
                }
            }
        }
        for (RadarData data : radarData) {
            // Scaling the radius makes the whole shape grow out from the centre.
            float scale = data == animData ? animProgress : 1f;
            Path path = polygon(cx, cy, radius * scale, count, data.getValues());
            fillPaint.setColor(data.color);
            // setColor also sets alpha from the colour, so the translucency must be applied after
            // it.
            fillPaint.setAlpha(0x66);
            canvas.drawPath(path, fillPaint);
            linePaint.setColor(data.color);
            linePaint.setStrokeWidth(data.lineWidth);
            canvas.drawPath(path, linePaint);
            if (data.valueTextEnable) {
                textPaint.setColor(data.valueTextColor);
                for (int i = 0; i < data.getValues().size() && i < count; i++) {
                    // The text sits at the clipped point but shows the raw value, so a value of
                    // 1.3 is drawn at the axis end and labelled 1.3.
                    float[] p = vertex(cx, cy, radius * scale, count, i, clip(data.getValues().get(i)));
                    canvas.drawText(String.valueOf(data.getValues().get(i)), p[0], p[1], textPaint);
                }
                // Restores the label colour for the next pass.
                textPaint.setColor(Color.GRAY);
            }
        }
    }

    /**
     * Null and negative values become 0, and values above 1 become 1.
     */
    public static float clip(Float value) {
        if (value == null || value < 0) {
            return 0f;
        }
        return Math.min(value, 1f);
    }

    public static float[] vertex(float cx, float cy, float radius, int count, int index, float fraction) {
        // -π/2 puts index 0 at the top, and because y grows downward the indices go clockwise;
        // with count 4, index 1 is at the right.
        double angle = -Math.PI / 2 + 2 * Math.PI * index / count;
        return new float[]{(float) (cx + radius * fraction * Math.cos(angle)), (float) (cy + radius * fraction * Math.sin(angle))};
    }

    public static Path polygon(float cx, float cy, float radius, int count, List<Float> values) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            // Null values give the full outline used for the rings. A shape with fewer values than
            // vertices drops to the centre at the missing vertices.
            float fraction = values == null ? 1f : (i < values.size() ? clip(values.get(i)) : 0f);
            float[] p = vertex(cx, cy, radius, count, i, fraction);
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        path.close();
        return path;
    }
}
