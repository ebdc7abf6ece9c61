/*
 * Shows a car-rental order summary built from values saved earlier in the "promotion", "orderinfo"
 * and "user" shared preferences, and submits that order. onCreate copies those values into an
 * OrderDtm, fetches the additional product list for it, and derives the rent, product and total
 * amounts it shows, writing the total back to "orderinfo". The submit button fills in the fetcher
 * from the logged-in user when none was given, then starts SubmitTask, which calls
 * WebUtil.AddOrder off the main thread and keeps the reply in resList. onPostExecute turns that
 * reply and the static success flag into a message code. The handler then either shows a dialog or
 * saves the returned order identifiers and opens FinalOrderActivity.
 */
package com.solvefen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvefen.book.ProDialogShow;
import com.dtm.OrderDtm;
import com.util.Arith;
import com.util.DateConvertUtils;
import com.util.WebUtil;

import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity {
	/**
	 * 基本租金
	 */
	private Double Allrentalrent=0.00;
	private Button submitbtn;
	public static final int Submit_Success = 1111;
	private Button cancelbtn;
	/**
	 * Order request assembled in onCreate from shared preferences; the submit button may still
	 * change its fetcher and mobile before SubmitTask sends it.
	 */
	private OrderDtm orderDtm;
	private TextView pricetxt;
	private TextView mileage;
	/**
	 * Replaced by the rentaltime of each additional product record that has one, so the last such
	 * record wins; it stays empty if no record has one.
	 */
	private String rentaltime="";
	/**
	 * Sum of every productamt in the additional product list, added up in onCreate; together with
	 * Allrentalrent it forms the total before the coupon is taken off.
	 */
	private Double Allproductamt=0.00;
	private TextView totalamounttxt;
	/**
	 * Set by SubmitTask.doInBackground and read on the main thread by onPostExecute and the
	 * handler; it stays null until a submit has run.
	 */
	private List<Map<String,String>> resList;
	/**
	 * Static, so one flag is shared by every instance of this activity; SubmitTask sets it to true
	 * before each AddOrder call, and onPostExecute reads it to choose message 3.
	 */
	public static boolean success = true;
	private TextView preferentialamounttxt;
	private List<Map> productList;
	private ImageView preferentialamount;
	private TextView showaddtionalvalue ;
	private TextView showaddtionalkey;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A non-empty viewPre selects the hdpi layout and an empty one selects the default layout,
		// so both layouts must contain every view id looked up below.
		super.viewPre = getPX();
		if (!viewPre.equals("")) {
			setContentView(R.layout.hdpi_neworderdetails);
		} else {
			setContentView(R.layout.neworderdetails);
		}
		//填充附加产品信息的两个TextView
		showaddtionalkey = (TextView)findViewById(R.id.showaddtionalkey);
		 showaddtionalvalue = (TextView)findViewById(R.id.showaddtionalvalue);
		Button carrentalbtn = (Button) findViewById(R.id.carrentalbtn);
		carrentalbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(OrderDetailActivity.this,
						AvisActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});
		
		Button storebtn = (Button) findViewById(R.id.storebtn);
		storebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent i = new Intent(OrderDetailActivity.this,
							StoresActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
				} catch (Exception e) {
					Log.i("启动错误", "错误", e);
				}
			}
		});

		Button morebtn = (Button) findViewById(R.id.morebtn);
		morebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(OrderDetailActivity.this,
						MoreInfoActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});

		orderDtm = new OrderDtm();

		//返回上一页
		cancelbtn = (Button) findViewById(R.id.cancelbtn);
		cancelbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A toWhere of "other" just closes this screen; any other value, including the
				// empty default, opens SelectCarActivity instead.
				SharedPreferences promotion = getSharedPreferences("promotion",
						Context.MODE_PRIVATE);
				
				
				String toWhere = promotion.getString("toWhere", "");
				if(toWhere.equals("other")){
					finish();
				}else{
					Intent i = new Intent(OrderDetailActivity.this,
							SelectCarActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
				}
				
			}
		});

		preferentialamount = (ImageView) findViewById(R.id.preferentialamount);
		preferentialamount.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(OrderDetailActivity.this,
						SelectCouponActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});
		// 获取优惠信息
		SharedPreferences promotioninfo = getSharedPreferences("promotion",
				Context.MODE_PRIVATE);
		// Missing promotion keys come back as empty strings, so these setters receive empty text
		// rather than nothing.
		String salesid = promotioninfo.getString("salesid", "");
		Log.v("salesid",salesid);
		//合作协议编号
		String firmpact = promotioninfo.getString("firmpact", "");
		//协议类别-保留使用
		String category = promotioninfo.getString("category", "");
		//商户名称
		String merchentname = promotioninfo.getString("merchentname", "");
		orderDtm.setPromotioncode(salesid);
		String ftpid = promotioninfo.getString("ftpid", "");

		orderDtm.setFtpid(ftpid);
		orderDtm.setAgrmtcode(firmpact);
		Log.v("firmpact",firmpact);
		Log.v("merchentname",merchentname);
		Log.v("category",category);
		Log.v("订单详情ftpid",ftpid+"结束");

		// 获取订单相关信息
		SharedPreferences orderinfo = getSharedPreferences("orderinfo",
				Context.MODE_PRIVATE);
		String couponamt = orderinfo.getString("couponamt", "");
		// An empty or missing coupon amount becomes "0" so that the later Double.parseDouble for
		// the total gets a number; with no coupon the view reads ￥-0元.
		if (couponamt.equals("")) {
			couponamt = "0";
		}
		String getCartime = orderinfo.getString("getCartime", "");
		orderDtm.setOfferdate(getCartime);
		Log.v("getCartime",getCartime);
		String returnCar = orderinfo.getString("returnCar", "");
		orderDtm.setReturndate(returnCar);
		Log.v("returnCar",returnCar);
		String getCarPlace = orderinfo.getString("getCarPlace", "");
		String returnCarPlace = orderinfo.getString("returnCarPlace", "");
		String carname = orderinfo.getString("carname", "");
		String modelid = orderinfo.getString("modelid", "");
		orderDtm.setModelid(modelid);
		Log.v("modelid",modelid);
		String groupid = orderinfo.getString("groupid", "");
		orderDtm.setGroupid(groupid);
		Log.v("groupid",groupid);

		String carfetcher = orderinfo.getString("carfetcher", "");
		orderDtm.setCarfetcher(carfetcher);
		Log.v("carfetcher",carfetcher);

		String mobile = orderinfo.getString("mobile", "");
		orderDtm.setMobile(mobile);
		Log.v("mobile",mobile);

		String airporttransfer = orderinfo.getString("airporttransfer", "");
		orderDtm.setAirporttransfer(airporttransfer);
		Log.v("airporttransfer",airporttransfer);

		String flightnumber = orderinfo.getString("flightnumber", "");
		orderDtm.setFlightnumber(flightnumber);
		Log.v("flightnumber",flightnumber);

		String upaddress = orderinfo.getString("upaddress", "");
		orderDtm.setUpaddress(upaddress);
		Log.v("upaddress",upaddress);

		String downaddress = orderinfo.getString("downaddress", "");
		orderDtm.setDownaddress(downaddress);
		Log.v("downaddress",downaddress);

		String businesstype = orderinfo.getString("businesstype", "");
		orderDtm.setBusinesstype(businesstype);
		Log.v("businesstype",businesstype);

		//提取的城市名字
		String offercity = orderinfo.getString("offercity","");
		orderDtm.setOffercity(offercity);
		Log.v("取车城市offercity",offercity);
		
		//归还的城市名字
		String returncity = orderinfo.getString("returncity","");
		orderDtm.setReturncity(returncity);
		Log.v("还车城市returncity",returncity);

		//提取的门店名字
		String offershop = orderinfo.getString("offershop", "");
		orderDtm.setOffershop(offershop);
		Log.v("还车城市offershop",offershop);
		//归还的门店名字
		String returnshop = orderinfo.getString("returnshop", "");
		orderDtm.setReturnshop(returnshop);
		Log.v("还车城市returnshop",returnshop);
		//优惠券的列表
		String couponlist = orderinfo.getString("couponlist", "");
		orderDtm.setCouponlist(couponlist);
		Log.v("还车城市couponlist",couponlist);

		SharedPreferences user = getSharedPreferences("user",
				Context.MODE_PRIVATE);

		String userid = user.getString("userid", "");
		orderDtm.setUserid(userid);
		Log.v("用户id是",userid);
		

		TextView picktimetxt = (TextView) findViewById(R.id.picktimetxt);
		TextView thecartimetxt = (TextView) findViewById(R.id.thecartimetxt);
		TextView picktaddertxt = (TextView) findViewById(R.id.picktaddertxt);
		TextView thecartxt = (TextView) findViewById(R.id.thecartxt);

		TextView modelstxt = (TextView) findViewById(R.id.modelstxt);
		// 填充优惠券的金额
		preferentialamounttxt = (TextView) findViewById(R.id.preferentialamounttxt);
		preferentialamounttxt.setText("￥-" + couponamt + "元");

		TextView lease = (TextView) findViewById(R.id.leasetxt);
		// This lease text does not last, because leasetxt further down looks up the same view id
		// and sets rentaltime on it.
		String leaseTxt = DateConvertUtils
				.getTimeDiff(returnCar, getCartime);
		lease.setText(leaseTxt);

		modelstxt.setText(carname);
		picktimetxt.setText(getCartime);
		thecartimetxt.setText(returnCar);
		picktaddertxt.setText(getCarPlace);
		thecartxt.setText(returnCarPlace);

		// This second round of setters writes the same local values again; offerservice and
		// returnservice are set only here, before the product list request reads orderDtm.
		orderDtm.setOffercity(offercity);
		orderDtm.setOfferdate(getCartime);
		String offerservice = orderinfo.getString("offerservice", "");
		orderDtm.setOfferservice(offerservice);

		orderDtm.setOffershop(offershop);
		orderDtm.setReturncity(returncity);
		orderDtm.setReturndate(returnCar);
		String returnservice = orderinfo.getString("returnservice", "");
		orderDtm.setReturnservice(returnservice);
		orderDtm.setReturnshop(returnshop);
		orderDtm.setUserid(userid);
		orderDtm.setBusinesstype(businesstype);
		orderDtm.setAirporttransfer(airporttransfer);
		orderDtm.setCarfetcher(carfetcher);
		orderDtm.setDownaddress(downaddress);
		orderDtm.setGroupid(groupid);
		orderDtm.setMobile(mobile);
		orderDtm.setModelid(modelid);
		orderDtm.setUpaddress(upaddress);
		orderDtm.setCouponlist(couponlist);
		//得到除了保险，附加产品是否有返回来的数据,有则赋值，无则为0.00
		//先清空上次填充的附加信息
		showaddtionalkey.setText("");
		showaddtionalvalue.setText("");
		// The list is fetched synchronously with the filled OrderDtm; each returned map may carry
		// any of rentalrent, productamt, productname and rentaltime.
		List<Map> additionalList = WebUtil.GetAdditionalProductList(orderDtm);
		// Rent is overwritten by each record that has it, so the last one wins, while product
		// amounts are summed; for example, rentalrent 300 followed by productamt 50 and 20 gives
		// Allrentalrent 300.0 and Allproductamt 70.0.
		for(int i = 0;i<additionalList.size();i++){
			Map m = additionalList.get(i);
			//基本租金显示
			if(m.get("rentalrent") != null){
				String r = m.get("rentalrent").toString();
				// The decimal-point check only logs the raw value; parseDouble accepts the text
				// either way.
				if(r.indexOf(".")!=-1){
					Log.v("r的值",r);
				}
				this.Allrentalrent = Double.parseDouble(r);
			}
			
			if(m.get("productamt") != null){
				Log.v("循环输出产品名称2",m.get("productname")+"结束");
				Log.v("循环输出产品金额2",m.get("productamt")+"结束");
				
				String p = m.get("productamt").toString();
				if(p.indexOf(".")!=-1){
				}
				this.Allproductamt = Arith.add(
						Allproductamt,Double.parseDouble(p));
			}
			//租赁时长
			if(m.get("rentaltime") != null){
				// The concatenation turns whatever object the map holds into text, and a later
				// record replaces an earlier one.
				this.rentaltime =  "" + m.get("rentaltime") ;
			}
		}

		
		// Each named product is shown on a line of its own.
		for(int j = 0;j<additionalList.size();j++){
			Map m = additionalList.get(j);
			//选取保险服务显示
			if(m.get("productname") != null){
				// TextView.length() counts the text already appended, so the newline goes before
				// every product except the first, and both views get it so that names and amounts
				// stay on matching lines.
				if(showaddtionalkey.length() > 0){
					showaddtionalkey.append("\n");
					showaddtionalvalue.append("\n");
				}
				showaddtionalkey.append(""+m.get("productname"));
				showaddtionalvalue.append("￥" + m.get("productamt") 
						+ "元");
			}
		}
		
	
		
		TextView carrentalratestxt = (TextView) findViewById(R.id.carrentalratestxt);
		// Same view as lease above, so the getTimeDiff text is replaced here with the rental time
		// from the product list.
		TextView leasetxt = (TextView) findViewById(R.id.leasetxt);
		leasetxt.setText(rentaltime);
		carrentalratestxt.setText("￥" + Allrentalrent + "元");

		totalamounttxt = (TextView) findViewById(R.id.totalamounttxt);
		
		// Total is rent plus products minus coupon: with 300, 70 and coupon "30" this gives 370.0
		// - 30.0 = 340.0, shown as ￥340.0元 because the string form of a Double keeps the .0.
		Double rentalrent = Arith.add(Allrentalrent,Allproductamt);
		Double couponamtmoney = Double.parseDouble(couponamt);
		Double totalamount = Arith.sub(rentalrent,couponamtmoney);
		totalamounttxt.setText("￥" + totalamount + "元");
		// The total is saved in that same string form under totalamount, and commit writes it
		// synchronously before the screen goes on.
		orderinfo.edit().putString("totalamount", totalamount+"").commit();
		mileage = (TextView) findViewById(R.id.mileagetxt);
		pricetxt = (TextView) findViewById(R.id.pricetxt);
		// Mileage and unit price are shown straight from orderinfo without parsing, so missing
		// values appear as empty text.
		mileage.setText(orderinfo.getString("mileage", ""));
		pricetxt.setText("￥" + orderinfo.getString("unitprice", ""));

		submitbtn = (Button) findViewById(R.id.submitbtn);
		submitbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences user = getSharedPreferences("user",
						Context.MODE_PRIVATE);
				String personname = user.getString("personname", "");
				Log.v("personalname",personname+"结束");
				String phone = user.getString("mobile", "");
				// 取车人为空时，取车人和电话为当前登录账号
				if(orderDtm.getCarfetcher()== null || orderDtm.getCarfetcher().equals("")){
					orderDtm.setCarfetcher(personname);
					orderDtm.setMobile(phone);
				}
				
				Log.v("orderDtm.getCouponlist()",orderDtm.getCouponlist()+"结束");
				// A new SubmitTask is made for each click because an AsyncTask instance can be
				// executed only once; this activity is its context, used for the progress dialog.
				SubmitTask submitTask = new SubmitTask(OrderDetailActivity.this);
				submitTask.execute();
			}
		});

	}

	/**
	 * Runs the order submission: onPreExecute shows a progress dialog, doInBackground sends
	 * orderDtm, and onPostExecute, back on the main thread, dismisses the dialog and posts exactly
	 * one message code to handler.
	 */
	public class SubmitTask extends AsyncTask<String, Integer, String> {
		private Context context;

		public SubmitTask(Context context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params) {
			// resList is written here off the main thread and read later in onPostExecute and the
			// handler on the main thread. AddOrder sets success to false when it fails.
			success = true;
			resList = WebUtil.AddOrder(orderDtm);
			return null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			// ProDialogShow.dialog is a static reference, so it is checked for null and visibility
			// first, which leaves a dialog that was never shown or is already closed alone.
			if (ProDialogShow.dialog != null && ProDialogShow.dialog.isShowing()) {// 去掉进度条
				ProDialogShow.dialog.dismiss();
			}
			if (success) {
				// Message codes: 0 for a null result, 1 for a list with the order record after the
				// status record, 2 for a reply without an order record, 3 for failure.
				if (resList == null) {
					handler.sendEmptyMessage(0);
					// Returning early skips super.onPostExecute on the null path; the message has
					// already been posted by then.
					return;
				} else {
					if (resList.size() > 1) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			} else {
				handler.sendEmptyMessage(3);
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			ProDialogShow.ShowDialog(context, "正在提交订单中…");
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

	}

	/**
	 * A Handler built without arguments binds to the Looper of the thread that creates it; this
	 * field is initialised while the activity is constructed on the main thread, so every case
	 * runs there and may build dialogs and start activities.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: {
				// Code 0, a null reply, shows an info dialog with a single dismiss button; nothing
				// is retried, and orderDtm keeps its values for another submit.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						OrderDetailActivity.this);
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setTitle("提示");
				builder.setMessage("您所选择的门店已经不存在，请更新数据重新选择");
				builder.setPositiveButton("确定", null);
				builder.create().show();
			}
			break;
			case 1: {
				// Case 1 is sent only when resList holds the order record; the order fields are
				// read from index 1.
				Map<String, String> resMap = resList.get(1);
				// Each value is saved with its own commit; a key missing from resMap stores null,
				// which SharedPreferences treats as removing that key. totalamt is the server's
				// figure and is kept apart from the totalamount computed locally.
				SharedPreferences orderinfo = getSharedPreferences(
						"orderinfo", Context.MODE_PRIVATE);
				String orderid = resMap.get("orderid");
				orderinfo.edit().putString("orderid", orderid).commit();
				String ordercode = resMap.get("ordercode");
				Log.v("ordercode是",ordercode+"结束");
				orderinfo.edit().putString("ordercode", ordercode).commit();
				String totalamt = resMap.get("totalamt");
				orderinfo.edit().putString("totalamt", totalamt).commit();
				// FinalOrderActivity is opened only after the three commits, so orderid, ordercode
				// and totalamt are already written when it starts.
				Intent i = new Intent(OrderDetailActivity.this,
						FinalOrderActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
				break;
			// A reply without an order record is reported as invalid input data.
			case 2: {
				AlertDialog.Builder builder2 = new AlertDialog.Builder(
						OrderDetailActivity.this);
				builder2.setIcon(android.R.drawable.ic_dialog_info);
				builder2.setTitle("错误");
				builder2.setMessage("填写数据有误");
				builder2.setPositiveButton("确认", null);
				builder2.create().show();
			}
			
				break;
			// Code 3 follows a submission that success marks as failed; the user is asked to
			// retry, and pressing submit again starts a fresh SubmitTask with the same orderDtm.
			case 3: {
				AlertDialog.Builder builder3 = new AlertDialog.Builder(
						OrderDetailActivity.this);
				builder3.setIcon(android.R.drawable.ic_dialog_info);
				builder3.setTitle("提示");
				builder3.setMessage("服务器连接失败，请稍候重试！");
				builder3.setPositiveButton("确认", null);
				builder3.create().show();
			}
				break;
			}
		}
	};
}
