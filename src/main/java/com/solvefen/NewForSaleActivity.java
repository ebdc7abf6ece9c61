/*
 * Shows a three-page promotion screen where the user enters a promotion code and an enterprise
 * agreement code, picks a merchant category and merchant name, then has the codes checked and
 * moves on to a driving screen. On create, the entries from the last successful submit are read
 * from the "promotion" preferences. A background PageTask loads the category list while a spinner
 * covers the screen: from the web on first use or when the local count reads "0", otherwise from
 * the database. Picking a category reloads that category's merchants into ftpInfoList and
 * ftpinfos, which the merchant picker and saveInfo both read. A submit validates, writes every
 * field back to the preferences and starts the next activity.
 */
package com.solvefen;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.util.ArrayUtil;
import com.util.DBHelper;
import com.util.WebUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商务优惠
 */
public class NewForSaleActivity extends BaseActivity {
	private ViewFlipper switcher;
	private TextView promotiontxt1;
	private TextView promotiontxt2;
	private TextView promotiontxt3;
	private TextView businessuserstxt1;
	private TextView businessuserstxt2;
	private TextView businessuserstxt3;
	private TextView merchanttxt1;
	private TextView merchanttxt2;
	private TextView merchanttxt3;
	private LinearLayout categoryline;
	private LinearLayout merchantline;
	private Button carrentalbtn1;
	private Button carrentalbtn2;
	private Button carrentalbtn3;
	private Button storebtn1;
	private Button storebtn2;
	private Button storebtn3;
	private Button morebtn1;
	private Button morebtn2;
	private Button morebtn3;

	/**
	 * Child indices for switcher.setDisplayedChild: the promotion tabs open child 0, the
	 * business-users tabs child 1 and the merchant tabs child 2.
	 */
	private Integer promotionView = 0;
	private Integer ftpView = 2;
	private Integer agrmtView = 1;

	private TextView salesid;
	private TextView firmpact;
	private TextView category;
	private TextView merchentname;

	private DBHelper db;
	/**
	 * Category rows, each a map with the single key "ftpname", filled by initData from the web or
	 * from the database.
	 */
	private List<Map<String, String>> ftpNameList;
	private List<Map<String, String>> ftpTypeList;

	// 保存的数据
	private SharedPreferences promotioninfo;
	/**
	 * Picks the screen after a successful submit: "other" opens DriveOtherActivity, and any other
	 * value, including the default "", opens DriveMyselfActivity. This class reads it but never
	 * writes it.
	 */
	private String toWhere = "";
	private String firmpactval;
	private String salesidval;
	private String categoryval;
	private String merchentnameval;
	/**
	 * Merchant code from the last saveInfo; "0" is stored when the merchant name matched nothing,
	 * and being non-empty it still makes initValue run a lookup.
	 */
	private String ftpid;

	// 网络数据
	private String[] categories;
	/**
	 * Merchant display names (ftplevel) for the current category, in the same order as
	 * ftpInfoList, so a picker index points at the same row in both.
	 */
	private String[] ftpinfos;
	private List<Map<String, String>> ftpInfoList;
	private Integer selectCategory;
	private String selectCategoryName;
	private Button submitbtn1;
	private Button submitbtn2;
	private Button submitbtn3;
	/**
	 * Kept so onDestroy can reach its progress dialog.
	 */
	private PageTask task;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A non-empty value from getPX selects the hdpi layout; both layouts need every id that
		// initElement looks up, or initEvent fails on a null view.
		viewPre = super.getPX();
		if (!viewPre.equals("")) {
			setContentView(R.layout.hdpi_change);
		} else {
			setContentView(R.layout.change);
		}

		// Every key defaults to "" when nothing has been saved yet; saveInfo writes all of these
		// keys except toWhere.
		promotioninfo = getSharedPreferences("promotion", Context.MODE_PRIVATE);
		toWhere = promotioninfo.getString("toWhere", "");
		salesidval = promotioninfo.getString("salesid", "");
		Log.v("更多优惠saleid是", salesidval + "结束");
		firmpactval = promotioninfo.getString("firmpact", "");
		categoryval = promotioninfo.getString("category", "");
		merchentnameval = promotioninfo.getString("merchentname", "");
		ftpid = promotioninfo.getString("ftpid", "");

		// Created before the task and initValue, since initData on the background thread and
		// initValue on the UI thread both query it.
		db = new DBHelper(this);

		initElement();
		initEvent();
		// The task's constructor shows the spinner at once and initData then runs off the UI
		// thread; initValue below does not wait for it and reads whatever the database holds at
		// that moment.
		try {
			task = new PageTask(this);
			task.execute();
			
		} catch (Exception e) {
			Log.v("更新错误", "连接中断");
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle("提示");
			builder.setMessage("有最新版本,是否更新?");
			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
			builder.create().show();
		}
		switcher = (ViewFlipper) findViewById(R.id.switcher);
		// Always opens on the promotion page.
		showView(promotionView);
		initValue();
	}

	@Override
	protected void onDestroy() {
		// The spinner's window goes with this screen's (also when the screen is turned); the
		// dismiss in onPostExecute then does nothing.
		task.pdialog.dismiss();
		super.onDestroy();
	}

	public void showView(Integer showid) {
		switcher.setDisplayedChild(showid);
	}

	/**
	 * salesid and firmpact are looked up as EditText but kept in TextView fields, which is enough
	 * because only getText and setText are used on them.
	 */
	public void initElement() {
		promotiontxt1 = (TextView) findViewById(R.id.promotiontxt1);
		merchanttxt1 = (TextView) findViewById(R.id.merchanttxt1);
		businessuserstxt1 = (TextView) findViewById(R.id.businessuserstxt1);
		promotiontxt2 = (TextView) findViewById(R.id.promotiontxt2);
		merchanttxt2 = (TextView) findViewById(R.id.merchanttxt2);
		businessuserstxt2 = (TextView) findViewById(R.id.businessuserstxt2);
		promotiontxt3 = (TextView) findViewById(R.id.promotiontxt3);
		merchanttxt3 = (TextView) findViewById(R.id.merchanttxt3);
		businessuserstxt3 = (TextView) findViewById(R.id.businessuserstxt3);
		categoryline = (LinearLayout) findViewById(R.id.categoryline);
		merchantline = (LinearLayout) findViewById(R.id.merchantline);
		submitbtn1 = (Button) findViewById(R.id.submitbtn1);
		submitbtn2 = (Button) findViewById(R.id.submitbtn2);
		submitbtn3 = (Button) findViewById(R.id.submitbtn3);
		salesid = (EditText) findViewById(R.id.salesid);
		firmpact = (EditText) findViewById(R.id.firmpact);
		category = (TextView) findViewById(R.id.category);
		merchentname = (TextView) findViewById(R.id.merchentname);
		carrentalbtn1 = (Button) findViewById(R.id.carrentalbtn1);
		carrentalbtn2 = (Button) findViewById(R.id.carrentalbtn2);
		carrentalbtn3 = (Button) findViewById(R.id.carrentalbtn3);
		storebtn1 = (Button) findViewById(R.id.storebtn1);
		storebtn2 = (Button) findViewById(R.id.storebtn2);
		storebtn3 = (Button) findViewById(R.id.storebtn3);
		morebtn1 = (Button) findViewById(R.id.morebtn1);
		morebtn2 = (Button) findViewById(R.id.morebtn2);
		morebtn3 = (Button) findViewById(R.id.morebtn3);
	}

	/**
	 * Keeps the last matching row, so with duplicate codes the last row's merchant name and
	 * category win; with no rows the values restored from preferences stay.
	 */
	public void setCategoryAndMerchantByFtpid(String ftpid) {
		Cursor c = db.getFTPInfoByFtpCode(ftpid);
		while (c.moveToNext()) {
			merchentnameval = c.getString(c.getColumnIndex("ftplevel")) + "";
			Log.v("merchentnameval的值", merchentnameval + "结束");
			categoryval = c.getString(c.getColumnIndex("ftpname")) + "";
			Log.v("categoryval的值", categoryval + "结束");
		}
	}

	public void initValue() {
		Log.v("更多优惠获取ftpid", ftpid + "结束");

		// A stored "0" from saveInfo also passes this test, so a lookup runs; if no row has that
		// code, the saved category and merchant texts remain and are shown below.
		if (!ftpid.equals("")) {// 该id不为空时
			setCategoryAndMerchantByFtpid(ftpid);
		}
		// 恢复该分类的商户列表，提交时才能由商户名称找回 ftpid
		initFtpInfo(categoryval);
		salesid.setText(salesidval);
		firmpact.setText(firmpactval);
		category.setText(categoryval);
		merchentname.setText(merchentnameval);

	}

	public void initEvent() {
		// Each of the three flipper pages carries its own copy of the tabs and action buttons
		// (suffixes 1 to 3); all copies share the same targets and listeners.
		promotiontxt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showView(promotionView);
			}

		});
		businessuserstxt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showView(agrmtView);
			}
		});
		merchanttxt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showView(ftpView);
			}
		});
		promotiontxt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showView(promotionView);
			}

		});
		businessuserstxt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showView(agrmtView);
			}
		});
		merchanttxt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showView(ftpView);
			}
		});
		promotiontxt3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showView(promotionView);
			}

		});
		businessuserstxt3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showView(agrmtView);
			}
		});
		merchanttxt3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showView(ftpView);
			}
		});
		// Tapping the category row opens the category picker; tapping the merchant name text
		// itself opens the merchant picker.
		categoryline.setOnClickListener(categoryClickEvent);
		merchentname.setOnClickListener(ftplevelClickEvent);
		submitbtn1.setOnClickListener(subClickEvent);
		submitbtn2.setOnClickListener(subClickEvent);
		submitbtn3.setOnClickListener(subClickEvent);
		carrentalbtn1.setOnClickListener(avisEvent);
		carrentalbtn2.setOnClickListener(avisEvent);
		carrentalbtn3.setOnClickListener(avisEvent);
		storebtn1.setOnClickListener(storeEvent);
		storebtn2.setOnClickListener(storeEvent);
		storebtn3.setOnClickListener(storeEvent);
		morebtn1.setOnClickListener(moreEvent);
		morebtn2.setOnClickListener(moreEvent);
		morebtn3.setOnClickListener(moreEvent);
	}

	// 选择商户分类
	private View.OnClickListener categoryClickEvent = new View.OnClickListener() {
		// The merchant name is cleared first because a merchant belongs to one category. The
		// dialog cannot be closed with back, so the user either picks a category or presses the
		// clear button, which empties only the category.
		public void onClick(View v) {
			merchentname.setText("");
			AlertDialog.Builder builder = new AlertDialog.Builder(
					NewForSaleActivity.this);
			builder.setTitle("选择分类")
					.setIcon(R.drawable.ic_launcher)
					.setCancelable(false)
					.setPositiveButton("清空",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									category.setText("");
								}
							})
					.setItems(categories,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									merchentname.setText("");
									category.setText(categories[which]);
									selectCategory = which;
									selectCategoryName = categories[which]
											+ "";
									// Reloads ftpInfoList and ftpinfos for the new category so the
									// merchant picker and getFtpcodeByFtplevel see only its
									// merchants.
									initFtpInfo(selectCategoryName);
								}
							});
			AlertDialog dlg = builder.create();
			dlg.show();
		}
	};
	private View.OnClickListener ftplevelClickEvent = new View.OnClickListener() {
		public void onClick(View v) {// 要求一级分类必须选择
			// Checks the text, so a category restored by initValue also opens the picker, which
			// lists ftpinfos as last loaded by initFtpInfo.
			if (("" + category.getText()).equals(""))
				return;
			AlertDialog.Builder builder = new AlertDialog.Builder(
					NewForSaleActivity.this);
			builder.setTitle("选择名称")
					.setIcon(R.drawable.ic_launcher)
					.setCancelable(false)
					.setPositiveButton("清空",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									merchentname.setText("");
								}
							})
					.setItems(ftpinfos,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									merchentname.setText(ftpinfos[which]);
								}
							});
			AlertDialog dlg = builder.create();
			dlg.show();
		}
	};
	private View.OnClickListener subClickEvent = new View.OnClickListener() {
		public void onClick(View v) {
			// Outcomes in order: a category without a merchant shows the category error; otherwise
			// a reply code other than ACK shows the reply's description; only ACK saves and moves
			// on.
			Map checkMap = commonSub();
			if (checkFTP()) {
				if (checkMap.get("code").equals("ACK")) {
					// Saved before leaving so the next visit restores these entries.
					saveInfo();
					if (toWhere.equals("other")) {
						Intent i = new Intent(NewForSaleActivity.this, DriveOtherActivity.class);
						// FLAG_ACTIVITY_SINGLE_TOP reuses the target if it is already on top of
						// the task instead of stacking another copy.
						i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(i);
					} else if (toWhere.equals("self")) {
						Intent i = new Intent(NewForSaleActivity.this, DriveMyselfActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(i);
					} else {
						Intent i = new Intent(NewForSaleActivity.this, DriveMyselfActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(i);
					}
				} else {
					showDialog(NewForSaleActivity.this, "错误", ""
							+ checkMap.get("description"));
				}
			} else {
				showDialog(NewForSaleActivity.this, "错误", "请输入特约商户分类");
			}
		}
	};

	// 租车
	private View.OnClickListener avisEvent = new View.OnClickListener() {
		public void onClick(View v) {
			Intent i = new Intent(NewForSaleActivity.this, AvisActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		}
	};
	// 店铺信息
	private View.OnClickListener storeEvent = new View.OnClickListener() {
		public void onClick(View v) {
			Intent i = new Intent(NewForSaleActivity.this, StoresActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		}
	};
	// 更多优惠
	private View.OnClickListener moreEvent = new View.OnClickListener() {
		public void onClick(View v) {
			Intent i = new Intent(NewForSaleActivity.this,
					MoreInfoActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		}
	};

	// 协议号校验
	public Map commonSub() {
		// Both codes empty skips the web call and returns a local map with code ACK; either one
		// filled sends both to WebUtil.CheckEntAgrmtAndPromotion, whose map needs a non-null
		// "code" because subClickEvent calls equals on it.
		String PromotionCode = salesid.getText() + "";
		String EntAgrmtCode = firmpact.getText() + "";
		Log.v("企业协议号是", EntAgrmtCode + "结束");
		Log.v("促销号", PromotionCode + "结束");
		Map res;
		if (!EntAgrmtCode.equals("") || !PromotionCode.equals(""))
			res = WebUtil.CheckEntAgrmtAndPromotion(EntAgrmtCode, PromotionCode);
		else {
			res = new HashMap();
			res.put("code", "ACK");
		}
		return res;
	}

	/**
	 * Built in onCreate on the UI thread, where its constructor can show the spinner;
	 * doInBackground runs initData and onPostExecute closes the spinner.
	 */
	class PageTask extends AsyncTask<String, Integer, String> {
		ProgressDialog pdialog;

		public PageTask(Context context) {
			pdialog = new ProgressDialog(context, R.style.dialog);
			// 取消按钮
			pdialog.setButton("cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int i) {
					dialog.cancel();
				}
			});

			pdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					NewForSaleActivity.this.finish();
				}
			});
			pdialog.setCancelable(true);
			// 设置最大值为100
			pdialog.setMax(100);

			pdialog.setTitle("正在请求中");

			pdialog.setMessage("正在处理中");

			pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			pdialog.show();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after initData returns, whether it loaded data, showed an
			// error or threw.
			pdialog.dismiss();
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected String doInBackground(String... params) {
			// Any exception from initData is dropped here and the result is always null, so
			// onPostExecute only has to close the spinner.
			try {
				initData();
			} catch (Exception e) {
			}
			return null;
		}

	}

	/**
	 * 获取商户分类<ftpname>及商户名称<ftpcode,ftplevel>,
	 * 未更新过时从网络获取并存入数据库,否则从数据库读取
	 */

	public void initData() {
		// Only the last row's "num" is kept; with no rows num stays "" and does not by itself
		// force a refetch.
		Cursor c = db.getFTPNameNum();
		String num = "";
		try {
			while (c.moveToNext()) {
				num = c.getString(c.getColumnIndex("num")) + "";
			}
			// The "isupdate" flag is empty until one full fetch has been stored. After that,
			// categories come from the database, unless a data refresh has emptied its table.
			SharedPreferences ftpshare = getSharedPreferences("isupdateftp", Context.MODE_PRIVATE);
			if (ftpshare.getString("isupdate", "").equals("") || num.equals("0")) {
				// Only the merchant table is emptied here before its rows are added again per
				// category below.
				db.clearTable("tb_ftptype");
				// 更新商户分类 避免重复加载至数据库 更新商户名称 因为都取决于更新商户分类
				ftpNameList = WebUtil.GetFTPList();
				// An empty list returns before the flag is written and before initCategory, so
				// categories stays unset and the next visit tries the web again; the finally block
				// still closes the cursor.
				if (ftpNameList.size() == 0) {
					runOnUiThread(new Runnable() {
						public void run() {
							AlertDialog.Builder builder = new AlertDialog.Builder(NewForSaleActivity.this);
							builder.setIcon(android.R.drawable.ic_dialog_info);
							builder.setTitle("错误");
							builder.setMessage("网络不稳定，请稍后再试");
							builder.setPositiveButton("确认", null);
							builder.create().show();
						}
					});
					return;
				}
				for (int i = 0; i < ftpNameList.size(); i++) {// 存入数据库
					String ftpname = ftpNameList.get(i).get("ftpname") + "";
					db.insertIntoFtpName(ftpname);
					// One detail request per category; an empty reply for any category stops the
					// load the same way, with no flag written, so the next visit empties the
					// merchant table and fetches everything again.
					ftpTypeList = WebUtil.GetFTPListDtl(ftpname);
					if (ftpTypeList.size() == 0) {
						runOnUiThread(new Runnable() {
							public void run() {
								AlertDialog.Builder builder = new AlertDialog.Builder(
										NewForSaleActivity.this);
								builder.setIcon(android.R.drawable.ic_dialog_info);
								builder.setTitle("错误");
								builder.setMessage("网络不稳定，请稍后再试");
								builder.setPositiveButton("确认", null);
								builder.create().show();
							}
						});
						return;
					}
					for (int j = 0; j < ftpTypeList.size(); j++) {
						Map<String, String> m = ftpTypeList.get(j);
						Log.v(m.get("ftpcode"), m.get("ftplevel"));
						db.insertIntoFtpType(m.get("ftpcode"),
								m.get("ftplevel"), ftpname);
					}
				}
				// Written only after every category and all of its merchants were stored.
				ftpshare.edit().putString("isupdate", "yes").commit();
			} else {
				ftpNameList = new ArrayList<Map<String, String>>();
				c = db.getFTPName();
				while (c.moveToNext()) {
					Map<String, String> m = new HashMap<String, String>();
					m.put("ftpname",
							c.getString(c.getColumnIndex("ftpname")) + "");
					ftpNameList.add(m);
				}
			}
			// Reached from both paths; builds the picker array off the UI thread.
			initCategory();
		} catch (Exception e) {
			// Any exception from the web calls or the database ends here as a timeout toast,
			// posted to the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(NewForSaleActivity.this, "网络连接超时", 3).show();
				}
			});
		} finally {
			c.close();
		}
	}

	public void initCategory() {
		// One entry per row of ftpNameList, in list order, taken from its "ftpname" value.
		categories = ArrayUtil.ListToStringArray(ftpNameList, "ftpname");
	}

	/**
	 * 根据一级分类名称 从数据库 中获取 <ftpname,ftpcode,ftplevel>
	 */

	public void initFtpInfo(String ftpname) {
		// Rebuilds ftpInfoList and ftpinfos from scratch in cursor order. Every value has ""
		// appended, so a null column becomes the text "null" rather than a null entry; any
		// exception is dropped and the cursor is still closed.
		Cursor c = db.getFTPInfoByFtpName(ftpname);
		try {
			ftpInfoList = new ArrayList<Map<String, String>>();
			while (c.moveToNext()) {
				Map<String, String> m = new HashMap<String, String>();
				m.put("ftpcode", c.getString(c.getColumnIndex("ftpcode")) + "");
				m.put("ftplevel",
						c.getString(c.getColumnIndex("ftplevel")) + "");
				m.put("ftpname", c.getString(c.getColumnIndex("ftpname")) + "");
				ftpInfoList.add(m);
			}
			ftpinfos = ArrayUtil.ListToStringArray(ftpInfoList, "ftplevel");
		} catch (Exception e) {
		} finally {
			c.close();
		}
	}

	/**
	 * 检查已选择商户分类时是否也选择了商户名称
	 */

	public boolean checkFTP() {
		// Only a category set with the merchant empty fails: "" with anything gives true, "X" with
		// "" gives false, "X" with "Y" gives true, so submitting with no category at all passes.
		String ftpname = "" + category.getText();
		String ftplevel = "" + merchentname.getText();
		if (ftpname.equals("")) {
			return true;
		} else {
			if (ftplevel.equals("")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Matches on display text, and the first match wins when two entries share a name. Returns ""
	 * when no category was picked or restored, or nothing matches.
	 */
	public String getFtpcodeByFtplevel(String ftplevel) {
		// Values in ftpInfoList are never null (initFtpInfo appends "" to each), so the equals
		// call cannot throw on a stored entry.
		if (ftpInfoList != null) {
			for (int i = 0; i < ftpInfoList.size(); i++) {
				Map m = ftpInfoList.get(i);
				if (m.get("ftplevel").equals(ftplevel)) {
					return m.get("ftpcode") + "";
				}
			}
		}
		return "";
	}

	public void saveInfo() {
		// Each key gets its own edit and a synchronous commit, so all five are written before
		// subClickEvent starts the next activity.
		promotioninfo.edit().putString("salesid", salesid.getText() + "")
				.commit();
		
		promotioninfo.edit()
				.putString("merchentname", merchentname.getText() + "")
				.commit();
		promotioninfo.edit().putString("category", category.getText() + "")
				.commit();
		promotioninfo.edit().putString("firmpact", firmpact.getText() + "")
				.commit();
		// This local ftpid shadows the field, which stays unchanged. A merchant name that matches
		// nothing, including an empty one, is stored as "0"; for example, empty category and
		// merchant give "0", which initValue then looks up as a code.
		String ftpid = getFtpcodeByFtplevel(merchentname.getText() + "");
		if (ftpid.equals(""))
			ftpid = "0";
		promotioninfo.edit().putString("ftpid", ftpid).commit();

	}

	/**
	 * Plain message dialog whose only button closes it.
	 */
	public void showDialog(Context context, String title, String info) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(title);
		builder.setMessage(info);
		builder.setPositiveButton("确认", null);
		builder.create().show();
	}
}
