/*
 * Shows the car models available for the pickup and return details stored earlier in the
 * "orderinfo" and "promotion" preferences, and lets the user sort, filter and pick one before
 * moving on in the booking flow. onCreate chooses a layout, wires the navigation buttons and
 * starts PageTask, whose spinner stays up while WebUtil.GetFTPList runs in the background.
 * onCreate then calls getData synchronously: it fills selectCarDtm, fetches requestlist through
 * WebUtil.getCarList, builds showList and collects the distinct group names into groupsList
 * through isInGroup. The price and brand buttons re-sort showList through listSort, and the group
 * dialog narrows it to one groupid. Tapping a row writes that model into "orderinfo" and sets
 * isClick, which the submit button requires before it opens the next screen.
 */
package com.solvefen;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dtm.SelectCarDtm;
import com.util.ArrayUtil;
import com.util.ImageAndText;
import com.util.ImageAndTextListAdapter;
import com.util.WebUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SelectCarActivity extends BaseActivity {

	/**
	 * Request object that getData fills from preferences and hands to WebUtil.getCarList;
	 * getRequest sends it again as it stands.
	 */
	private SelectCarDtm selectCarDtm;
	/**
	 * Group names offered by the group dialog, copied from groupsList once getData has filled it.
	 */
	private CharSequence[] groups = {};
	/**
	 * Raw list of distinct group-name strings, appended to only by isInGroup while getData walks
	 * requestlist.
	 */
	private List groupsList;
	private TextView emu_btntxt;
	/**
	 * Raw rows from WebUtil.getCarList, one map per model; getGroupIdByGroupName searches these
	 * for a group's id.
	 */
	private List<Map<String, String>> requestlist;
	private ListView carlist;

	/**
	 * "0" means no group filter; otherwise it holds the chosen groupid, which getData sends in the
	 * request and listSort uses to filter.
	 */
	private String groupOrder="0";
	private String selectGroupid;
	private Button emu_btn;
	private Button cancelbtn;
	private Button submitbtn;
	private Button pricebtn;
	/**
	 * Current sort key, starting as "priceup" to match the first getData call and the pricebtn
	 * icon; the price and brand handlers toggle it.
	 */
	private String orderType = "priceup";
	private Button brandbtn;
	/**
	 * Read from the "promotion" preferences; "other" selects the layouts and screens for booking
	 * on someone else's behalf.
	 */
	private String toWhere;

	// 默认false  如果true，则会到订单
	private Boolean isClick = false;
	/**
	 * Order matters: getData must run before groupsList is sorted and copied into groups, because
	 * isInGroup fills groupsList only during getData.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 清空优惠券代码
		SharedPreferences orderinfo = getSharedPreferences("orderinfo", MODE_PRIVATE);
		// Each edit() commits on its own, so the two coupon keys are blanked in two separate
		// writes every time this screen is created.
		orderinfo.edit().putString("couponlist", "").commit();
		orderinfo.edit().putString("couponamt", "").commit();
		SharedPreferences promotionsd = getSharedPreferences("promotion", MODE_PRIVATE);
		toWhere = promotionsd.getString("toWhere", "");

		// Only the exact value "other" picks the for-other layouts, and any other value, including
		// the empty default, uses the standard ones; in both branches a non-empty getPX result
		// selects the hdpi variant.
		if (toWhere.equals("other")){
			// 这块标记一下，代人取车
			viewPre = super.getPX();
			if (!viewPre.equals("")) {
				setContentView(R.layout.hdpi_selectcarforother);
			} else {
				setContentView(R.layout.selectcarforother);
			}
		} else {
			viewPre = super.getPX();
			if (!viewPre.equals("")) {
				setContentView(R.layout.hdpi_selectcar);
			} else {
				setContentView(R.layout.selectcar);
			}
		}
		// The rental, store and more buttons each start their screen with
		// FLAG_ACTIVITY_SINGLE_TOP, which reuses the target activity if it is already on top of
		// the stack.
		Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);
		carrentalbtn.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SelectCarActivity.this, AvisActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});
		Button storebtn = (Button) findViewById(R.id.storebtn);
		storebtn.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					Intent intent = new Intent(SelectCarActivity.this, StoresActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				} catch (Exception e) {
					Log.i("启动错误", "错误", e);
				}
			}
		});

		Button morebtn = (Button) findViewById(R.id.morebtn);
		morebtn.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SelectCarActivity.this, MoreInfoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);

			}
		});
		// Each creation of the screen builds a new request object, so nothing left over from an
		// earlier visit is sent.
		selectCarDtm = new SelectCarDtm();

		groupsList = new ArrayList();
		groupsList.clear();

		cancelbtn = (Button) findViewById(R.id.cancelbtn);
		cancelbtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SharedPreferences promotioninfo = getSharedPreferences("promotion", MODE_PRIVATE);
				// Cancel reads toWhere from preferences again and overwrites the field, then goes
				// back to the for-other or the self-drive form.
				toWhere = promotioninfo.getString("toWhere", "");

				if (toWhere.equals("other")) {
					Intent intent = new Intent(SelectCarActivity.this, DriveOtherActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				} else {
					Intent intent = new Intent(SelectCarActivity.this, DriveMyselfActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			}
		});

		submitbtn = (Button) findViewById(R.id.submitbtn);
		submitbtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences promotioninfo = getSharedPreferences("promotion", MODE_PRIVATE);
				String EntAgrmtCode = promotioninfo.getString("firmpact", "");
				String PromotionCode = promotioninfo.getString("salesid", "");
				// The stored agreement and promotion codes are checked together; if the "code" in
				// the answer is anything but "ACK", both are blanked before the screen moves on.
				if (!WebUtil.CheckEntAgrmtAndPromotion(EntAgrmtCode, PromotionCode).get("code").equals("ACK")) {
					promotioninfo.edit().putString("firmpact", "").commit();
					promotioninfo.edit().putString("salesid", "").commit();
				}
				// Routing: a null, empty or "self" toWhere opens OrderDetailActivity, "other"
				// opens UserInfoActivity, and any other value starts nothing; with no row tapped,
				// a prompt to choose a model is shown instead.
				if (isClick) {
					if (toWhere != null) {
						if("".equals(toWhere)){
							Intent intent = new Intent(SelectCarActivity.this, OrderDetailActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
						}else if ("self".equals(toWhere)) {
							Intent intent = new Intent(SelectCarActivity.this, OrderDetailActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);

						} else if ("other".equals(toWhere)) {
							Intent intent = new Intent(SelectCarActivity.this, UserInfoActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
						}

					} else {
						Intent intent = new Intent(SelectCarActivity.this, OrderDetailActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
					}
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(SelectCarActivity.this);
					builder.setIcon(android.R.drawable.ic_dialog_info);
					builder.setTitle("提示");
					builder.setMessage("请选择车型");
					builder.setPositiveButton("确认", null);
					builder.create().show();
				}
			}
		});

		carlist = (ListView) findViewById(R.id.carlist);

		// The constructor shows the spinner at once; cancelling it, by its button or by back,
		// finishes this activity.
		PageTask upTask=new PageTask(SelectCarActivity.this);
		upTask.execute();

		// The first list uses "priceup", matching orderType's initial value and the priceup icon
		// set just below.
		List<ImageAndText> list = getData("priceup", selectCarDtm, groupOrder);

		carlist.setAdapter(new ImageAndTextListAdapter(this, list, carlist));
		carlist.setOnItemClickListener(itemClickEvent);
		pricebtn = (Button) findViewById(R.id.pricebtn);
		pricebtn.setBackgroundResource(R.drawable.priceup);
		brandbtn = (Button) findViewById(R.id.brandbtn);
		// Toggles between ascending and descending price; from a brand sort the first tap always
		// gives "priceup". The brand button goes back to its neutral icon.
		pricebtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				carlist = (ListView) findViewById(R.id.carlist);
				brandbtn.setBackgroundResource(R.drawable.sc_brand);
				if (orderType.equals("priceup")) {
					orderType = "pricedown";
					v.setBackgroundResource(R.drawable.pricedown);
					List<ImageAndText> list = listSort("pricedown");
					carlist.setAdapter(new ImageAndTextListAdapter(SelectCarActivity.this, list, carlist));
					carlist.setOnItemClickListener(itemClickEvent);
				} else {
					orderType = "priceup";
					v.setBackgroundResource(R.drawable.priceup);
					List<ImageAndText> list = listSort("priceup");
					carlist.setAdapter(new ImageAndTextListAdapter(SelectCarActivity.this, list, carlist));
					carlist.setOnItemClickListener(itemClickEvent);
				}
			}
		});
		// Mirrors the price button: from a price sort the first tap gives "brandup", and later
		// taps alternate with "branddown".
		brandbtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				carlist = (ListView) findViewById(R.id.carlist);
				pricebtn.setBackgroundResource(R.drawable.sc_price);
				if (orderType.equals("brandup")) {
					orderType = "branddown";
					v.setBackgroundResource(R.drawable.branddown);
					List<ImageAndText> list = listSort("branddown");
					carlist.setAdapter(new ImageAndTextListAdapter(SelectCarActivity.this, list, carlist));
					carlist.setOnItemClickListener(itemClickEvent);
				} else {
					orderType = "brandup";
					v.setBackgroundResource(R.drawable.brandup);
					List<ImageAndText> list = listSort("brandup");
					carlist.setAdapter(new ImageAndTextListAdapter(SelectCarActivity.this, list, carlist));
					carlist.setOnItemClickListener(itemClickEvent);
				}
			}
		});

		// groupsList holds strings, so this sorts the group names in natural String order before
		// they become the dialog items.
		Collections.sort(groupsList);
		groups = ArrayUtil.ListToStringArray(groupsList);

		emu_btn = (Button) findViewById(R.id.emu_btn);
		emu_btn.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opening the group dialog clears the selection, so the user must tap a row again
				// before submit will proceed.
				isClick = false;
				AlertDialog.Builder builder = new AlertDialog.Builder(SelectCarActivity.this);
				builder.setTitle("选择车组").setIcon(R.drawable.ic_launcher).setCancelable(false)
						.setPositiveButton("清空", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// 恢复显示全部车型
								groupOrder = "0";
								// showList is shown unfiltered in whatever order the last sort
								// left it, since listSort sorts it in place.
								carlist.setAdapter(new ImageAndTextListAdapter(SelectCarActivity.this, showList, carlist));
								carlist.setOnItemClickListener(itemClickEvent);
								emu_btntxt = (TextView) findViewById(R.id.emu_btntxt);
								emu_btntxt.setText("车组");
							}
						}).setItems(groups, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Maps the chosen name back to the groupid of the first matching
								// row in requestlist; an empty id would filter out every row
								// below.
								selectGroupid = getGroupIdByGroupName("" + groups[which] + "");
								Log.v("车组id", selectGroupid);
								groupOrder=selectGroupid;
								Log.v("车组名称", "" + groups[which] + "");
								emu_btntxt = (TextView) findViewById(R.id.emu_btntxt);
								emu_btntxt.setText("车组" + groups[which] + "");
								carlist = (ListView) findViewById(R.id.carlist);

								// 只保留所选车组的车型，每次移除后从头重新检查
								List<ImageAndText> tempList = new ArrayList<ImageAndText>(showList);
								Log.v("groupOrder是", ""+groupOrder+"");
								// A removal sets i to -1, so the next i++ restarts the scan at 0.
								// For example, groupids [A, B, A] with A chosen: at i=1 B is
								// removed, the scan restarts and checks [A, A], and it ends with
								// two rows. Each removal rescans from the start, and showList
								// itself is left untouched because tempList is a copy.
								for (Integer i = 0; i < tempList.size(); i++) {
									ImageAndText iat = tempList.get(i);
									Log.v("iat.getGroupid()是", ""+iat.getGroupid()+"");
									if(!iat.getGroupid().equals(groupOrder)){
										tempList.remove(iat);
										Log.v("移除了", iat.getGroupid());
										i=-1;
									}
									Log.v("移除了", "ddd");
								}
								for (int t = 0; t < tempList.size(); t++) {
									ImageAndText iat = tempList.get(t);
									Log.v("iat.getGroupid()处理完后是", ""+iat.getGroupid()+"");
								}
								Log.v("tempList的长度是", ""+tempList.size()+"");
								carlist.setAdapter(new ImageAndTextListAdapter(SelectCarActivity.this, tempList, carlist));
								carlist.setOnItemClickListener(itemClickEvent);
							}
						});
				final AlertDialog dlg = builder.create();
				dlg.show();

			}
		});
	}

	/**
	 * Refetches requestlist with the current request, but it does not rebuild showList or
	 * groupsList.
	 */
	public void getRequest() {
		requestlist = WebUtil.getCarList(selectCarDtm, this);
	}

	/** 保存显示的list.将提交给adapter 的list */
	private List<ImageAndText> showList;

	/**
	 * 通过order by 在selectcar页面获得车型
	 * 
	 * @param orderby
	 *            签名类型标记，标记根据什么进行排序。
	 * @param selectCarDtm
	 *            submit提交表格
	 * @return 排序后的车型列表
	 */
	private List<ImageAndText> getData(String orderby, SelectCarDtm selectCarDtm, String isGroup) {
		// 查询本地是否存在userid
		SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
		// An empty string is sent when no user id has been stored.
		String userid = user.getString("userid", "");
		selectCarDtm.setUserid(userid);
		SharedPreferences orderinfo = getSharedPreferences("orderinfo", MODE_PRIVATE);
		Log.v("列表页面获取", orderinfo.getString("getCartime", ""));
		String offerdate = orderinfo.getString("getCartime", "");
		String returndate = orderinfo.getString("returnCar", "");

		String offercity = orderinfo.getString("offercity", "");
		String returncity = orderinfo.getString("returncity", "");

		String offerservice = orderinfo.getString("offerservice", "");
		String returnservice = orderinfo.getString("returnservice", "");

		String offershop = orderinfo.getString("offershop", "");
		String returnshop = orderinfo.getString("returnshop", "");
		// Only when all four shop and service values are empty are both shops set to "8" and
		// written back, so later reads of "orderinfo" see the same value.
		if (offershop.equals("") && returnshop.equals("") && offerservice.equals("") && returnservice.equals("")) {
			offershop = "8";
			orderinfo.edit().putString("offershop", offershop).commit();
			returnshop = "8";
			orderinfo.edit().putString("returnshop", returnshop).commit();
		}
		selectCarDtm.setOffercity(offercity);
		selectCarDtm.setReturncity(returncity);
		selectCarDtm.setOfferservice(offerservice);
		selectCarDtm.setReturnservice(returnservice);
		selectCarDtm.setOffershop(offershop);
		selectCarDtm.setReturnshop(returnshop);
		selectCarDtm.setReturndate(returndate);
		selectCarDtm.setOfferdate(offerdate);
		// Business type is "2" only for toWhere "other" or null; every other value, including
		// empty and "self", gives "1". The value is also saved to "orderinfo".
		if (toWhere != null) {
			if("".equals(toWhere)){
				selectCarDtm.setBusinesstype("1");
				orderinfo.edit().putString("businesstype", "1").commit();
			}else if ("other".equals(toWhere)) {
				selectCarDtm.setBusinesstype("2");
				orderinfo.edit().putString("businesstype", "2").commit();
			} else if ("self".equals(toWhere)) {
				selectCarDtm.setBusinesstype("1");
				orderinfo.edit().putString("businesstype", "1").commit();
			} else {
				selectCarDtm.setBusinesstype("1");
				orderinfo.edit().putString("businesstype", "1").commit();
			}
		}else{
			selectCarDtm.setBusinesstype("2");
			orderinfo.edit().putString("businesstype", "2").commit();
		}

		// 设置车组信息，默认是0，选择车组后将其id写入此项
		selectCarDtm.setGroupid(groupOrder);

			// The agreement and promotion codes sent here are whatever the submit check last left
			// in preferences, which may be blank after a failed check.
			SharedPreferences promotioninfo = getSharedPreferences("promotion", MODE_PRIVATE);
			String EntAgrmtCode = promotioninfo.getString("firmpact", "");
			String PromotionCode = promotioninfo.getString("salesid", "");
			String ftpid = promotioninfo.getString("ftpid", "");
			
			Log.v("提交时候的值---", EntAgrmtCode+"结束");
			Log.v("提交时候的值---", PromotionCode+"结束");
			Log.v("提交时候的值---", ftpid+"结束");
			selectCarDtm.setAgrmtcode(EntAgrmtCode);
			selectCarDtm.setPromotioncode(PromotionCode);
			selectCarDtm.setFtpid(ftpid);

		showList = new ArrayList<ImageAndText>();
		// Runs synchronously. Each row becomes one ImageAndText holding the image, name, kmlimit,
		// unitprice, groupid and modelid. kmlimit and unitprice are read with toString, so they
		// must be present, while the other fields are concatenated with "" and become the text
		// "null" when absent.
		requestlist = WebUtil.getCarList(selectCarDtm, this);
		Log.v("获取的长度是", requestlist.size() + "");
		for (int i = 0; i < requestlist.size(); i++) {
			Map infoMap = requestlist.get(i);


			// 是否包含该车组
			isInGroup("" + infoMap.get("groupname"));

				Log.v("车名是", "" + infoMap.get("modelname"));
				String carname = "" + infoMap.get("modelname") + "";

					showList.add(new ImageAndText("" + infoMap.get("modelimage"), carname + "", infoMap.get("kmlimit")
						.toString(), infoMap.get("unitprice").toString(), "" + infoMap.get("groupid"), "" + infoMap.get("modelid")));
		}

		// brandup sorts by name ascending, priceup and pricedown by the integer before the first
		// "元", and any other key by name descending. For example, "150元" and "98元" under priceup
		// give k1=150 and k2=98; k2<k1 returns 1, so 98 comes first. Any price without leading
		// digits makes parseInt throw.
		if (orderby.equals("brandup")) {
			Collections.sort(showList, new Comparator<ImageAndText>() {
				public int compare(ImageAndText lhs, ImageAndText rhs) {
					return lhs.getText().compareTo(rhs.getText());
				}
			});
		} else if (orderby.equals("priceup")) {
			Collections.sort(showList, new Comparator<ImageAndText>() {
				public int compare(ImageAndText lhs, ImageAndText rhs) {
					Integer k1 = Integer.parseInt(lhs.getUnitprice().split("元")[0]);
					Integer k2 = Integer.parseInt(rhs.getUnitprice().split("元")[0]);
					return k2 > k1 ? -1 : (k2 < k1 ? 1 : 0);
				}
			});
		} else if (orderby.equals("pricedown")) {

			Collections.sort(showList, new Comparator<ImageAndText>() {
				public int compare(ImageAndText lhs, ImageAndText rhs) {
					Integer k1 = Integer.parseInt(lhs.getUnitprice().split("元")[0]);
					Integer k2 = Integer.parseInt(rhs.getUnitprice().split("元")[0]);
					return k2 < k1 ? -1 : (k2 > k1 ? 1 : 0);
				}
			});
		} else {
			Collections.sort(showList, new Comparator<ImageAndText>() {
				public int compare(ImageAndText lhs, ImageAndText rhs) {
					return rhs.getText().compareTo(lhs.getText());
				}
			});
		}
		return showList;
	}

	/**
	 * Sorts showList in place and returns its models of the chosen group (all of them when no
	 * group is chosen).
	 */
	public List<ImageAndText> listSort(String orderby) {
		// 重新排序后清除选中状态
		isClick = false;
		// Uses the same four comparators as getData, but it sorts the shared showList in place
		// instead of fetching again.
		if (orderby.equals("brandup")) {
			Collections.sort(showList, new Comparator<ImageAndText>() {
				public int compare(ImageAndText lhs, ImageAndText rhs) {
					return lhs.getText().compareTo(rhs.getText());
				}
			});
		} else if (orderby.equals("priceup")) {
			Collections.sort(showList, new Comparator<ImageAndText>() {
				public int compare(ImageAndText lhs, ImageAndText rhs) {
					Integer k1 = Integer.parseInt(lhs.getUnitprice().split("元")[0]);
					Integer k2 = Integer.parseInt(rhs.getUnitprice().split("元")[0]);
					return k2 > k1 ? -1 : (k2 < k1 ? 1 : 0);
				}
			});
		} else if (orderby.equals("pricedown")) {

			Collections.sort(showList, new Comparator<ImageAndText>() {
				public int compare(ImageAndText lhs, ImageAndText rhs) {
					Integer k1 = Integer.parseInt(lhs.getUnitprice().split("元")[0]);
					Integer k2 = Integer.parseInt(rhs.getUnitprice().split("元")[0]);
					return k2 < k1 ? -1 : (k2 > k1 ? 1 : 0);
				}
			});
		} else {
			Collections.sort(showList, new Comparator<ImageAndText>() {
				public int compare(ImageAndText lhs, ImageAndText rhs) {
					return rhs.getText().compareTo(lhs.getText());
				}
			});
		}
		// 已选车组时只保留该车组的车型
		List<ImageAndText> tempList = new ArrayList<ImageAndText>();
		for (ImageAndText iat : showList) {
			// With groupOrder "0" every model is kept; otherwise only exact groupid matches are
			// kept, in the new sort order.
			if ("0".equals(groupOrder) || iat.getGroupid().equals(groupOrder)) {
				tempList.add(iat);
			}
		}
		return tempList;
	}

	/**
	 * 根据车组名称查找车组id
	 * 
	 * @param groupname
	 * @return 找不到时返回空字符串
	 */
	public String getGroupIdByGroupName(String groupname) {
		// Setting i to the list size ends the loop at the first match, so a name shared by several
		// rows yields the first row's id.
		String groupid = "";
		for (int i = 0; i < requestlist.size(); i++) {
			Map m = requestlist.get(i);
			if (("" + m.get("groupname")).equals(groupname)) {
				groupid = "" + m.get("groupid");
				i = requestlist.size();

			}
		}
		return groupid;
	}

	//是否包含该车组
	public Boolean isInGroup(String groupName){
		// Returns true and appends the name when it is not yet in groupsList, or false when it is.
		// For example, rows in groups X, Y, X leave groupsList as [X, Y]. The scan does not stop
		// early on a match.
		Boolean res=true;
		for(int i=0;i<groupsList.size();i++){
			String g=(String) groupsList.get(i);
			if(g.equals(groupName)){
				Log.v("list中存在车组",groupName);
				res=false;
			}
		}
		if(res){
			Log.v("isingroup","要加入");
			groupsList.add(groupName);
		}
		else{
			Log.v("isingroup","不要加入");
		}
		
		return res;
	}
	
	/**
	 * getChildAt indexes only the rows on screen, so position minus getFirstVisiblePosition gives
	 * the tapped row's child index. The loop runs to the adapter count, and children past the last
	 * visible one come back null, hence the check.
	 */
	private AdapterView.OnItemClickListener itemClickEvent = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 点击列表，改变item color
			for (int i = 0; i < carlist.getCount(); i++) {
				if (i != position - carlist.getFirstVisiblePosition()) {
					View v = carlist.getChildAt(i);
					if(v!=null){
					v.setBackgroundResource(R.drawable.conn_center_b);
					}
				}

			}
			
			view.setBackgroundResource(R.drawable.conn_center_b_bg);

			// 保存订单信息
			SharedPreferences orderinfo = getSharedPreferences("orderinfo", MODE_PRIVATE);
			// 保存此车型信息
			ImageAndText iat = (ImageAndText) carlist.getItemAtPosition(position);
			orderinfo.edit().putString("carname", iat.getText()).commit();
			orderinfo.edit().putString("groupid", iat.getGroupid()).commit();
			orderinfo.edit().putString("modelid", iat.getModelid()).commit();
			orderinfo.edit().putString("unitprice", iat.getUnitprice()).commit();
			orderinfo.edit().putString("mileage", iat.getMile()).commit();
			isClick = true;
			Log.v("选中列表信息是", iat.getText() + "");

		}
	};
	

	/**
	 * Shows a progress dialog while WebUtil.GetFTPList runs off the main thread, and dismisses it
	 * when that call returns.
	 */
	class PageTask extends AsyncTask<String, Integer, String> {
		ProgressDialog pdialog=null;
		public PageTask(Context context){
			pdialog = new ProgressDialog(context, R.style.dialog);
			pdialog.setButton("cancel", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int i) {
					dialog.cancel();
				}
			});
			pdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					SelectCarActivity.this.finish();
				}
			});
			pdialog.setCancelable(true);
			// setMax has no visible effect with STYLE_SPINNER, which shows no progress value.
			pdialog.setMax(200);
			pdialog.setTitle("正在请求中");
			pdialog.setMessage("正在处理中");
			pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pdialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			// The result of GetFTPList is not used, and null is handed to onPostExecute.
			WebUtil.GetFTPList();
			return null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			pdialog.dismiss();
			
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Prints the first progress value to standard output.
			System.out.println("" + values[0]);
		}

	}
		

}
