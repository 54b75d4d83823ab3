package com.ixvolio.commonlibrary.view.radar;

import android.graphics.Color;

import java.util.List;

/**
 * One shape on a RadarView: a value per vertex (0..1 of the axis, larger values are clipped),
 * drawn as a filled polygon with an outline.
 */
public class RadarData {

    public List<Float> values;
    public int color = Color.BLUE;
    public float lineWidth = 2f;
    public boolean valueTextEnable = true;
    public int valueTextColor = Color.BLACK;

    public RadarData(List<Float> values) {
        this.values = values;
    }

    public List<Float> getValues() {
        return values;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setValueTextEnable(boolean valueTextEnable) {
        this.valueTextEnable = valueTextEnable;
    }

    public void setVauleTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }
}
