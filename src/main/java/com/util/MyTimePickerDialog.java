/*
 * Adds nothing to TimePickerDialog: every argument is passed straight to the base constructor.
 */
package com.util;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * DriveMyselfActivity 取车时间用的时间选择框，行为同 TimePickerDialog。
 */
public class MyTimePickerDialog extends TimePickerDialog {

	public MyTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute,
			boolean is24HourView) {
		super(context, callBack, hourOfDay, minute, is24HourView);
	}
}
