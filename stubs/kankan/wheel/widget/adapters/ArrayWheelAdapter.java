// Stand-in for the kankan wheel widget: the items a wheel shows, with their text size and colour.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {
    private final T[] items;
    private int textSize;
    private Integer textColor;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    // Text size in sp.
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String[] getItemTexts() {
        String[] texts = new String[items.length];
        for (int i = 0; i < items.length; i++)
            texts[i] = String.valueOf(items[i]);
        return texts;
    }

    public int getTextSize() {
        return textSize;
    }

    public Integer getTextColor() {
        return textColor;
    }
}
