// Stand-in for the kankan wheel widget: hands on to android.widget.NumberPicker.
package kankan.wheel.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private final NumberPicker picker;
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setViewAdapter(null);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * An empty list shows one blank row; getCurrentItem then stays 0.
     */
    public void setViewAdapter(ArrayWheelAdapter adapter) {
        String[] texts = adapter == null ? new String[0] : adapter.getItemTexts();
        if (texts.length == 0)
            texts = new String[]{""};
        // Old values go before the range changes; the range fits before the new ones.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        // Below API 29 the adapter's text size and colour are dropped, while the kankan wheel
        // applies them on any version.
        if (adapter != null && Build.VERSION.SDK_INT >= 29) {
            if (adapter.getTextSize() > 0)
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        adapter.getTextSize(), getResources().getDisplayMetrics()));
            if (adapter.getTextColor() != null)
                picker.setTextColor(adapter.getTextColor());
        }
    }

    public int getCurrentItem() {
        return picker.getValue();
    }

    public void setCurrentItem(int index) {
        int old = picker.getValue();
        // An index past either end is clamped to the nearest row here, while the kankan wheel
        // ignores it unless cyclic.
        picker.setValue(index);
        if (picker.getValue() != old)
            fire(old, picker.getValue());
    }

    // A NumberPicker always shows three rows.
    public void setVisibleItems(int count) {
    }

    @Override
    public void onValueChange(NumberPicker view, int oldVal, int newVal) {
        fire(oldVal, newVal);
    }

    private void fire(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(listeners))
            listener.onChanged(this, oldValue, newValue);
    }
}
