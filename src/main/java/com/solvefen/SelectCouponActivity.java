/*
 * Lets the user tick coupons for a car rental order and confirms them with the server before
 * moving on to the order details screen. onCreate rebuilds an OrderDtm from the "promotion",
 * "orderinfo" and "user" preference files, fetches the user's coupons through getData, and lists
 * the unused ones. Rows are pre-ticked from the coupon ids saved earlier under "couponlist". The
 * submit handler reads the ticks back from showList, joins the ticked ids and sums their amounts,
 * and, when any are ticked, sends the order to WebUtil.CheckCouponUsable. Only an ACK reply, or no
 * ticks at all, saves the selection to "orderinfo" and opens OrderDetailActivity.
 */
package com.solvefen;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.dtm.OrderDtm;
import com.util.CouponsCache;
import com.util.CouponsDtm;
import com.util.CouponsSelectAdapter;
import com.util.WebUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**  
 * <p>Title:SelectCouponActivity</p>
 * <p>Description: Avis客户端选择优惠界面</p>
 */
public class SelectCouponActivity extends BaseActivity {

	/**
	 * Shows one row per coupon in showList, through a CouponsSelectAdapter.
	 */
	private ListView couponList;	//显示优惠券的列表
	
	/**
	 * Raw coupon records from WebUtil.GetCoupon, one map per coupon with keys such as couponstate,
	 * couponamt and couponid; getData filters them into showList.
	 */
	private List<Map<String, String>> requestlist;	//临时的请求优惠券数据的集合
	/**
	 * Filled only by getData and passed to the adapter as the same instance, so the submit handler
	 * reads the very objects whose ticks the rows show; it must be created before getData runs.
	 */
	private List<CouponsDtm> showList;	//显示的优惠券集合
	
	/**
	 * 订单对象
	 */
	private OrderDtm orderDtm;
	/**
	 * 提交按钮
	 */
	private Button submitbtn;
	
	/**
	 * 临时的优惠券字符串
	 */
	private String couponListStr = "";	
	
	/**
	 * 所有优惠券折扣的金额
	 */
	private Integer allDesMoney = 0;
	
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A non-empty value selects the hdpi layout; an empty string selects the default one.
		viewPre = super.getPX();	// 获取系统分辨率
		if(!viewPre.equals("")) {
			setContentView(R.layout.hdpi_mycoupons);
		}else{
			setContentView(R.layout.mycoupons);
		}
		// 为标题页面按钮初始化并注册事件
		Button carrentalbtn = (Button)findViewById(R.id.carrentalbtn);
		carrentalbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//	移动到首界面
				Intent intent = new Intent(SelectCouponActivity.this,AvisActivity.class);
				// With SINGLE_TOP, an AvisActivity already on top of the task is reused instead of
				// a second copy being stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 
				startActivity(intent);
			}
		});

		Button storebtn = (Button)findViewById(R.id.storebtn);
		storebtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				//	移动到自取车点页面
				try{
					Intent intent = new Intent(SelectCouponActivity.this,StoresActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}catch(Exception e){
					// A failure to start the store screen is only logged, so the user stays on
					// this page.
					Log.i("启动错误", "错误",e);
				}	
			}
		});

		Button morebtn = (Button)findViewById(R.id.morebtn);
		morebtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				//	移动到更多信息页面
				Intent intent = new Intent(SelectCouponActivity.this,MoreInfoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});
		
		// A fresh order is built on each onCreate; every field is an empty string when its
		// preference key is missing.
		orderDtm = new OrderDtm();
		
		// 读取推广提交的信息和订单的信息
		SharedPreferences promotioninfo = getSharedPreferences("promotion", MODE_PRIVATE); // 只有程序自己可写
		String salesid = promotioninfo.getString("salesid", "");	// 销售顾问代码
		Log.v("salesid",salesid);
		String firmpact = promotioninfo.getString("firmpact", "");	//协议码
		String ftpid = promotioninfo.getString("ftpid", "");	//FTPID
		orderDtm.setPromotioncode(salesid);
		orderDtm.setFtpid(ftpid);
		orderDtm.setAgrmtcode(firmpact);
		
		SharedPreferences orderinfo = getSharedPreferences("orderinfo", MODE_PRIVATE); // 只有程序自己可写
		String getCartime = orderinfo.getString("getCartime", "");	//取车时间
		orderDtm.setOfferdate(getCartime);
		Log.v("getCartime",getCartime);
		String returnCar = orderinfo.getString("returnCar", "");	//还车时间
		orderDtm.setReturndate(returnCar);
		Log.v("returnCar",returnCar);
		
		String modelid = orderinfo.getString("modelid", "");	//车型id
		orderDtm.setModelid(modelid);
		Log.v("modelid",modelid);
		
		String groupid = orderinfo.getString("groupid", "");	//汽车组别
		orderDtm.setGroupid(groupid);
		Log.v("groupid",groupid);
		
		String carfetcher = orderinfo.getString("carfetcher", "");	//取车人名称
		orderDtm.setCarfetcher(carfetcher);
		Log.v("carfetcher",carfetcher);
		
		String mobile = orderinfo.getString("mobile", "");	//取车人电话
		orderDtm.setMobile(mobile);
		Log.v("mobile",mobile);
		
		String airporttransfer = orderinfo.getString("airporttransfer", "");	//机场接送
		orderDtm.setAirporttransfer(airporttransfer);
		Log.v("airporttransfer",airporttransfer);
		
		String flightnumber = orderinfo.getString("flightnumber", "");	//航班号
		orderDtm.setFlightnumber(flightnumber);
		Log.v("flightnumber",flightnumber);
		
		String upaddress = orderinfo.getString("upaddress", "");	//上车地址
		orderDtm.setUpaddress(upaddress);
		Log.v("upaddress",upaddress);
		
		String downaddress = orderinfo.getString("downaddress", "");	//下车地址
		orderDtm.setDownaddress(downaddress);
		Log.v("downaddress",downaddress);
		
		String businesstype = orderinfo.getString("businesstype", "");	// 是否含有其他业务
		orderDtm.setBusinesstype(businesstype);
		Log.v("businesstype",businesstype);
		
		String offercity = orderinfo.getString("offercity", "");	// 取车城市
		orderDtm.setOffercity(offercity);
		Log.v("取车城市offercity",offercity);
		
		String returncity = orderinfo.getString("returncity", "");	// 还车城市
		orderDtm.setReturncity(returncity);
		Log.v("还车城市returncity",returncity);
		
		String offershop = orderinfo.getString("offershop", "");	// 取车门店
		orderDtm.setOffershop(offershop);
		Log.v("还车城市offershop",offershop);
		
		String returnshop = orderinfo.getString("returnshop", "");	// 还车门店
		orderDtm.setReturnshop(returnshop);
		Log.v("还车城市returnshop",returnshop);
		
		// 优惠券列表
		String couponlist = orderinfo.getString("couponlist", "");	// 优惠券列表
		orderDtm.setCouponlist(couponlist);
		Log.v("还车城市couponlist",couponlist);
		
		// 用户的id
		SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
		String userid = user.getString("userid", "");	//用户id
		orderDtm.setUserid(userid);
		Log.v("用户id是",userid);
		
		orderDtm.setOffercity(offercity);
		orderDtm.setOfferdate(getCartime);
		String offerservice = orderinfo.getString("offerservice", "");	// 取车默认服务点，用于修改取车地点时
		orderDtm.setOfferservice(offerservice);
		
		orderDtm.setOffershop(offershop);
		orderDtm.setReturncity(returncity);
		orderDtm.setReturndate(returnCar);
		String returnservice = orderinfo.getString("returnservice", "");	// 还车默认服务点，用于修改还车地点时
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
		
		// 用于订单提交前确认优惠券列表是否可用接口,有优惠券返回的是ACK
		submitbtn = (Button)findViewById(R.id.submitbtn);
		submitbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both totals restart from zero so that a second tap does not add the same coupons
				// again.
				couponListStr = "";		//	优惠券列表的临时字符串	
				allDesMoney = 0;		//	重新计算抵消的金额
				Boolean hascheck = false;
				
				SharedPreferences orderinfo = getSharedPreferences("orderinfo", MODE_PRIVATE); // 只有程序自己可写
				// The stored list and amount are cleared first, so after a failed or refused check
				// the saved order carries no coupons until a later tap succeeds.
				orderinfo.edit().putString("couponlist", "").commit();	//优惠券列表
				orderinfo.edit().putString("couponamt", "0").commit();	//优惠券金额
				
				// The ticks are read from the coupons themselves, so rows scrolled off the screen
				// count too.
				for (int i = 0; i < showList.size(); i++) {		//	遍历列表中的优惠券
					CouponsDtm coupon = showList.get(i);
					if(coupon.isChecked()){		//	若选中
						hascheck = true;
						if(couponListStr.equals(""))
						{
							couponListStr = "" + coupon.getCouponid();
						}
						else
						{
							// Ids are joined with commas, e.g. ticked ids 12 then 7 give "12,7";
							// the same form is split again when rows are pre-ticked.
							couponListStr = couponListStr + "," + coupon.getCouponid();
						}
						//开始计算抵消的金额
						Log.v("减少的金额",""+coupon.getCouponamt());
						// The amount must be a plain integer, or parseInt throws. Amounts add
						// up, e.g. 50 and 30 give allDesMoney 80.
						Integer couponamt = Integer.parseInt(""+coupon.getCouponamt());
						allDesMoney = allDesMoney + couponamt;
					}
				}
				
				//	有选中的优惠券时，先向服务器检查是否可用
				if(hascheck)
				{
					orderDtm.setCouponlist(couponListStr);
					// An order with no pick-up person name falls back to the account's personname
					// and mobile from the "user" preferences before it is checked.
					if(orderDtm.getCarfetcher().equals(""))
					{
						SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
						orderDtm.setCarfetcher(user.getString("personname", ""));
						orderDtm.setMobile(user.getString("mobile", ""));
					}
					// The reply is awaited here, inside the click handler, before any dialog or
					// screen change.
					List<Map<String, String>> resList = WebUtil.CheckCouponUsable(orderDtm);
					// No reply (no connection) gives null: the connection message shows and the
					// order waits.
					if(resList == null)
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(SelectCouponActivity.this);
						builder.setIcon(android.R.drawable.ic_dialog_info);
						builder.setTitle("提示");
						builder.setMessage("服务器连接失败，请稍候重试！");
						builder.setPositiveButton("确认", null);
						builder.create().show();
						return;
					}
					Log.v("检查优惠券的结果是",""+resList.get(0).get("code")+"结束");
					// Only the first map of the reply is read. Concatenating with "" turns a
					// missing code into the text "null", which is not ACK, so that case is shown
					// as an error.
					String checkRes = ""+resList.get(0).get("code");
					if(checkRes!=null && checkRes.equals("ACK"))
					{
						Log.v("合成的优惠券是",couponListStr);
						// Only an accepted check saves the joined ids and the summed amount, e.g.
						// "12,7" and "80", before OrderDetailActivity opens.
						orderinfo.edit().putString("couponlist", couponListStr).commit();	//优惠券列表
						orderinfo.edit().putString("couponamt", String.valueOf(allDesMoney)).commit();	//优惠券金额
						Intent intent = new Intent(SelectCouponActivity.this,OrderDetailActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  
						startActivity(intent);
					}else{				
						// A missing description is shown as the text "null".
						String wrongtip = ""+resList.get(0).get("description");
						//显示服务器返回的错误描述
						AlertDialog.Builder builder = new AlertDialog.Builder(SelectCouponActivity.this);
						builder.setIcon(android.R.drawable.ic_dialog_info);
						builder.setTitle("错误");
						builder.setMessage(wrongtip);
						builder.setPositiveButton("确认", null);
						builder.create().show();
					}
				}
				else
				{
					// With nothing ticked no server check is made; the empty list and a zero
					// amount are saved and the order goes straight on.
					orderinfo.edit().putString("couponlist", "").commit();	//优惠券列表
					orderinfo.edit().putString("couponamt", "0").commit();	//优惠券金额
					Intent intent = new Intent(SelectCouponActivity.this,OrderDetailActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  
					startActivity(intent);
				}
			}
		});
		
		// Reloads the ids last saved by an accepted check, e.g. "12,7", so coupons chosen earlier
		// appear ticked; the submit handler resets this field before reusing it.
		couponListStr = orderinfo.getString("couponlist", "");	//优惠券列表
		// 布局初始化
		showList = new ArrayList<CouponsDtm>();
		couponList = (ListView)findViewById(R.id.couponslist);
		// getData fills showList and returns that same object, so list and showList are one list.
		List<CouponsDtm> list = getData();
		if(couponList == null)
		{
			Log.v("是null的","是null的");
		}
		else
		{
			// The adapter also receives the saved id string and viewPre along with the coupons.
			couponList.setAdapter(new CouponsSelectAdapter(this,list,couponList,couponListStr,viewPre));
			couponList.setOnItemClickListener(itemClickEvent);
		}
		
		// 遍历列表看哪条优惠券需要打勾
		Log.v("输出的couponliststr",""+couponListStr+"结束");
		Log.v("输出的couponList的长度是",""+couponList.getChildCount()+"结束");
		// Walks only the row views currently attached to the list and ticks each one whose
		// displayed coupon id appears in the saved string.
		for (int i = 0; i < couponList.getChildCount(); i++) {		//	遍历列表中显示的条目
			CouponsCache cache = (CouponsCache)couponList.getChildAt(i).getTag();		//Cache是一个数据结构
			String couponid = ""+cache.getCouponid().getText();
			Log.v("输出的couponid",""+couponid+"结束");
			// Splitting "12,7" gives "12" and "7", each compared with the row's id text.
			String[] carray = couponListStr.split(",");
			for(int j=0;j<carray.length;j++)
			{
				if(carray[j].equals(couponid))
				{
					cache.getPromtionbox().setChecked(true);
				}
				Log.v("输出的carray",carray[j]);
			}
		}
	}
	
	//=============================================================================
	// 获得优惠券内容
	//=============================================================================
	private List<CouponsDtm> getData() {
		//	获取优惠券的列表
		SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
		String userid = user.getString("userid", "");	//用户id
		
		// Fetches the user's coupons from the server; the user id is empty when none is stored.
		requestlist = WebUtil.GetCoupon(userid);
		
		for(int i=0; i < requestlist.size(); i++) {
			// Only records whose couponstate is 未使用 (unused) become CouponsDtm objects; any other
			// state is dropped.
			Map<String, String> infoMap = requestlist.get(i);
			//如果不是未使用的就不添加
			if(infoMap.get("couponstate").equals("未使用"))
				showList.add(
					new CouponsDtm(infoMap.get("couponcode"),infoMap.get("couponamt"),
							infoMap.get("couponperiod"),infoMap.get("coupondes"),
							infoMap.get("couponstate"),infoMap.get("couponid")));
		}
		// The notice appears while onCreate is still running, and the empty list is still handed
		// to the adapter.
		if(showList.size()==0)
		{
			//没有可用的优惠券时提示
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle("提示");
			builder.setMessage("您没有优惠券");
			builder.setPositiveButton("确认", null);
			builder.create().show();
		}
		// Returns the field itself, which ties the adapter's rows to the ticks the submit handler
		// reads.
		return showList;
	}
	
	/**
	 * listView选择事件
	 */
	private AdapterView.OnItemClickListener itemClickEvent = new AdapterView.OnItemClickListener() {
		// Tapping anywhere on a row flips its checkbox, and with it the coupon's tick that the
		// submit handler reads.
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The row's tag holds its CouponsCache, whose checkbox is toggled directly.
			CouponsCache cache = (CouponsCache)view.getTag();
			cache.getPromtionbox().toggle();
		}
	};
}
