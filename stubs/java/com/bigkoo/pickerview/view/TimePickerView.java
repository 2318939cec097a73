// Stand-in for the Android-PickerView library: a dialog picking a date/time within a range on NumberPicker wheels.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int MONTH = 1, DAY = 2;

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar start;
    private final Calendar end;
    /** The date the wheels show; its hidden fields keep the initial date's values. */
    private Calendar shown;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : year(1900);
        end = options.endDate != null ? options.endDate : year(2100);
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type[i]) {
                // With no labels the wheels go unlabelled here, whereas the library falls back to
                // its own year-to-second labels.
                wheels[i] = addWheel(options.labels == null ? null : options.labels[i]);
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> show(read()));
            }
        }
        show(clamp((Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone()));
    }

    private static Calendar year(int year) {
        Calendar c = Calendar.getInstance();
        c.set(year, 0, 1, 0, 0, 0);
        return c;
    }

    private Calendar clamp(Calendar c) {
        return (Calendar) (c.before(start) ? start.clone() : c.after(end) ? end.clone() : c);
    }

    /** The wheels' date, the day cut to the month's length, kept within the range. */
    private Calendar read() {
        Calendar c = (Calendar) shown.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && i != DAY) {
                c.set(FIELDS[i], wheels[i].getValue() - (i == MONTH ? 1 : 0));
            }
        }
        int day = wheels[DAY] != null ? wheels[DAY].getValue() : shown.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return clamp(c);
    }

    private void show(Calendar c) {
        shown = c;
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                int offset = i == MONTH ? 1 : 0;
                wheel.setMinValue(i == 0 ? start.get(Calendar.YEAR) : c.getActualMinimum(FIELDS[i]) + offset);
                wheel.setMaxValue(i == 0 ? end.get(Calendar.YEAR) : c.getActualMaximum(FIELDS[i]) + offset);
                wheel.setValue(c.get(FIELDS[i]) + offset);
            }
        }
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            // The stub passes root, not the clicked view that the library passes.
            options.timeSelectListener.onTimeSelect(read().getTime(), root);
        }
    }
}
