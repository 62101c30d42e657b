// Stand-in for TimeSelector (org.feezu.liuli.timeselector), which no registry serves: a dialog with a
// DatePicker bounded by the start and end dates ("yyyy-MM-dd HH:mm"); confirming hands the picked day
// to the ResultHandler as "yyyy-MM-dd HH:mm" (in MODE.YMD the time is 00:00).
package org.feezu.liuli.timeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        YMD
    }

    private final Context mContext;
    private final ResultHandler mHandler;
    private final Date mStart;
    private final Date mEnd;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        mContext = context;
        mHandler = resultHandler;
        mStart = parse(startDate);
        mEnd = parse(endDate);
    }

    private static Date parse(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** YMD, the only mode, is what the dialog shows: a day, no time. */
    public void setMode(MODE mode) {
    }

    public void show() {
        if (mStart == null || mEnd == null || !mStart.before(mEnd)) {
            Toast.makeText(mContext, "start>end", Toast.LENGTH_SHORT).show();
            return;
        }
        final DatePicker picker = new DatePicker(mContext);
        picker.setMaxDate(mEnd.getTime());
        picker.setMinDate(mStart.getTime());
        Calendar c = Calendar.getInstance();
        c.setTime(mStart);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        new AlertDialog.Builder(mContext)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        Date day = picked.getTime();
                        if (day.before(mStart)) {
                            day = mStart;
                        } else if (day.after(mEnd)) {
                            day = mEnd;
                        }
                        // MODE.YMD picks a day only, so the time is the start of that day.
                        mHandler.handle(new SimpleDateFormat("yyyy-MM-dd 00:00", Locale.CHINA).format(day));
                    }
                })
                .show();
    }
}
