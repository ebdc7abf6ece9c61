/*
 * Builds a self-drive rental request: the user picks pickup and return dates, times, cities and
 * stores, and the choices are saved to the "orderinfo" SharedPreferences before the user moves to
 * login, car selection or an offers screen. onCreate opens a DBHelper and loads the city list and
 * the store lists for the saved or fallback cities. It then restores saved values into the buttons
 * and wires the listeners. Each date control chains a DatePickerDialog into a time picker that
 * rounds minutes to tens, and changing the pickup time resets the return through dealTimeAndDate.
 * The city and store dialogs update shared fields (selectUpCity/selectDownCity,
 * upCityId/downCityId, upStoreCode/downStoreCode), which submit and dealSub read to file each
 * store code as a shop or a service code.
 */
package com.solvefen;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.util.ArrayUtil;
import com.util.DBHelper;
import com.util.DateConvertUtils;
import com.util.MyDialog;
import com.util.MyStoreDialog;
import com.util.MyTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//自驾
public class DriveMyselfActivity extends BaseActivity {
    /**
     * Tapping this row opens the pickup date picker, then a MyTimePickerDialog; the result is
     * written into yearBtn and dateBtn.
     */
    private LinearLayout getcartimeline;
    /**
     * Tapping this row opens the return date picker, then a time picker; the result is written
     * into theYearBtn and theDateBtn.
     */
    private LinearLayout returncartimeline;
    /**
     * Tapping this row opens the pickup city dialog, the same as tapping pickAdderBtn.
     */
    private LinearLayout getcarplaceline;
    private LinearLayout returncarplaceline;
    /**
     * Tapping this row saves the current choices through dealSub and then opens
     * NewForSaleActivity.
     */
    private LinearLayout forsaleline;
    /**
     * Holds the pickup date as "yyyy-MM-dd". Every picker parses this text back by splitting on
     * '-', and submit joins it with dateBtn's text, so it must keep that shape.
     */
    private Button yearBtn;
    /**
     * Holds the pickup time as "HH:mm". The time pickers split it on ':' to seed themselves, and
     * dealTimeAndDate copies it as the return time.
     */
    private Button dateBtn;
    /**
     * Holds the return date as "yyyy-MM-dd". dealTimeAndDate rewrites it whenever the pickup time
     * is set.
     */
    private Button theYearBtn;
    /**
     * Holds the return time as "HH:mm". It is rewritten together with theYearBtn by
     * dealTimeAndDate.
     */
    private Button theDateBtn;
    /**
     * Shows the pickup store name. Submit and dealSub save its text as getCarPlace, and initValues
     * reads that name back to restore the button and upStoreCode.
     */
    private Button pickAdderBtn;
    /**
     * Shows the return store name. It is saved as returnCarPlace and restored the same way.
     */
    private Button adderBtn;
    /**
     * A new instance is created on every open of either city dialog, and the item listeners read
     * cityList from whichever instance is current.
     */
    private MyDialog cityDialog;//定义选择地址的dialog
    /**
     * A new instance is created after each city tap; its storeList supplies the name and code that
     * a store tap copies into the fields.
     */
    private MyStoreDialog storeDialog;
    /**
     * Created at the start of onCreate, before the init methods that query it.
     */
    private DBHelper db;//声明数据库对象
    //从数据库读取出来的城市列表信息
    private List<Map<String, String>> cityList;
    //从数据库读取出来的上车城市下门店列表
    private List<Map<String, String>> offerStoreNamesList;
    //从数据库读取出来的下车城市下门店列表
    private List<Map<String, String>> returnStoreNamesList;
    String selectedPrefix = "您选择的是：";
    /**
     * Filled by initCategories from the cityname key of cityList. It starts as an empty array
     * rather than null.
     */
    private CharSequence[] cities = new CharSequence[0];
    /**
     * Both initOfferStoreNames and initReturnStoreNames overwrite this array, so it holds names
     * from whichever list was loaded last.
     */
    private CharSequence[] storeNames = new CharSequence[0];
    /**
     * Holds the database _id of the pickup city as text, from getCityIdByCityCode.
     * showMyDialogForUp parses it as an int, so it must be numeric or empty.
     */
    private String upCityId;
    /**
     * Holds the database _id of the return city as text. showMyDialogForDown parses it the same
     * way.
     */
    private String downCityId;
    /**
     * Null until initCategories runs. getCityNameByCityCode returns "" for a code not in cityList,
     * and the submit paths only replace null with the fallback name.
     */
    private String selectUpCity;//当前选择的上车城市
    private String selectDownCity;//当前选择的下车城市
    /**
     * Set by initValues and by a pickup store tap. Submit reads the button text instead of this
     * field.
     */
    private String offerPlace;//上车门店
    private String returnPlace;//下车门店
    /**
     * Also overwritten as a side effect of getOfferStoreTypeByStoreName and
     * getOfferStoreTypeByStoreCode whenever they find a match.
     */
    private String offerstoretype = "1";//上车门店类型：1：门店
    /**
     * Also overwritten as a side effect of the two return-side storetype lookups whenever they
     * find a match.
     */
    private String returnstoretype = "1";//下车门店类型：1：门店
    /**
     * Holds the code of the chosen pickup store. It starts as "8" and is replaced by initValues
     * when a pickup place name was saved (becoming "" if the database has no such name) or by a
     * store tap. Submit files it under offershop or offerservice.
     */
    private String upStoreCode = "8";
    /**
     * Holds the return store code, with the same defaults and updates as upStoreCode but taken
     * from the return side.
     */
    private String downStoreCode = "8";
    ArrayAdapter<String> adapter01, adapter02;
    int position;
    /**
     * If the launching intent carries a fromWhere extra, the back button closes this screen; if
     * not, it opens RentOnlineActivity.
     */
    private Button returnbtn;
    private TextView moreForSaleTxt;//了解更多租车流程

    /**
     * The order of steps matters. The DBHelper must exist before initCityDialog, initCategories
     * and initValues query it. initValues must bind yearBtn, dateBtn, theYearBtn, theDateBtn,
     * pickAdderBtn and adderBtn before their click listeners are set below, because those fields
     * are null until then.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A non-empty value selects the hdpi layout. The same value is passed to every city and
        // store dialog.
        viewPre = super.getPX();
        //加载界面
        if (!viewPre.equals("")) {//hdpi
            setContentView(R.layout.hdpi_bycar);
        } else {
            setContentView(R.layout.bycar);
        }
        getcartimeline = (LinearLayout) findViewById(R.id.getcartimeline);
        returncartimeline = (LinearLayout) findViewById(R.id.returncartimeline);
        getcarplaceline = (LinearLayout) findViewById(R.id.getcarplaceline);
        returncarplaceline = (LinearLayout) findViewById(R.id.returncarplaceline);
        // Opens AvisActivity.
        final Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);

        carrentalbtn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // An exception from starting the activity is only logged, so the tap then has no
                // visible effect.
                try {
                    Intent i = new Intent(DriveMyselfActivity.this, AvisActivity.class);
                    // FLAG_ACTIVITY_SINGLE_TOP reuses the target activity when it is already on
                    // top of the task, instead of stacking another copy.
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                } catch (Exception e) {
                    Log.i("启动错误", "错误", e);
                }
            }
        });
        // Opens StoresActivity, with the same single-top flag and the same logged-only failure
        // handling as the rental button.
        final Button storebtn = (Button) findViewById(R.id.storebtn);

        storebtn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent i = new Intent(DriveMyselfActivity.this, StoresActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                } catch (Exception e) {
                    Log.i("启动错误", "错误", e);
                }
            }
        });
        // Opens MoreInfoActivity. Here a failure to start is not caught.
        final Button morebtn = (Button) findViewById(R.id.morebtn);

        morebtn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(DriveMyselfActivity.this, MoreInfoActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        returnbtn = (Button) findViewById(R.id.returnbtn);
        returnbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A null or empty fromWhere extra sends the user to RentOnlineActivity. Any other
                // value just finishes this screen, so the user returns to whatever started it.
                Intent in = getIntent();
                Log.v("获取是", in.getStringExtra("fromWhere") + "++aa");
                if (in.getStringExtra("fromWhere") == null || "".equals(in.getStringExtra("fromWhere"))) {
                    Intent i = new Intent(DriveMyselfActivity.this, RentOnlineActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                } else {
                    finish();
                }
            }
        });
        // The city and store queries in the three init calls below depend on this helper.
        db = new DBHelper(this);
        //初始化弹出框框里面的城市
        initCityDialog();
        // Each time this screen is created, the promotion file is tagged with toWhere set to
        // "self".
        SharedPreferences promotioninfo = getSharedPreferences("promotion", MODE_PRIVATE);
        //初始化城市
        initCategories();
        // commit() writes synchronously and returns once the value is stored.
        promotioninfo.edit().putString("toWhere", "self").commit();
        //初始化值
        initValues();
        // This is a two-step pick. The date dialog's callback writes yearBtn and then opens a time
        // dialog. The time callback rounds the minutes, writes dateBtn and recomputes the return
        // date and time.
        getcartimeline.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View arg0) {
                // The current date and time are used only when the button text is empty.
                final Calendar calendar = Calendar.getInstance();

                DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months count from zero, hence the +1. Month and day are
                        // zero-padded so the text always reads yyyy-MM-dd; for example, month
                        // index 2 and day 5 give "03" and "05".
                        String monthStr = (monthOfYear + 1) + "";
                        Log.v("monthStr", monthStr);
                        String dayStr = dayOfMonth + "";
                        if (monthStr.length() == 1) {
                            monthStr = "0" + monthStr;
                        }
                        if (dayStr.length() == 1) {
                            dayStr = "0" + dayStr;
                        }
                        // The date is written before the time dialog opens. If the time dialog is
                        // cancelled, the new date stays with the old time and the return is not
                        // recomputed.
                        yearBtn.setText(year + "-" + monthStr + "-" + dayStr);
                        final Calendar calendar = Calendar.getInstance();
                        TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // Minutes are snapped to a multiple of ten, and the toast appears
                                // whenever the picked value is not one already. Worked values: 7
                                // becomes 10, 3 becomes 0, 15 becomes 10, 34 becomes 30, 45
                                // becomes 40, 46 becomes 50, 55 becomes 50 and 57 becomes :00 of
                                // the next hour (23:57 gives 00:00 of the next day). Exactly 10
                                // matches no branch and stays 10.
                                if (minute % 10 != 0) {
                                    Toast.makeText(getApplicationContext(), "日期自动设置整点", Toast.LENGTH_SHORT).show();
                                }
                                if (minute > 55) {
                                    minute = 0;
                                    // Only minutes 56 to 59 carry into the next hour. If that
                                    // makes the hour 24, it wraps to 0 and the pickup date text
                                    // moves one day on.
                                    if (++hourOfDay == 24) {
                                        hourOfDay = 0;
                                        // " 00:00" is appended to the current yyyy-MM-dd text
                                        // before it is passed to getNDaysLater, and the returned
                                        // string replaces the whole date text.
                                        yearBtn.setText(DateConvertUtils.getNDaysLater(1, yearBtn.getText() + " 00:00", "day"));
                                    }
                                } else if ((minute % 10 > 5) && minute > 10) {
                                    minute += 10 - minute % 10;
                                } else if ((minute % 10 <= 5) && minute > 10) {
                                    minute -= minute % 10;
                                } else if (minute < 10) {
                                    if (minute > 5) {
                                        minute = 10;
                                    } else {
                                        minute = 0;
                                    }
                                }
                                // Hours and minutes are padded to two digits; for example, hour 9
                                // and minute 0 give "09:00", the form the pickers later split on
                                // ':'.
                                String hourStr = hourOfDay + "";
                                if (hourStr.length() == 1) {
                                    hourStr = "0" + hourStr;
                                }
                                String minuteStr = minute + "";
                                if (minuteStr.length() == 1) {
                                    minuteStr = "0" + minuteStr;
                                }
                                dateBtn.setText(hourStr + ":" + minuteStr);
                                //处理时间
                                dealTimeAndDate(2);
                            }
                        };
                        // The time dialog is seeded from dateBtn's "HH:mm" text, which must
                        // contain a colon with numeric parts or split/parseInt will throw. Empty
                        // text falls back to the current time.
                        String dateval = dateBtn.getText() + "";
                        MyTimePickerDialog dlg;
                        if (!dateval.equals("")) {
                            String hour = dateval.split(":")[0];
                            String min = dateval.split(":")[1];
                            // The last argument matches TimePickerDialog's 24-hour flag. This row
                            // uses MyTimePickerDialog where the date buttons use the platform
                            // dialog.
                            dlg = new MyTimePickerDialog(DriveMyselfActivity.this, timeListener, Integer.parseInt(hour), Integer.parseInt(min), true);
                        } else {
                            dlg = new MyTimePickerDialog(DriveMyselfActivity.this, timeListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                                    true);
                        }
                        dlg.show();
                    }
                };

                // The date dialog is seeded from yearBtn's yyyy-MM-dd text, with one subtracted
                // from the month because DatePickerDialog counts months from zero; for example,
                // "-03-15" opens on month index 2, day 15.
                String yearval = yearBtn.getText() + "";
                DatePickerDialog dlg;
                if (!yearval.equals("")) {
                    String year = yearval.split("-")[0];
                    String month = yearval.split("-")[1];
                    String day = yearval.split("-")[2];
                    dlg = new DatePickerDialog(DriveMyselfActivity.this, dateListener, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
                } else {
                    dlg = new DatePickerDialog(DriveMyselfActivity.this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                            .get(Calendar.DAY_OF_MONTH));
                }
                dlg.show();
            }
        });

        // Runs the same date-then-time chain as the pickup row, but with the platform
        // TimePickerDialog. Setting the time again resets the return through dealTimeAndDate(2).
        yearBtn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View arg0) {
                final Calendar calendar = Calendar.getInstance();

                DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String monthStr = (monthOfYear + 1) + "";
                        String dayStr = dayOfMonth + "";
                        if (monthStr.length() == 1) {
                            monthStr = "0" + monthStr;
                        }
                        if (dayStr.length() == 1) {
                            dayStr = "0" + dayStr;
                        }
                        // As on the pickup row, the date is written at once, so cancelling the
                        // following time dialog leaves the return fields unchanged.
                        yearBtn.setText(year + "-" + monthStr + "-" + dayStr);
                        final Calendar calendar = Calendar.getInstance();
                        TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // Same ten-minute rounding as the pickup row: 58 becomes :00 of
                                // the next hour, and 46 becomes 50.
                                if (minute % 10 != 0) {
                                    Toast.makeText(getApplicationContext(), "日期自动设置整点", Toast.LENGTH_SHORT).show();
                                }
                                if (minute > 55) {
                                    minute = 0;
                                    if (++hourOfDay == 24) {
                                        hourOfDay = 0;
                                        // A carry past 23:59 moves the pickup date text forward
                                        // one day before the time text is written.
                                        yearBtn.setText(DateConvertUtils.getNDaysLater(1, yearBtn.getText() + " 00:00", "day"));
                                    }
                                } else if ((minute % 10 > 5) && minute > 10) {
                                    minute += 10 - minute % 10;
                                } else if ((minute % 10 <= 5) && minute > 10) {
                                    minute -= minute % 10;
                                } else if (minute < 10) {
                                    if (minute > 5) {
                                        minute = 10;
                                    } else {
                                        minute = 0;
                                    }
                                }
                                String hourStr = hourOfDay + "";
                                if (hourStr.length() == 1) {
                                    hourStr = "0" + hourStr;
                                }
                                String minuteStr = minute + "";
                                if (minuteStr.length() == 1) {
                                    minuteStr = "0" + minuteStr;
                                }
                                dateBtn.setText(hourStr + ":" + minuteStr);
                                //处理时间
                                dealTimeAndDate(2);
                            }
                        };
                        // "HH:mm" text is parsed back for the initial hour and minute; empty text
                        // uses the current time.
                        String dateval = dateBtn.getText() + "";
                        TimePickerDialog dlg;
                        if (!dateval.equals("")) {
                            String hour = dateval.split(":")[0];
                            String min = dateval.split(":")[1];
                            dlg = new TimePickerDialog(DriveMyselfActivity.this, timeListener, Integer.parseInt(hour), Integer.parseInt(min), true);
                        } else {
                            dlg = new TimePickerDialog(DriveMyselfActivity.this, timeListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                                    true);
                        }
                        dlg.show();
                    }
                };
                // Parsing the button text back (month minus one) makes the dialog reopen on the
                // date already shown.
                String yearval = yearBtn.getText() + "";
                DatePickerDialog dlg;
                if (!yearval.equals("")) {
                    String year = yearval.split("-")[0];
                    String month = yearval.split("-")[1];
                    String day = yearval.split("-")[2];
                    dlg = new DatePickerDialog(DriveMyselfActivity.this, dateListener, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
                } else {
                    dlg = new DatePickerDialog(DriveMyselfActivity.this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                            .get(Calendar.DAY_OF_MONTH));
                }
                dlg.show();
            }
        });
        // Tapping the time also starts at the date dialog, so both date and time are confirmed.
        // The resulting text and the return recomputation match the yearBtn path.
        dateBtn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String monthStr = (monthOfYear + 1) + "";
                        String dayStr = dayOfMonth + "";
                        if (monthStr.length() == 1) {
                            monthStr = "0" + monthStr;
                        }
                        if (dayStr.length() == 1) {
                            dayStr = "0" + dayStr;
                        }
                        // The date chosen here replaces yearBtn's text even though the tap came
                        // from the time button.
                        yearBtn.setText(year + "-" + monthStr + "-" + dayStr);
                        final Calendar calendar = Calendar.getInstance();
                        TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                if (minute % 10 != 0) {
                                    Toast.makeText(getApplicationContext(), "日期自动设置整点", Toast.LENGTH_SHORT).show();
                                }
                                if (minute > 55) {
                                    minute = 0;
                                    if (++hourOfDay == 24) {
                                        hourOfDay = 0;
                                        // Rolling past midnight moves the pickup date forward one
                                        // day.
                                        yearBtn.setText(DateConvertUtils.getNDaysLater(1, yearBtn.getText() + " 00:00", "day"));
                                    }
                                } else if ((minute % 10 > 5) && minute > 10) {
                                    minute += 10 - minute % 10;
                                } else if ((minute % 10 <= 5) && minute > 10) {
                                    minute -= minute % 10;
                                } else if (minute < 10) {
                                    if (minute > 5) {
                                        minute = 10;
                                    } else {
                                        minute = 0;
                                    }
                                }
                                String hourStr = hourOfDay + "";
                                if (hourStr.length() == 1) {
                                    hourStr = "0" + hourStr;
                                }
                                String minuteStr = minute + "";
                                if (minuteStr.length() == 1) {
                                    minuteStr = "0" + minuteStr;
                                }
                                dateBtn.setText(hourStr + ":" + minuteStr);
                                //处理时间
                                dealTimeAndDate(2);
                            }
                        };
                        // "HH:mm" text is parsed back for the initial hour and minute; empty text
                        // uses the current time.
                        String dateval = dateBtn.getText() + "";
                        TimePickerDialog dlg;
                        if (!dateval.equals("")) {
                            String hour = dateval.split(":")[0];
                            String min = dateval.split(":")[1];
                            dlg = new TimePickerDialog(DriveMyselfActivity.this, timeListener, Integer.parseInt(hour), Integer.parseInt(min), true);
                        } else {
                            dlg = new TimePickerDialog(DriveMyselfActivity.this, timeListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                                    true);
                        }

                        dlg.show();
                    }
                };
                // Reopens on the shown pickup date, with the month converted to zero-based.
                String yearval = yearBtn.getText() + "";
                DatePickerDialog dlg;
                if (!yearval.equals("")) {
                    String year = yearval.split("-")[0];
                    String month = yearval.split("-")[1];
                    String day = yearval.split("-")[2];
                    dlg = new DatePickerDialog(DriveMyselfActivity.this, dateListener, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
                } else {
                    dlg = new DatePickerDialog(DriveMyselfActivity.this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                            .get(Calendar.DAY_OF_MONTH));
                }
                dlg.show();
            }
        });
        // Runs the date-then-time chain for the return side. It writes theYearBtn and theDateBtn
        // only and does not call dealTimeAndDate, so the pickup fields stay as they are.
        returncartimeline.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String monthStr = (monthOfYear + 1) + "";
                        String dayStr = dayOfMonth + "";
                        if (monthStr.length() == 1) {
                            monthStr = "0" + monthStr;
                        }
                        if (dayStr.length() == 1) {
                            dayStr = "0" + dayStr;
                        }
                        // The return date is written at once; cancelling the following time dialog
                        // keeps the old return time.
                        theYearBtn.setText(year + "-" + monthStr + "-" + dayStr);
                        final Calendar calendar = Calendar.getInstance();
                        TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                if (minute % 10 != 0) {
                                    Toast.makeText(getApplicationContext(), "日期自动设置整点", Toast.LENGTH_SHORT).show();
                                }
                                if (minute > 55) {
                                    minute = 0;
                                    if (++hourOfDay == 24) {
                                        hourOfDay = 0;
                                        // A carry past 23:59 moves the return date text forward
                                        // one day, mirroring the pickup side.
                                        theYearBtn.setText(DateConvertUtils.getNDaysLater(1, theYearBtn.getText() + " 00:00", "day"));
                                    }
                                } else if ((minute % 10 > 5) && minute > 10) {
                                    minute += 10 - minute % 10;
                                } else if ((minute % 10 <= 5) && minute > 10) {
                                    minute -= minute % 10;
                                } else if (minute < 10) {
                                    if (minute > 5) {
                                        minute = 10;
                                    } else {
                                        minute = 0;
                                    }
                                }
                                String hourStr = hourOfDay + "";
                                if (hourStr.length() == 1) {
                                    hourStr = "0" + hourStr;
                                }
                                String minuteStr = minute + "";
                                if (minuteStr.length() == 1) {
                                    minuteStr = "0" + minuteStr;
                                }
                                // This value holds only until the next pickup time change, which
                                // rewrites both return fields through dealTimeAndDate.
                                theDateBtn.setText(hourStr + ":" + minuteStr);
                            }
                        };
                        // The return time text seeds the dialog; it must be "HH:mm" or empty.
                        String dateval = theDateBtn.getText() + "";
                        TimePickerDialog dlg;
                        if (!dateval.equals("")) {
                            String hour = dateval.split(":")[0];
                            String min = dateval.split(":")[1];
                            dlg = new TimePickerDialog(DriveMyselfActivity.this, timeListener, Integer.parseInt(hour), Integer.parseInt(min), true);
                        } else {
                            dlg = new TimePickerDialog(DriveMyselfActivity.this, timeListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                                    true);
                        }

                        dlg.show();
                    }
                };
                // The dialog opens on the shown return date, with the month made zero-based; empty
                // text uses today.
                String yearval = theYearBtn.getText() + "";
                DatePickerDialog dlg;
                if (!yearval.equals("")) {
                    String year = yearval.split("-")[0];
                    String month = yearval.split("-")[1];
                    String day = yearval.split("-")[2];
                    dlg = new DatePickerDialog(DriveMyselfActivity.this, dateListener, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
                } else {
                    dlg = new DatePickerDialog(DriveMyselfActivity.this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                            .get(Calendar.DAY_OF_MONTH));
                }
                dlg.show();
            }
        });
        // Same return-side chain as the row above, started from the return date button.
        theYearBtn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String monthStr = (monthOfYear + 1) + "";
                        String dayStr = dayOfMonth + "";
                        if (monthStr.length() == 1) {
                            monthStr = "0" + monthStr;
                        }
                        if (dayStr.length() == 1) {
                            dayStr = "0" + dayStr;
                        }
                        // Writes the return date only; the pickup fields are left alone.
                        theYearBtn.setText(year + "-" + monthStr + "-" + dayStr);
                        final Calendar calendar = Calendar.getInstance();
                        TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                if (minute % 10 != 0) {
                                    Toast.makeText(getApplicationContext(), "日期自动设置整点", Toast.LENGTH_SHORT).show();
                                }
                                if (minute > 55) {
                                    minute = 0;
                                    if (++hourOfDay == 24) {
                                        hourOfDay = 0;
                                        // Rolling past midnight moves the return date forward one
                                        // day.
                                        theYearBtn.setText(DateConvertUtils.getNDaysLater(1, theYearBtn.getText() + " 00:00", "day"));
                                    }
                                } else if ((minute % 10 > 5) && minute > 10) {
                                    minute += 10 - minute % 10;
                                } else if ((minute % 10 <= 5) && minute > 10) {
                                    minute -= minute % 10;
                                } else if (minute < 10) {
                                    if (minute > 5) {
                                        minute = 10;
                                    } else {
                                        minute = 0;
                                    }
                                }
                                String hourStr = hourOfDay + "";
                                if (hourStr.length() == 1) {
                                    hourStr = "0" + hourStr;
                                }
                                String minuteStr = minute + "";
                                if (minuteStr.length() == 1) {
                                    minuteStr = "0" + minuteStr;
                                }
                                theDateBtn.setText(hourStr + ":" + minuteStr);
                            }
                        };
                        // The existing return time seeds the dialog, or the current time when the
                        // text is empty.
                        String dateval = theDateBtn.getText() + "";
                        TimePickerDialog dlg;
                        if (!dateval.equals("")) {
                            String hour = dateval.split(":")[0];
                            String min = dateval.split(":")[1];
                            dlg = new TimePickerDialog(DriveMyselfActivity.this, timeListener, Integer.parseInt(hour), Integer.parseInt(min), true);
                        } else {
                            dlg = new TimePickerDialog(DriveMyselfActivity.this, timeListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                                    true);
                        }
                        dlg.show();
                    }
                };
                String yearval = theYearBtn.getText() + "";
                DatePickerDialog dlg;
                if (!yearval.equals("")) {
                    String year = yearval.split("-")[0];
                    String month = yearval.split("-")[1];
                    String day = yearval.split("-")[2];
                    dlg = new DatePickerDialog(DriveMyselfActivity.this, dateListener, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
                } else {
                    dlg = new DatePickerDialog(DriveMyselfActivity.this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                            .get(Calendar.DAY_OF_MONTH));
                }
                dlg.show();
            }
        });
        // Same return-side chain, started from the return time button, so it opens on the date
        // dialog first.
        theDateBtn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String monthStr = (monthOfYear + 1) + "";
                        String dayStr = dayOfMonth + "";
                        if (monthStr.length() == 1) {
                            monthStr = "0" + monthStr;
                        }
                        if (dayStr.length() == 1) {
                            dayStr = "0" + dayStr;
                        }
                        // The chosen date replaces theYearBtn's text before the time is picked.
                        theYearBtn.setText(year + "-" + monthStr + "-" + dayStr);
                        final Calendar calendar = Calendar.getInstance();
                        TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                if (minute % 10 != 0) {
                                    Toast.makeText(getApplicationContext(), "日期自动设置整点", Toast.LENGTH_SHORT).show();
                                }
                                if (minute > 55) {
                                    minute = 0;
                                    if (++hourOfDay == 24) {
                                        hourOfDay = 0;
                                        // Rolling past midnight moves the return date forward one
                                        // day.
                                        theYearBtn.setText(DateConvertUtils.getNDaysLater(1, theYearBtn.getText() + " 00:00", "day"));
                                    }
                                } else if ((minute % 10 > 5) && minute > 10) {
                                    minute += 10 - minute % 10;
                                } else if ((minute % 10 <= 5) && minute > 10) {
                                    minute -= minute % 10;
                                } else if (minute < 10) {
                                    if (minute > 5) {
                                        minute = 10;
                                    } else {
                                        minute = 0;
                                    }
                                }
                                String hourStr = hourOfDay + "";
                                if (hourStr.length() == 1) {
                                    hourStr = "0" + hourStr;
                                }
                                String minuteStr = minute + "";
                                if (minuteStr.length() == 1) {
                                    minuteStr = "0" + minuteStr;
                                }
                                theDateBtn.setText(hourStr + ":" + minuteStr);
                            }
                        };
                        // The existing return time seeds the dialog, or the current time when the
                        // text is empty.
                        String dateval = theDateBtn.getText() + "";
                        TimePickerDialog dlg;
                        if (!dateval.equals("")) {
                            String hour = dateval.split(":")[0];
                            String min = dateval.split(":")[1];
                            dlg = new TimePickerDialog(DriveMyselfActivity.this, timeListener, Integer.parseInt(hour), Integer.parseInt(min), true);
                        } else {
                            dlg = new TimePickerDialog(DriveMyselfActivity.this, timeListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                                    true);
                        }
                        dlg.show();
                    }
                };
                // Opens on the shown return date, with the month converted to zero-based.
                String yearval = theYearBtn.getText() + "";
                DatePickerDialog dlg;
                if (!yearval.equals("")) {
                    String year = yearval.split("-")[0];
                    String month = yearval.split("-")[1];
                    String day = yearval.split("-")[2];
                    dlg = new DatePickerDialog(DriveMyselfActivity.this, dateListener, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
                } else {
                    dlg = new DatePickerDialog(DriveMyselfActivity.this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                            .get(Calendar.DAY_OF_MONTH));
                }
                dlg.show();
            }
        });
        // dealSub writes the current choices to orderinfo before the offers screen starts.
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the target.
        forsaleline = (LinearLayout) findViewById(R.id.forsaleline);
        forsaleline.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View view) {
                dealSub();
                Intent i = new Intent(DriveMyselfActivity.this, NewForSaleActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        // This text link does exactly what the forsaleline row does: it saves through dealSub,
        // then opens NewForSaleActivity.
        moreForSaleTxt = (TextView) findViewById(R.id.moreforsale);
        moreForSaleTxt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dealSub();
                Intent i = new Intent(DriveMyselfActivity.this, NewForSaleActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        //选择提车地点的外层linearlayout
        getcarplaceline.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View arg0) {
                showMyDialogForUp();
            }
        });
        //选择提车地点的按钮
        pickAdderBtn.setOnClickListener(new Button.OnClickListener() {
            // The button and its enclosing row both open the same pickup city dialog.
            public void onClick(View arg0) {
                showMyDialogForUp();
            }
        });
        //选择还车地点的按钮
        adderBtn.setOnClickListener(new Button.OnClickListener() {
            // Only the button opens the return city dialog; returncarplaceline gets no listener
            // here.
            public void onClick(View arg0) {
                showMyDialogForDown();
            }
        });
        //选择提交服务
        final Button submit = (Button) findViewById(R.id.imageView2);
        // On submit, the pickup and return text is built and the city codes are resolved from
        // cityList. Each store code is classified by its storetype, everything is written to
        // orderinfo, and the user goes to login when no userid is stored or straight to car
        // selection otherwise.
        submit.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                theYearBtn = (Button) findViewById(R.id.theyearbtn);
                theDateBtn = (Button) findViewById(R.id.thedatebtn);
                pickAdderBtn = (Button) findViewById(R.id.pickadderbtn);
                adderBtn = (Button) findViewById(R.id.adderbtn);
                yearBtn = (Button) findViewById(R.id.yearbtn);
                dateBtn = (Button) findViewById(R.id.datebtn);

                // Both values are "yyyy-MM-dd HH:mm": date text, one space, time text. initValues
                // later splits them on that space.
                String getCartime = yearBtn.getText() + " " + dateBtn.getText();
                String returnCar = theYearBtn.getText() + " " + theDateBtn.getText();
                Log.v("提交时候getCartime", yearBtn.getText() + "");
                String getCarCity = selectUpCity;
                String getCarPlace = pickAdderBtn.getText() + "";
                String returnCarCity = selectDownCity;
                String returnCarPlace = adderBtn.getText() + "";
                // Only null is replaced by the fallback city name. An empty name is kept and then
                // resolves to an empty code.
                if (getCarCity == null) {
                    getCarCity = "上海市";
                }
                if (returnCarCity == null) {
                    returnCarCity = "上海市";
                }
                // Linear search of cityList by name. A name that is not found gives "", which is
                // saved unchanged.
                String offercity = getCityCodeByCityName(getCarCity);
                String returncity = getCityCodeByCityName(returnCarCity);
                Log.v("自驾页面获取offercity", offercity + "结束11");
                Log.v("自驾页面获取returncity", returncity + "结束11");
                // The code is looked up in the store list loaded for the currently selected city.
                // A code from another city, or the initial default, matches no row and yields "".
                String offerStoreType = getOfferStoreTypeByStoreCode(upStoreCode);
                String returnStoreType = getReturnStoreTypeByStoreCode(downStoreCode);
                // An unmatched code takes the "1" branch below.
                if (offerStoreType.equals("")) {
                    Log.v("获得的returnstoretype", "cba" + offerStoreType);
                    offerStoreType = "1";
                }
                if (returnStoreType.equals("")) {
                    Log.v("获得的returnstoretype", "abc" + returnStoreType);
                    returnStoreType = "1";
                }
                // Each put below opens its own editor and commits synchronously, so the keys reach
                // the file one at a time.
                SharedPreferences orderinfo = getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
                //保存到配置文件中
                orderinfo.edit().putString("offercity", offercity).commit();
                orderinfo.edit().putString("returncity", returncity).commit();
                // 取车城市的本地 id：确认订单页按它取出行贴士
                SharedPreferences preferences = getSharedPreferences("upCityId", MODE_PRIVATE);
                // This goes to its own preferences file named "upCityId", separate from orderinfo.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("upCityId", upCityId);
                editor.commit();
                Log.v("自驾页面获取offershop", upStoreCode + "结束11");
                Log.v("自驾页面获取offerservice", upStoreCode + "结束111");
                Log.v("自驾页面获取returnshop", downStoreCode + "结束11");
                Log.v("自驾页面获取returnservice", downStoreCode + "结束11");
                // The store code goes into exactly one of offershop and offerservice, and the
                // other gets "0": type "1" fills offershop, and any other type fills offerservice.
                // For example, code "8" with type "1" gives offershop=8 and offerservice=0.
                if (offerStoreType.equals("1")) {
                    orderinfo.edit().putString("offershop", upStoreCode).commit();
                    orderinfo.edit().putString("offerservice", "0").commit();
                } else {
                    orderinfo.edit().putString("offershop", "0").commit();
                    orderinfo.edit().putString("offerservice", upStoreCode).commit();
                }
                // The return store is filed the same way, into returnshop or returnservice.
                if (returnStoreType.equals("1")) {
                    orderinfo.edit().putString("returnshop", downStoreCode).commit();
                    orderinfo.edit().putString("returnservice", "0").commit();
                } else {
                    orderinfo.edit().putString("returnshop", "0").commit();
                    orderinfo.edit().putString("returnservice", downStoreCode).commit();
                }
                Log.v("返回类型", returnStoreType);
                // The city names, times and place names saved here are what initCategories,
                // initCityDialog and initValues read back the next time this screen is created.
                orderinfo.edit().putString("getCarCity", getCarCity).commit();
                orderinfo.edit().putString("returnCarCity", returnCarCity).commit();
                orderinfo.edit().putString("getCartime", getCartime).commit();
                orderinfo.edit().putString("returnCar", returnCar).commit();
                orderinfo.edit().putString("getCarPlace", getCarPlace).commit();
                orderinfo.edit().putString("returnCarPlace", returnCarPlace).commit();
                // A missing userid reads as "", which leads to the login branch.
                SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
                String userId = user.getString("userid", "");
                //去登陆或选择车型
                user.edit().putString("towhere", "selectCar").commit();

                // towhere was already set to selectCar above, so it is stored whichever screen
                // opens next.
                if (userId.equals("")) {
                    Intent i = new Intent(DriveMyselfActivity.this, LoginAcivity.class);//去登陆
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } else {
                    Intent i = new Intent(DriveMyselfActivity.this, SelectCarActivity.class);//去选车
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            }
        });
        // Closes the helper once the setup queries above have run.
        db.close();
    }


    /**
     * 初始化城市
     */
    public void initCategories() {
        // Every city row is read into cityList as a map keyed cityname and citycode. Appending ""
        // turns a null column into the text "null", so the maps never hold null values for the
        // lookups to trip on.
        Cursor c = db.selectCity();
        cityList = new ArrayList<Map<String, String>>();
        while (c.moveToNext()) {
            Map<String, String> m = new HashMap<String, String>();
            m.put("cityname", c.getString(c.getColumnIndex("cityname")) + "");
            m.put("citycode", c.getString(c.getColumnIndex("citycode")) + "");
            cityList.add(m);
        }
        c.close();
        // cities is derived from cityList, so it has to be rebuilt whenever cityList is.
        cities = ArrayUtil.ListToStringArray(cityList, "cityname");
        SharedPreferences orderinfo = getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
        // If an earlier visit saved offercity, that city's stores and name are restored; otherwise
        // the fallback code "310100" and the name "上海市" are used. cityList must already be filled
        // because getCityNameByCityCode searches it.
        if (!orderinfo.getString("offercity", "").equals("")) {
            initOfferStoreNames(orderinfo.getString("offercity", ""));
            selectUpCity = getCityNameByCityCode(orderinfo.getString("offercity", ""));
        } else {
            Log.v("初始化了驱车门店", "初始化了门店");
            initOfferStoreNames("310100");
            selectUpCity = "上海市";
        }
        // The return side follows the same rule, using the saved returncity.
        if (!orderinfo.getString("returncity", "").equals("")) {
            initReturnStoreNames(orderinfo.getString("returncity", ""));
            selectDownCity = getCityNameByCityCode(orderinfo.getString("returncity", ""));
        } else {
            Log.v("初始化了返回门店", "初始化了门店");
            initReturnStoreNames("310100");
            selectDownCity = "上海市";
        }
    }

    /**
     * 获得上车城市的门店列表
     *
     * @param citycode
     */
    public void initOfferStoreNames(String citycode) {
        // offerStoreNamesList is replaced with one map per store row of the given city, each of
        // the nine columns stored as text (null becomes "null"). An unknown city code gives an
        // empty list.
        Cursor c = db.selectStoreByCitycode(citycode);
        offerStoreNamesList = new ArrayList<Map<String, String>>();
        while (c.moveToNext()) {
            Map<String, String> m = new HashMap<String, String>();
            Log.v("type循环是", c.getString(c.getColumnIndex("storetype")) + "ddd");
            m.put("storetype", c.getString(c.getColumnIndex("storetype")) + "");
            m.put("storecode", c.getString(c.getColumnIndex("storecode")) + "");
            m.put("name", c.getString(c.getColumnIndex("name")) + "");
            m.put("storeimage", c.getString(c.getColumnIndex("storeimage")) + "");
            m.put("address", c.getString(c.getColumnIndex("address")) + "");
            m.put("telephone", c.getString(c.getColumnIndex("telephone")) + "");
            m.put("citycode", c.getString(c.getColumnIndex("citycode")) + "");
            m.put("fax", c.getString(c.getColumnIndex("fax")) + "");
            m.put("remark", c.getString(c.getColumnIndex("remark")) + "");
            offerStoreNamesList.add(m);
        }
        c.close();
        // This overwrites the shared storeNames array with pickup store names.
        storeNames = ArrayUtil.ListToStringArray(offerStoreNamesList, "name");
    }

    /**
     * 获得下车城市的门店列表
     *
     * @param citycode
     */
    public void initReturnStoreNames(String citycode) {
        // Builds returnStoreNamesList in the same shape as the pickup list, for the given city
        // code.
        Cursor c = db.selectStoreByCitycode(citycode);
        // The list is replaced before reading. An exception mid-loop is caught and leaves it
        // holding the rows read so far, with storeNames unchanged; the cursor is closed either
        // way.
        try {
            returnStoreNamesList = new ArrayList<Map<String, String>>();
            while (c.moveToNext()) {
                Map<String, String> m = new HashMap<String, String>();
                m.put("storetype", c.getString(c.getColumnIndex("storetype")) + "");
                Log.v("storetype是", "storetype是" + c.getColumnIndex("storetype"));
                m.put("storecode", c.getString(c.getColumnIndex("storecode")) + "");
                m.put("name", c.getString(c.getColumnIndex("name")) + "");
                m.put("storeimage", c.getString(c.getColumnIndex("storeimage")) + "");
                m.put("address", c.getString(c.getColumnIndex("address")) + "");
                m.put("telephone", c.getString(c.getColumnIndex("telephone")) + "");
                m.put("citycode", c.getString(c.getColumnIndex("citycode")) + "");
                m.put("fax", c.getString(c.getColumnIndex("fax")) + "");
                m.put("remark", c.getString(c.getColumnIndex("remark")) + "");
                returnStoreNamesList.add(m);
            }
            //获得选择城市名称的列表
            storeNames = ArrayUtil.ListToStringArray(returnStoreNamesList, "name");
        } catch (Exception e) {
        } finally {
            c.close();
        }
    }

    /**
     * 通过城市code获得城市id
     *
     */
    public String getCityIdByCityCode(String cityCode) {
        // Walks every matching row and keeps the last _id. No match returns "", which the city
        // dialogs replace with their fallback id.
        Cursor c = db.getCityIdByCityCode(cityCode);
        String id = "";
        while (c.moveToNext()) {
            id = "" + c.getString(c.getColumnIndex("_id"));
        }
        c.close();
        return id;
    }

    /**
     * Sets upCityId and downCityId from the saved offercity and returncity codes, falling back to
     * "310100" for either one. It queries only the database, not cityList, so it can run before
     * initCategories.
     */
    public void initCityDialog() {
        SharedPreferences orderinfo = getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
        String offercity = orderinfo.getString("offercity", "");
        String returncity = orderinfo.getString("returncity", "");
        if (!offercity.equals("")) {
            upCityId = getCityIdByCityCode(offercity);
        } else {
            offercity = "310100";
            upCityId = getCityIdByCityCode(offercity);
        }
        if (!returncity.equals("")) {
            downCityId = getCityIdByCityCode(returncity);
        } else {
            downCityId = getCityIdByCityCode("310100");
        }
    }


    /**
     * 改变当前选中的城市
     */
    public void changeCurrentCity(String citycode, String type) {
        // Any type other than "up" updates the return-side id.
        String id = getCityIdByCityCode(citycode);
        if (type.equals("up")) {
            upCityId = id;
        } else {
            downCityId = id;
        }
    }

    /**
     * 根据城市名称查出citycode
     */
    public String getCityCodeByCityName(String name) {
        // The first match wins, and no match returns "". cityList must already have been built by
        // initCategories.
        for (int i = 0; i < cityList.size(); i++) {
            Map<String, String> m = cityList.get(i);
            if (m.get("cityname").equals(name)) {
                return m.get("citycode") + "";
            }
        }
        return "";
    }

    /**
     * 根据citycode查出cityName
     */
    public String getCityNameByCityCode(String citycode) {
        // Reverse of getCityCodeByCityName, with the same first-match rule and "" for an unknown
        // code.
        for (int i = 0; i < cityList.size(); i++) {
            Map<String, String> m = cityList.get(i);
            if (m.get("citycode").equals(citycode)) {
                return m.get("cityname") + "";
            }
        }
        return "";
    }

    /**
     * 根据门店名称获得门店code
     */
    public String getStoreCodeByStoreName(List<Map<String, String>> storeNamesList, String name) {
        // Searches a caller-supplied store list rather than the database, and returns "" when no
        // name matches.
        for (int i = 0; i < storeNamesList.size(); i++) {
            Map<String, String> m = storeNamesList.get(i);
            if (m.get("name").equals(name)) {
                return m.get("storecode") + "";
            }
        }
        return "";
    }

    /**
     * 根据门店名称获得门店code
     */
    public String getStoreCodeByStoreName(String storeName) {
        // Database lookup by name. If several rows share the name, the last row's storecode is
        // returned; "" is returned when there is none.
        Cursor c = db.getStoreCodeByStoreName(storeName);
        String storecode = "";
        while (c.moveToNext()) {
            storecode = "" + c.getString(c.getColumnIndex("storecode"));
        }
        c.close();
        Log.v("获取是storecode是ffff", storecode + "结束");
        return storecode;
    }

    /**
     * 根据门店的名称获得门店类型
     */
    public String getReturnStoreTypeByStoreName(String name) {
        // Besides returning the type, a match also stores it in returnstoretype. No match returns
        // "" and leaves the field unchanged.
        for (int i = 0; i < returnStoreNamesList.size(); i++) {
            Map m = returnStoreNamesList.get(i);
            if ((m.get("name") + "").equals(name)) {
                returnstoretype = m.get("storetype") + "";
                Log.v("returnstoretype", returnstoretype);
                return m.get("storetype") + "";
            }
        }
        return "";
    }

    /**
     * 根据门店的名称获得门店类型
     */
    public String getOfferStoreTypeByStoreName(String name) {
        // Pickup-side counterpart, searching offerStoreNamesList and updating offerstoretype on a
        // match.
        for (int i = 0; i < offerStoreNamesList.size(); i++) {
            Map m = offerStoreNamesList.get(i);
            if ((m.get("name") + "").equals(name)) {
                offerstoretype = m.get("storetype") + "";
                Log.v("offerstoretype", offerstoretype);
                return m.get("storetype") + "";
            }
        }
        return "";
    }

    /**
     * 根据门店的代码获得门店类型
     */
    public String getOfferStoreTypeByStoreCode(String storecode) {
        // Matches by storecode in offerStoreNamesList, so the answer depends on which city's
        // stores were loaded last. Submit and dealSub turn the "" returned on no match into type
        // "1".
        Log.v("offerstorenamelist的长度", offerStoreNamesList.size() + "结束");
        for (int i = 0; i < offerStoreNamesList.size(); i++) {
            Map m = offerStoreNamesList.get(i);
            Log.v("getofferstoretypebystorecode里type", m.get("storetype") + "结束");
            if ((m.get("storecode") + "").equals(storecode)) {
                offerstoretype = m.get("storetype") + "";
                Log.v("offerstoretype", offerstoretype);
                return m.get("storetype") + "";
            }
        }
        return "";
    }

    /**
     * 根据门店的代码获得门店类型
     */
    public String getReturnStoreTypeByStoreCode(String storecode) {
        // Return-side counterpart, searching returnStoreNamesList and updating returnstoretype on
        // a match.
        Log.v("获得的长度是cccc", "abc" + returnStoreNamesList.size());
        for (int i = 0; i < returnStoreNamesList.size(); i++) {
            Map m = returnStoreNamesList.get(i);
            if ((m.get("storecode") + "").equals(storecode)) {
                returnstoretype = m.get("storetype") + "";
                Log.v("returnstoretype", returnstoretype);
                return m.get("storetype") + "";
            }
        }
        return "";
    }

    /**
     * 初始化值
     */
    public void initValues() {
        // Binds the six buttons that onCreate attaches listeners to afterwards, so this method
        // must run first.
        theYearBtn = (Button) findViewById(R.id.theyearbtn);
        theDateBtn = (Button) findViewById(R.id.thedatebtn);
        pickAdderBtn = (Button) findViewById(R.id.pickadderbtn);
        adderBtn = (Button) findViewById(R.id.adderbtn);
        yearBtn = (Button) findViewById(R.id.yearbtn);
        dateBtn = (Button) findViewById(R.id.datebtn);
        // Default place names. They only feed offerPlace and returnPlace; the buttons get text
        // here only when a saved place exists.
        offerPlace = "上海长宁店";
        returnPlace = "上海长宁店";
        SharedPreferences orderinfo = getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
        String getCartime = orderinfo.getString("getCartime", "");
        String returnCar = orderinfo.getString("returnCar", "");
        // A saved place name is shown and its store code looked up in the database. A name with no
        // store row sets the code to "".
        if (!"".equals(orderinfo.getString("getCarPlace", ""))) {
            offerPlace = orderinfo.getString("getCarPlace", "");
            pickAdderBtn.setText(offerPlace);
            upStoreCode = getStoreCodeByStoreName(offerPlace);
        }
        if (!"".equals(orderinfo.getString("returnCarPlace", ""))) {
            returnPlace = orderinfo.getString("returnCarPlace", "");
            adderBtn.setText(returnPlace);
            downStoreCode = getStoreCodeByStoreName(returnPlace);
        }
        // If either saved time is missing, both are rebuilt. The pickup takes the date from
        // DateConvertUtils.getDateAfter(now, 2) at a fixed 09:00, and dealTimeAndDate(2) sets the
        // return two days after that at the same time.
        if (getCartime.equals("") || returnCar.equals("")) {
            Date date = new Date();
            date = DateConvertUtils.getDateAfter(date, 2);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String today = sdf.format(date);// 两天后的日期
            Log.v("today的值是", today);
            // Only the yyyy-MM-dd part of the formatted text is kept; the MM and dd in the pattern
            // already produce two digits.
            String todaystr = today.split(" ")[0];
            String year = todaystr.split("-")[0];
            String month = todaystr.split("-")[1];
            String day = todaystr.split("-")[2];
            if (month.length() == 1) {
                month = "0" + month;
            }
            if (day.length() == 1) {
                day = "0" + day;
            }
            yearBtn.setText(year + "-" + month + "-" + day);
            Log.v("设置日期是", year + "-" + month + "-" + day);
            Log.v("设置日期是jh", day + "ssss");
            dateBtn.setText("09:00");
            //处理时间
            dealTimeAndDate(2);
        } else {
            // Saved values must be "yyyy-MM-dd HH:mm", because index 1 of the space split is read
            // without a check.
            String yeartxt = getCartime.split(" ")[0];
            String datetxt = getCartime.split(" ")[1];
            yearBtn.setText(yeartxt);
            dateBtn.setText(datetxt);

            // The saved return is restored as is, with no recomputation from the pickup.
            String theyeartxt = returnCar.split(" ")[0];
            String thedatetxt = returnCar.split(" ")[1];
            theYearBtn.setText(theyeartxt);
            theDateBtn.setText(thedatetxt);
        }
    }


    /**
     * 处理提车的时间和日期
     */
    public void dealTimeAndDate(Integer offsetDays) {
        // The return is derived from the pickup buttons. The pickup "yyyy-MM-dd HH:mm" text is
        // passed to DateConvertUtils.getNDaysLater with offsetDays for the return date, and the
        // return time copies the pickup time. For example, pickup on day D at 09:00 with
        // offsetDays 2 gives a return on day D+2 at 09:00.
        SharedPreferences orderinfo = getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
        String getCartime = orderinfo.getString("getCartime", "");
        String returnCar = orderinfo.getString("returnCar", "");
        // getCartime is rebuilt from the buttons and returnCar is cleared, so the saved values
        // read just above have no effect on the outcome.
        getCartime = yearBtn.getText() + " " + dateBtn.getText();
        returnCar = "";
        if (getCartime.equals("") || returnCar.equals("")) {
            String dateStr = yearBtn.getText() + " " + dateBtn.getText();
            // The first three '-' separated fields of the result are taken as year, month and day,
            // each padded to two digits.
            String nextYear = DateConvertUtils.getNDaysLater(offsetDays, dateStr, "day");
            String year = nextYear.split("-")[0];
            String month = nextYear.split("-")[1];
            String day = nextYear.split("-")[2];
            if (month.length() == 1) {
                month = "0" + month;
            }
            if (day.length() == 1) {
                day = "0" + day;
            }
            theYearBtn.setText(year + "-" + month + "-" + day);
            String nextTime = DateConvertUtils.getNDaysLater(offsetDays, dateStr, "hour");
            // The return time text is set to the pickup time text, so a pickup at 14:30 gives a
            // return at 14:30.
            nextTime = dateBtn.getText() + "";
            theDateBtn.setText(nextTime);
        } else {
            String yeartxt = returnCar.split(" ")[0];
            String datetxt = returnCar.split(" ")[1];
            theYearBtn.setText(yeartxt);
            theDateBtn.setText(datetxt);
        }
    }

    /**
     * 显示自定义上车城市选择Dialog
     */
    public void showMyDialogForUp() {
        Log.v("上车城市的id是", upCityId);
        // With no stored id, the dialog falls back to the id "19". The value must parse as an int.
        if (upCityId == null || upCityId.equals("")) {
            upCityId = "19";
        }
        //初始化时定位到所在城市（对话框要的是列表位置，即 _id 减一）
        cityDialog = new MyDialog(this, R.style.dialog, Integer.parseInt(upCityId) - 1, "上车城市选择", viewPre);
        // Touching outside the dialog dismisses it without changing any selection.
        cityDialog.setCanceledOnTouchOutside(true);
        cityDialog.show();
        //点击城市的监听事件
        cityDialog.citylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A city tap switches the pickup store list, selectUpCity and upCityId to that city
            // before the store dialog opens. upStoreCode and the button text change only when a
            // store is then tapped, so dismissing the store dialog keeps the old store alongside
            // the new city.
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                cityDialog.citylistview.clearFocus();
                cityDialog.citylistview.requestFocusFromTouch();
                view.setBackgroundColor(getResources().getColor(R.color.blue));
                cityDialog.dismiss();
                // index is the tapped row's position, used to read the matching entry from this
                // dialog's own cityList.
                String citycode = cityDialog.cityList.get(index).getCitycode();
                Log.v("点击获取的城市code是", cityDialog.cityList.get(index).getCitycode() + "结束");
                //重新拿到门店列表
                initOfferStoreNames(cityDialog.cityList.get(index).getCitycode());
                selectUpCity = cityDialog.cityList.get(index).getCityname();
                //切换当前城市
                changeCurrentCity(citycode, "up");
                //打开门店列表的dialog
                storeDialog = new MyStoreDialog(DriveMyselfActivity.this, R.style.dialog, citycode, "上车门店选择", viewPre);
                storeDialog.setCanceledOnTouchOutside(true);
                storeDialog.show();
                //门店列表 的点击事件
                storeDialog.storelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // The visible name, offerPlace and upStoreCode are set together from the
                    // tapped row of this store dialog's storeList. Submit later classifies
                    // upStoreCode against offerStoreNamesList, which was loaded for the same city.
                    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                        view.setBackgroundColor(getResources().getColor(R.color.blue));
                        storeDialog.dismiss();
                        pickAdderBtn.setText(storeDialog.storeList.get(index).getName());
                        offerPlace = storeDialog.storeList.get(index).getName();
                        upStoreCode = storeDialog.storeList.get(index).getStorecode();
                        Log.v("点击AA后的upstorecode", "aaa" + upStoreCode);
                    }
                });
            }
        });
    }


    /**
     * 显示自定义下车城市选择Dialog
     */
    public void showMyDialogForDown() {
        // The return store list is reloaded for the return city chosen so far, before any city is
        // tapped. It therefore still matches downStoreCode if the city dialog is dismissed.
        initReturnStoreNames(getCityCodeByCityName(selectDownCity));
        Log.v("上车城市的id是", downCityId);
        // Same fallback id as the pickup side; the value must parse as an int.
        if (downCityId == null || downCityId.equals("")) {
            downCityId = "19";
        }
        //初始化时定位到所在城市
        cityDialog = new MyDialog(this, R.style.dialog, Integer.parseInt(downCityId) - 1, "下车城市选择", viewPre);
        // Dismissing by touching outside leaves downCityId and the return store unchanged.
        cityDialog.setCanceledOnTouchOutside(true);
        cityDialog.show();
        //城市列表的点击事件
        cityDialog.citylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A return city tap reloads returnStoreNamesList and updates selectDownCity and
            // downCityId at once. downStoreCode changes only on a later store tap.
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                view.setBackgroundColor(getResources().getColor(R.color.blue));
                cityDialog.dismiss();
                String citycode = cityDialog.cityList.get(index).getCitycode();
                Log.v("点击获取的城市code是", cityDialog.cityList.get(index).getCitycode() + "结束");
                //重新获取门店列表
                initReturnStoreNames(cityDialog.cityList.get(index).getCitycode());
                selectDownCity = cityDialog.cityList.get(index).getCityname();
                //切换城市
                changeCurrentCity(citycode, "down");
                //点击城市后打开门店页面
                storeDialog = new MyStoreDialog(DriveMyselfActivity.this, R.style.dialog, citycode, "下车门店选择", viewPre);
                storeDialog.setCanceledOnTouchOutside(true);
                storeDialog.show();
                //门店列表的点击事件
                storeDialog.storelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // The return button text, returnPlace and downStoreCode are updated together
                    // from the tapped store row.
                    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                        view.setBackgroundColor(getResources().getColor(R.color.blue));
                        storeDialog.dismiss();
                        adderBtn.setText(storeDialog.storeList.get(index).getName());
                        returnPlace = storeDialog.storeList.get(index).getName();
                        downStoreCode = storeDialog.storeList.get(index).getStorecode();
                    }
                });
            }
        });
    }

    /*
     * 处理所有提交时候的事件
     */
    public void dealSub() {
        // Saves the current selection to orderinfo the same way the submit button does; an
        // unknown store type defaults to "1" there and here, so the code is filed as a shop.
        String getCartime = yearBtn.getText() + " " + dateBtn.getText();
        // Unlike submit, this method writes no upCityId file and no user flag and starts no
        // activity; its callers open the next screen themselves.
        String returnCar = theYearBtn.getText() + " " + theDateBtn.getText();
        Log.v("提交时候getCartime", yearBtn.getText() + "");
        String getCarCity = selectUpCity;
        String getCarPlace = pickAdderBtn.getText() + "";
        String returnCarCity = selectDownCity;
        String returnCarPlace = adderBtn.getText() + "";
        if (getCarCity == null) {
            getCarCity = "上海市";
        }
        if (returnCarCity == null) {
            returnCarCity = "上海市";
        }
        // City names resolve to codes through cityList; an unknown or empty name gives "", which
        // is saved unchanged.
        String offercity = getCityCodeByCityName(getCarCity);
        String returncity = getCityCodeByCityName(returnCarCity);
        // Each store code is looked up in its side's list, as on submit; the "" for no match is
        // replaced just below.
        String offerStoreType = getOfferStoreTypeByStoreCode(upStoreCode);
        String returnStoreType = getReturnStoreTypeByStoreCode(downStoreCode);
        if (offerStoreType.equals("")) {
            offerStoreType = "1";
        }
        if (returnStoreType.equals("")) {
            returnStoreType = "1";
        }
        SharedPreferences orderinfo = getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
        //保存到配置文件中
        orderinfo.edit().putString("offercity", offercity).commit();
        orderinfo.edit().putString("returncity", returncity).commit();
        Log.v("自驾页面获取offershop", upStoreCode + "结束11");
        Log.v("自驾页面获取offerservice", upStoreCode + "结束111");
        Log.v("自驾页面获取returnshop", downStoreCode + "结束11");
        Log.v("自驾页面获取returnservice", downStoreCode + "结束11");
        // Type "1" puts the pickup code into offershop and "0" into offerservice; any other type
        // swaps them.
        if (offerStoreType.equals("1")) {
            orderinfo.edit().putString("offershop", upStoreCode).commit();
            orderinfo.edit().putString("offerservice", "0").commit();
        } else {
            orderinfo.edit().putString("offershop", "0").commit();
            orderinfo.edit().putString("offerservice", upStoreCode).commit();
        }
        // The return code is split between returnshop and returnservice by the same rule.
        if (returnStoreType.equals("1")) {
            orderinfo.edit().putString("returnshop", downStoreCode).commit();
            orderinfo.edit().putString("returnservice", "0").commit();
        } else {
            orderinfo.edit().putString("returnshop", "0").commit();
            orderinfo.edit().putString("returnservice", downStoreCode).commit();
        }
        // The same display values as on submit are saved, so the next visit to this screen
        // restores them.
        orderinfo.edit().putString("getCarCity", getCarCity).commit();
        orderinfo.edit().putString("returnCarCity", returnCarCity).commit();
        orderinfo.edit().putString("getCartime", getCartime).commit();
        orderinfo.edit().putString("returnCar", returnCar).commit();
        orderinfo.edit().putString("getCarPlace", getCarPlace).commit();
        orderinfo.edit().putString("returnCarPlace", returnCarPlace).commit();
        Log.v("提交给更多优惠", orderinfo.getString("getCarCity", "") + "结束");
        Log.v("提交给更多优惠", orderinfo.getString("returnCarCity", "") + "结束");
    }
}
