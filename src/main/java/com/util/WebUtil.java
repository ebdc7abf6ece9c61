/*
 * Wraps each operation of a SOAP web service for rental orders (vehicle search, add-ons, coupons,
 * orders, cities, stores, login, registration) in a static method that calls it synchronously with
 * ksoap2. Every method follows one path: build a SoapObject named after the remote operation, add
 * plain parameters or one escaped XML document under orderinfo, send it in a .NET-style SOAP 1.1
 * envelope, read the reply's first property as an XML string, and hand it to an XmlUtil parser.
 * Parsed entries carry a code that is checked for ACK or ERR. Failures are logged and caught,
 * leaving 0, an empty collection or null. URL, storesRetrying and OrderDetailActivity.success are
 * shared static state.
 */
package com.util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.solvefen.OrderDetailActivity;
import com.dtm.OrderDtm;
import com.dtm.SelectCarDtm;
import com.dtm.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 我的web帮助类
 */
public class WebUtil{
	// 服务地址：系统属性 carrental.service.url 可指向别处（如本机的替代服务）
	public static String URL = System.getProperty("carrental.service.url",
			"http://www.carrental.example/webservice/serviceforapp.asmx");

	/**
	 * Kept as a constant because both the request name and SOAP_ACTION below are built from it.
	 */
	private static final String LOGIN_METHOD_NAME = "GetUserLogin";
	private static final String APP_STATE_METHOD_NAME = "setAppState";
	/**
	 * Namespace of every request element and prefix of every SOAPAction; the action sent is always
	 * this value followed by the operation name, e.g. NAMESPACE + "GetOrderList".
	 */
	private static final String NAMESPACE = "http://tempuri.org/";
	/**
	 * Action for the login operation only; test and login pass it to call, while every other
	 * method builds its own action inline from NAMESPACE.
	 */
	private static String SOAP_ACTION =  NAMESPACE+LOGIN_METHOD_NAME;
	// GetSelfDriveStores 失败时只重试一次（重试进行中为true），两次都失败则返回null
	private static boolean storesRetrying = false;

	// Escapes XML special characters so field values cannot alter the request document
	private static String escapeXml(Object value) {
		// String.valueOf turns a null field into the four letters null rather than throwing, so a
		// missing order field still yields a well-formed element.
		String text = String.valueOf(value);
		// The ampersand must be replaced first, otherwise the &lt; produced next would be turned
		// into &amp;lt;. Example: a<b&c becomes a&lt;b&amp;c.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	/**
	 * Reports an app state with ClientType fixed at 2 and returns 1 when the reply holds an ACK
	 * entry, 0 otherwise. The loop stops at the first entry whose code is ACK or ERR; an ERR entry
	 * also shows a dialog with its description, built on the given context. Any exception, such as
	 * a timeout after 10 s, is logged and leaves the result at 0.
	 */
	public static Integer setStateType(int StateType,Context context) {
		Integer i = 0;
		try {
			SoapObject rpc = new SoapObject(NAMESPACE, APP_STATE_METHOD_NAME);
			rpc.addProperty("ClientType",2);
			rpc.addProperty("StateType",StateType);
			// Timeout in milliseconds; 10000 is the value most methods in this class use.
			HttpTransportSE ht = new HttpTransportSE(URL,10000);
			ht.debug = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			envelope.bodyOut = rpc;
			// dotNet switches ksoap2 to the encoding .NET-hosted services expect; every request in
			// this class sets it.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			// Blocks the calling thread until the reply arrives or the timeout passes.
			ht.call(NAMESPACE+"setAppState", envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			
			Log.v("提示",result.toString());
			// The service answers with one XML string in the first property of the response body;
			// everything after this parses that string.
			String resultXml = result.getProperty(0).toString();
			Log.v("提示",result.getProperty(0).toString());
			Document doc=XmlUtil.changeStringtoXml(resultXml);
			List<Map> list=XmlUtil.parseXmlForAvis(doc);
			// Entries with neither ACK nor ERR are skipped, so a reply without either code leaves
			// the result at 0.
			for(int j=0;j<list.size();j++){
				Map innerMap = list.get(j);
				if("ACK".equals(innerMap.get("code"))){
					Log.v("成功aaaaa:",innerMap.get("code").toString());
					i = 1;
					break;
				}
				if("ERR".equals(innerMap.get("code"))){
					Log.v("失败:",innerMap.get("code").toString());
					// The dialog needs a Context that can display windows, such as an Activity.
					AlertDialog.Builder builder=new AlertDialog.Builder(context);
					builder.setIcon(android.R.drawable.ic_dialog_info);
					builder.setTitle("错误");
					// If the ERR entry has no description, toString throws; the catch logs it and
					// 0 is returned with no dialog shown.
					builder.setMessage(innerMap.get("description").toString());
					builder.setPositiveButton("确认", null);
					builder.create().show();
					i = 0;
					break;
				}
				
			}
		} catch (Exception e) {
			// The exception does not reach the caller, which sees only the returned 0.
			Log.i("错误", "错误", e);
		}
		return i;
	}
	
   /**
    * Sends a login request with fixed credentials and returns the raw XML string from the reply
    * without parsing it; on any failure the empty string is returned.
    */
   public static String test(String city) {
 	  String resultXml ="";
	   try {
	    	SoapObject rpc = new SoapObject(NAMESPACE, LOGIN_METHOD_NAME);
	    	rpc.addProperty("UserName", "demo_account");
	    	rpc.addProperty("UserPass", "YOUR_PASSWORD");
		HttpTransportSE ht = new HttpTransportSE(URL,10000);
		ht.debug = true;
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		envelope.bodyOut = rpc;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		// SOAP_ACTION matches the GetUserLogin request built above.
		ht.call(SOAP_ACTION, envelope);
              Log.v("提示","进入了1");
		SoapObject result = (SoapObject) envelope.bodyIn;
		Log.v("提示",result.toString());
		 resultXml = result.getProperty(0).toString();
		Log.v("提示",result.getProperty(0).toString());
	    }catch(Exception e)
	    {
		Log.v("错误", "错误", e);
	    }
	    return resultXml;
	       }

    /**
     * Logs a user in and copies the reply into a flat map of strings. success is put as "1" only
     * when some entry's code is ACK and is absent otherwise, so callers test for the key. On an
     * exception the map is returned as filled so far, which is empty when the call or the parsing
     * fails.
     */
    public static Map login(String UserName, String UserPass) {
    	Map<String,String> resMap=new HashMap<String, String>();
	try {
	    	SoapObject rpc = new SoapObject(NAMESPACE, LOGIN_METHOD_NAME);
	    	rpc.addProperty("UserName", UserName);
	    	rpc.addProperty("UserPass", UserPass);
			HttpTransportSE ht = new HttpTransportSE(URL,10000);
			ht.debug = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			ht.call(SOAP_ACTION, envelope);
			
			SoapObject result = (SoapObject) envelope.bodyIn;
			Log.v("提示",result.toString());
			String resultXml = result.getProperty(0).toString();
			Log.v("提示",result.getProperty(0).toString());
			Document doc=XmlUtil.changeStringtoXml(resultXml);
			List<Map> list=XmlUtil.parseXmlForAvis(doc);
			// The user fields are rewritten for every entry, so with several entries the values of
			// the last one are returned.
			for(int i=0;i<list.size();i++){
				Map innerMap = list.get(i);
				if("ACK".equals(innerMap.get("code"))){
					Log.v("成功:",innerMap.get("code").toString());
					resMap.put("success","1");
				}else
					if("ACK".equals(innerMap.get("code"))){}
				
				// Concatenating with the empty string turns a missing key into the text null, so
				// after at least one entry every key below is present, e.g. an entry without
				// userid gives userid = "null".
				resMap.put("userid",""+innerMap.get("userid"));
				resMap.put("username", ""+innerMap.get("username"));
				resMap.put("userimage",""+innerMap.get("userimage"));
				resMap.put("memberlevel", ""+innerMap.get("memberlevel"));
				resMap.put("point", ""+innerMap.get("point"));
				resMap.put("personname", ""+innerMap.get("personname"));
				resMap.put("mobile", ""+innerMap.get("mobile"));
			}
		 
  
	} catch (Exception e) {
	Log.i("错误", "错误", e);
	
	}
        return resMap;
    }

    /**
     * Registers the user, always opting in to email with IsAcceptEmail "1", and returns 1 on ACK
     * or 0 on ERR or failure; an ERR entry shows a dialog on the given context as setStateType
     * does.
     */
    public static Integer register(User user, Context context) {
    	Integer i = 0;
		try {
	    	SoapObject rpc = new SoapObject(NAMESPACE, "UserRegister");
	    	rpc.addProperty("UserName", user.getUsername());
	    	rpc.addProperty("UserPass", user.getUserpass());
	    	rpc.addProperty("Email", user.getEmail());
	      	rpc.addProperty("RealName", user.getRealname());
	      	rpc.addProperty("Mobil", user.getMobilephone());
	      	rpc.addProperty("IsAcceptEmail", "1");

			HttpTransportSE ht = new HttpTransportSE(URL,10000);
			ht.debug = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);

			// Same loop rules as setStateType: the first ACK or ERR entry decides, and other
			// entries are skipped.
			ht.call(NAMESPACE+"UserRegister", envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			
			Log.v("提示",result.toString());
			String resultXml = result.getProperty(0).toString();
			Log.v("提示",result.getProperty(0).toString());
			Document doc=XmlUtil.changeStringtoXml(resultXml);
			List<Map> list=XmlUtil.parseXmlForAvis(doc);
			for(int j=0;j<list.size();j++){
				Map innerMap = list.get(j);
				if("ACK".equals(innerMap.get("code"))){
					Log.v("成功:",innerMap.get("code").toString());
					i = 1;
					break;
				}
				if("ERR".equals(innerMap.get("code"))){
					Log.v("失败:",innerMap.get("code").toString());
					AlertDialog.Builder builder=new AlertDialog.Builder(context);
					builder.setIcon(android.R.drawable.ic_dialog_info);
					builder.setTitle("错误");
					builder.setMessage(innerMap.get("description").toString());
					builder.setPositiveButton("确认", null);
					builder.create().show();
					i = 0;
					break;
				}
			}
		} catch (Exception e) {
			Log.i("错误", "错误", e);
		}
        return i;
    }

	/**
	 * Queries the vehicles matching a rental search and returns the parsed list. Feedback goes
	 * straight to the user through the context: a toast per ERR entry, another when nothing
	 * matches, and a network toast on any exception, after which the caller gets whatever reslist
	 * held at that point, an empty list if the call itself failed.
	 */
	public static List getCarList(SelectCarDtm selectCarDtm, Context context) {

		List reslist = new ArrayList<Map>();
		// Only these three fields are defaulted to the empty string; the other getters go through
		// escapeXml, so a null among them is sent as the text null.
		String ftpid = selectCarDtm.getFtpid() == null? "": selectCarDtm.getFtpid();
		String agrmtcode = selectCarDtm.getAgrmtcode() == null? "": selectCarDtm.getAgrmtcode();
		String promotioncode = selectCarDtm.getPromotioncode() == null? "": selectCarDtm.getPromotioncode();
		// currentpage 1 with pagesize 10000 asks for all results in a single page, so this method
		// does no paging.
		String paramsXml = "<data><order><offerdate>" + escapeXml(selectCarDtm.getOfferdate())
				+ "</offerdate><returndate>" + escapeXml(selectCarDtm.getReturndate())
				+ "</returndate><offercity>" + escapeXml(selectCarDtm.getOffercity())
				+ "</offercity><offershop>" + escapeXml(selectCarDtm.getOffershop())
				+ "</offershop><offerservice>" + escapeXml(selectCarDtm.getOfferservice())
				+ "</offerservice><returncity>" + escapeXml(selectCarDtm.getReturncity())
				+ "</returncity><returnshop>" + escapeXml(selectCarDtm.getReturnshop())
				+ "</returnshop><returnservice>" + escapeXml(selectCarDtm.getReturnservice())
				+ "</returnservice><businesstype>" + escapeXml(selectCarDtm.getBusinesstype())
				+ "</businesstype><groupid>" + escapeXml(selectCarDtm.getGroupid())
				+ "</groupid><userid>" + escapeXml(selectCarDtm.getUserid())
				+ "</userid><ftpid>" + escapeXml(ftpid)
				+ "</ftpid><agrmtcode>" + escapeXml(agrmtcode)
				+ "</agrmtcode><promotioncode>" + escapeXml(promotioncode)
				+ "</promotioncode><currentpage>"+1+"</currentpage><pagesize>"+10000+"</pagesize></order></data>";
		Log.v("租车的参数是",paramsXml);
		try {
			SoapObject rpc = new SoapObject(NAMESPACE, "GetVehicleList");
			rpc.addProperty("orderinfo", paramsXml);
	
			HttpTransportSE ht = new HttpTransportSE(URL,10000);
			ht.debug = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			
			ht.call(NAMESPACE+"GetVehicleList", envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			Log.v("提示1",result.toString());
			String resultXml = result.getProperty(0).toString();
			Log.v("提示2",result.getProperty(0).toString());
			Document doc=XmlUtil.changeStringtoXml(resultXml);
			
			reslist=XmlUtil.parseXmlForCarList(doc);
		
			// ACK entries are only logged; each ERR entry raises its own toast, so several ERR
			// entries show several toasts in turn.
			for(int i=0;i<reslist.size();i++){
				Map innerMap = (Map) reslist.get(i);
				Log.v("eeeee",innerMap.get("code")+"结束");
				if("ACK".equals(innerMap.get("code"))){
					Log.v("成功:",innerMap.get("code").toString());
					
				}
				if("ERR".equals(innerMap.get("code"))){
					Log.v("是ERR",innerMap.get("description")+"");
					Toast.makeText(context, innerMap.get("description")+"", Toast.LENGTH_SHORT).show();
				}
				
			}
			// An ERR-only reply is not empty, so this toast appears only when the parser returned
			// no entries at all.
			if(reslist.size()==0){
				Toast.makeText(context, "没有符合条件的车型!", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		Log.i("错误", "错误", e);
		Toast.makeText(context, "网络访问异常，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	    return reslist;
	}

	/**
	 * Fetches the coupons for one user id and returns the parsed list, or an empty list when the
	 * call fails; ACK entries are only logged.
	 */
	public static List GetCoupon(String userid) {

		List reslist = new ArrayList<Map>();
	
		
		try {
			SoapObject rpc = new SoapObject(NAMESPACE, "GetCoupon");
			rpc.addProperty("UserID", userid);
	
			HttpTransportSE ht = new HttpTransportSE(URL,10000);
			ht.debug = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			
			ht.call(NAMESPACE+"GetCoupon", envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			Log.v("提示1",result.toString());
			String resultXml = result.getProperty(0).toString();
			Log.v("提示2",result.getProperty(0).toString());
			Document doc=XmlUtil.changeStringtoXml(resultXml);
			
			// Coupons, promotions, orders and both FTP lists all go through the same parser as the
			// vehicle list.
			reslist=XmlUtil.parseXmlForCarList(doc);
		
			for(int i=0;i<reslist.size();i++){
				Map innerMap = (Map) reslist.get(i);
					
				if("ACK".equals(innerMap.get("code"))){
					Log.v("成功:",innerMap.get("code").toString());
				}
			}
		} catch (Exception e) {
		Log.i("错误", "错误", e);
		}
	    return reslist;
	}

	/**
	 * Asks for the add-on products of a chosen model, sending the vehicle-search fields plus
	 * modelid, and returns the list built by parseXmlForAdditionalList. ftpid defaults to "0"
	 * here, not to the empty string getCarList uses. A failed call is logged and gives an empty
	 * list.
	 */
	public static List<Map> GetAdditionalProductList(OrderDtm orderDtm) {

		List<Map> reslist = new ArrayList<Map>();
		String ftpid = orderDtm.getFtpid()==null?"0":orderDtm.getFtpid();
		String paramsXml = 
				"<data>"
				+"<order>"
				+"<offerdate>"+escapeXml(orderDtm.getOfferdate())+"</offerdate>"
				+"<returndate>"+escapeXml(orderDtm.getReturndate())+"</returndate>"
				+"<offercity>"+escapeXml(orderDtm.getOffercity())+"</offercity>"
				+"<offershop>"+escapeXml(orderDtm.getOffershop())+"</offershop>"
				+"<offerservice>"+escapeXml(orderDtm.getOfferservice())+"</offerservice>"
				+"<returncity>"+escapeXml(orderDtm.getReturncity())+"</returncity>"
				+"<returnshop>"+escapeXml(orderDtm.getReturnshop())+"</returnshop>"
				+"<returnservice>"+escapeXml(orderDtm.getReturnservice())+"</returnservice>"
				+"<businesstype>"+escapeXml(orderDtm.getBusinesstype())+"</businesstype>"
				+"<groupid>"+escapeXml(orderDtm.getGroupid())+"</groupid>"
				+"<modelid>"+escapeXml(orderDtm.getModelid())+"</modelid>"
				+"<userid>"+escapeXml(orderDtm.getUserid())+"</userid>"
				+"<ftpid>"+escapeXml(ftpid)+"</ftpid>"
				+"<agrmtcode>"+escapeXml(orderDtm.getAgrmtcode())+"</agrmtcode>"
				+"<promotioncode>"+escapeXml(orderDtm.getPromotioncode())+"</promotioncode>"
				+"</order>"
				+"</data>";
		Log.v("增值服务的参数",paramsXml);
        try{
	 		SoapObject rpc = new SoapObject(NAMESPACE, "GetAdditionalProductList");
	 		rpc.addProperty("orderinfo", paramsXml);
	 

			HttpTransportSE ht = new HttpTransportSE(URL,10000);
			ht.debug = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			ht.call(NAMESPACE+"GetAdditionalProductList", envelope);
			
			SoapObject result = (SoapObject) envelope.bodyIn;
			Log.v("提示1",result.toString());
			String resultXml = result.getProperty(0).toString();
			Log.v("提示2",result.getProperty(0).toString());
			Document doc=XmlUtil.changeStringtoXml(resultXml);
			reslist = XmlUtil.parseXmlForAdditionalList(doc);//"rentalrent", "totalamount"
		    for(int i=0;i<reslist.size();i++){
				Map<String,String> innerMap  = reslist.get(i);
				
		    	if("ACK".equals(innerMap.get("code"))){
					Log.v("成功:",innerMap.get("code").toString());
					// If an ACK entry has no rentalrent, this toString throws; reslist is already
					// assigned, so the catch still returns the parsed list, but later entries are
					// not logged.
					Log.v("成功rentalrent:",innerMap.get("rentalrent").toString());

				}
				Log.v("成功rentalrent:",innerMap.get("rentalrent")+"结束");
				
			}
		  
		} catch (Exception e)
		{
		Log.i("错误", "错误", e);
		}
	    return reslist;
	}

    /**
     * Sends exactly the same GetAdditionalProductList request as the method above; the only
     * difference is that the reply is parsed with parseXmlForCarList instead of
     * parseXmlForAdditionalList.
     */
    public static List<Map> GetAdditionalProductToList(OrderDtm orderDtm) {

		List<Map> reslist = new ArrayList<Map>();
		String ftpid = orderDtm.getFtpid()==null?"0":orderDtm.getFtpid();
	
		String paramsXml = 
				"<data>"
				+"<order>"
				+"<offerdate>"+escapeXml(orderDtm.getOfferdate())+"</offerdate>"
				+"<returndate>"+escapeXml(orderDtm.getReturndate())+"</returndate>"
				+"<offercity>"+escapeXml(orderDtm.getOffercity())+"</offercity>"
				+"<offershop>"+escapeXml(orderDtm.getOffershop())+"</offershop>"
				+"<offerservice>"+escapeXml(orderDtm.getOfferservice())+"</offerservice>"
				+"<returncity>"+escapeXml(orderDtm.getReturncity())+"</returncity>"
				+"<returnshop>"+escapeXml(orderDtm.getReturnshop())+"</returnshop>"
				+"<returnservice>"+escapeXml(orderDtm.getReturnservice())+"</returnservice>"
				+"<businesstype>"+escapeXml(orderDtm.getBusinesstype())+"</businesstype>"
				+"<groupid>"+escapeXml(orderDtm.getGroupid())+"</groupid>"
				+"<modelid>"+escapeXml(orderDtm.getModelid())+"</modelid>"
				+"<userid>"+escapeXml(orderDtm.getUserid())+"</userid>"
				+"<ftpid>"+escapeXml(ftpid)+"</ftpid>"
				+"<agrmtcode>"+escapeXml(orderDtm.getAgrmtcode())+"</agrmtcode>"
				+"<promotioncode>"+escapeXml(orderDtm.getPromotioncode())+"</promotioncode>"
				+"</order>"
				+"</data>";
		Log.v("增值服务的参数",paramsXml);
        try{
	 		SoapObject rpc = new SoapObject(NAMESPACE, "GetAdditionalProductList");
	 		rpc.addProperty("orderinfo", paramsXml);
	 

			HttpTransportSE ht = new HttpTransportSE(URL,10000);
			ht.debug = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			ht.call(NAMESPACE+"GetAdditionalProductList", envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			Log.v("提示1",result.toString());
			String resultXml = result.getProperty(0).toString();
			Log.v("提示2",result.getProperty(0).toString());
			Document doc=XmlUtil.changeStringtoXml(resultXml);
			reslist=XmlUtil.parseXmlForCarList(doc);
		  
		    for(int i=0;i<reslist.size();i++){
				Map<String,String> innerMap  = reslist.get(i);
				if("ACK".equals(innerMap.get("code"))){
					Log.v("成功:",innerMap.get("code").toString());
					// Same rentalrent rule as above: a missing value throws into the catch, and
					// the already parsed list is still returned.
					Log.v("成功rentalrent:",innerMap.get("rentalrent").toString());

				}
				Log.v("成功rentalrent:",innerMap.get("rentalrent")+"结束");
				
			}
		  
		} catch (Exception e)
		{
		Log.i("错误", "错误", e);
		}
	    return reslist;
	}
    
    /**
     * Takes no parameters and returns the current promotion list, or an empty list when the call
     * fails.
     */
    public static List GetPromotionList() {

		List reslist = new ArrayList<Map>();
	
		
		try {
			SoapObject rpc = new SoapObject(NAMESPACE, "GetPromotionList");
	
			HttpTransportSE ht = new HttpTransportSE(URL,10000);
			ht.debug = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			
			ht.call(NAMESPACE+"GetPromotionList", envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			Log.v("提示1",result.toString());
			String resultXml = result.getProperty(0).toString();
			Log.v("提示2",result.getProperty(0).toString());
			Document doc=XmlUtil.changeStringtoXml(resultXml);
			
			reslist=XmlUtil.parseXmlForCarList(doc);
		
			for(int i=0;i<reslist.size();i++){
				Map innerMap = (Map) reslist.get(i);
					
				if("ACK".equals(innerMap.get("code"))){
					Log.v("成功:",innerMap.get("code").toString());
				}
			}
		} catch (Exception e) {
		Log.i("错误", "错误", e);
		}
	    return reslist;
	}
    
	/**
	 * Returns one page of a user's orders filtered by orderstate; all four values are passed
	 * through as strings, so the caller controls paging. Empty list when the call fails.
	 */
	public static List GetOrderList(String userid,String orderstate,String currentpage,String pagesize) {

		List reslist = new ArrayList<Map>();
		
		// The appended marker makes an empty or null value visible in the log, e.g. a null userid
		// is logged as null结束.
		Log.v("用户id是",userid+"结束");
		Log.v("订单状态",orderstate+"结束");
		try {
			SoapObject rpc = new SoapObject(NAMESPACE, "GetOrderList");
			rpc.addProperty("userid", userid);	
			rpc.addProperty("orderstate", orderstate);	
			rpc.addProperty("currentpage", currentpage);	
			rpc.addProperty("pagesize", pagesize);	
			
			
	
			HttpTransportSE ht = new HttpTransportSE(URL,10000);
			ht.debug = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			
			ht.call(NAMESPACE+"GetOrderList", envelope);
			
			SoapObject result = (SoapObject) envelope.bodyIn;
			String resultXml = result.getProperty(0).toString();
			Document doc=XmlUtil.changeStringtoXml(resultXml);
			
			reslist=XmlUtil.parseXmlForCarList(doc);
		
			for(int i=0;i<reslist.size();i++){
				Map innerMap = (Map) reslist.get(i);
				
				if("ACK".equals(innerMap.get("code"))){
					Log.v("成功:",innerMap.get("code").toString());
				}
			}
		} catch (Exception e) {
		Log.i("错误", "错误", e);
		}
	    return reslist;
	}
	
    /**
     * Fetches the FTP list with a 100-second timeout, ten times the usual one.
     */
    public static List GetFTPList() {

		List reslist = new ArrayList<Map>();
	
		try {
			SoapObject rpc = new SoapObject(NAMESPACE, "GetFTPList");
			HttpTransportSE ht = new HttpTransportSE(URL,100000);
			ht.debug = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			
			ht.call(NAMESPACE+"GetFTPList", envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			String resultXml = result.getProperty(0).toString();
			Document doc=XmlUtil.changeStringtoXml(resultXml);
			
			reslist=XmlUtil.parseXmlForCarList(doc);
		
			for(int i=0;i<reslist.size();i++){
				Map innerMap = (Map) reslist.get(i);
					
				if("ACK".equals(innerMap.get("code"))){
					
				}
			}
		} catch (Exception e) {
		Log.i("错误", "错误", e);
		// Replacing reslist instead of keeping it means this method never returns null: any
		// exception, even one after parsing, yields a fresh empty list.
		reslist= new ArrayList<Map>();
		}
	    return reslist;
	}
    
    /**
     * Same flow as GetFTPList for the details of one ftpname, with the usual 10-second timeout and
     * the same reset to an empty list on failure.
     */
    public static List GetFTPListDtl(String ftpname) {

		List reslist = new ArrayList<Map>();
	
		try {
			SoapObject rpc = new SoapObject(NAMESPACE, "GetFTPListDtl");
			rpc.addProperty("ftpname", ftpname);	
			HttpTransportSE ht = new HttpTransportSE(URL,10000);
			ht.debug = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			
			ht.call(NAMESPACE+"GetFTPListDtl", envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			String resultXml = result.getProperty(0).toString();
			Document doc=XmlUtil.changeStringtoXml(resultXml);
			
			reslist=XmlUtil.parseXmlForCarList(doc);
		
			for(int i=0;i<reslist.size();i++){
				Map innerMap = (Map) reslist.get(i);
					
				if("ACK".equals(innerMap.get("code"))){
					
				}
			}
		} catch (Exception e) {
		Log.i("错误", "错误", e);
		reslist= new ArrayList<Map>();
		}
	    return reslist;
	}
    
     /**
      * Returns the city list of the help-drive service through commonParseXmlForCarList. Unlike
      * the list methods above, reslist starts as null, so a failed call or parse returns null and
      * callers must check for it before iterating.
      */
     public static List<Map<String,String>> GetHelpDriveCities() {

		List<Map<String,String>> reslist = null;
		Map<String,String> innerMap ;
		try {
			SoapObject rpc = new SoapObject(NAMESPACE, "GetHelpDriveCities");
			HttpTransportSE ht = new HttpTransportSE(URL,10000);
			ht.debug = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			
			ht.call(NAMESPACE+"GetHelpDriveCities", envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			String resultXml = result.getProperty(0).toString();
			Document doc=XmlUtil.changeStringtoXml(resultXml);
			reslist=XmlUtil.commonParseXmlForCarList(doc);
		    for(int i=0;i<reslist.size();i++){
			    innerMap  = reslist.get(i);
                if("ACK".equals(innerMap.get("code"))){
				Log.v("成功:",innerMap.get("code").toString());	
			}
		}
		} catch (Exception e) {
		Log.i("错误", "错误", e);
		}
	    return reslist;
	}
	
	
     /**
      * 获取汽车的城市
      */
     
     public static List<Map<String,String>> GetSelfDriveCities() {
 		// Same flow as GetHelpDriveCities for the self-drive cities: the parsed list on success,
 		// null on failure.
 		List<Map<String,String>> reslist = null;
 		Map<String,String> innerMap ;
 		try {
 			SoapObject rpc = new SoapObject(NAMESPACE, "GetSelfDriveCities");
 			HttpTransportSE ht = new HttpTransportSE(URL,10000);
 			ht.debug = true;
 			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
 					SoapEnvelope.VER11);
 			
 			envelope.bodyOut = rpc;
 			envelope.dotNet = true;
 			envelope.setOutputSoapObject(rpc);
 			
 			ht.call(NAMESPACE+"GetSelfDriveCities", envelope);
 			SoapObject result = (SoapObject) envelope.bodyIn;
 			String resultXml = result.getProperty(0).toString();
 			Document doc=XmlUtil.changeStringtoXml(resultXml);
 			reslist=XmlUtil.commonParseXmlForCarList(doc);
 		    for(int i=0;i<reslist.size();i++){
 			    innerMap  = reslist.get(i);
                 if("ACK".equals(innerMap.get("code"))){
 				Log.v("成功:",innerMap.get("code").toString());	
 			}
 		}
 		} catch (Exception e) {
 		Log.i("错误", "错误", e);
 		}
 	    return reslist;
     }
	
     /**
      * 获取汽车的城市信息
      */
	
     public static List<Map<String,String>> GetSelfDriveStores(String districtcode) {

 		// Returns the stores in one city, sending the argument as citycode, with a 300-second
 		// timeout, the longest in this class. Example: the first call times out, the catch retries
 		// once and the retry succeeds, so the outer call returns the retry's list and clears the
 		// flag; if the retry fails too, both levels return null.
 		List<Map<String,String>> reslist = null;
 		Map<String,String> innerMap ;
 		try {
 			SoapObject rpc = new SoapObject(NAMESPACE, "GetSelfDriveStores");
 			rpc.addProperty("citycode", districtcode);	
 			HttpTransportSE ht = new HttpTransportSE(URL,300000);
 			ht.debug = true;
 			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
 					SoapEnvelope.VER11);
 			
 			envelope.bodyOut = rpc;
 			envelope.dotNet = true;
 			envelope.setOutputSoapObject(rpc);
 			
 			ht.call(NAMESPACE+"GetSelfDriveStores", envelope);
 			SoapObject result = (SoapObject) envelope.bodyIn;
 			Log.v("提示1",result.toString());
 			String resultXml = result.getProperty(0).toString();
 			Log.v("提示2",result.getProperty(0).toString());
 			Document doc=XmlUtil.changeStringtoXml(resultXml);
 			reslist=XmlUtil.commonParseXmlForCarList(doc);
 		    for(int i=0;i<reslist.size();i++){
 			    innerMap  = reslist.get(i);
                 if("ACK".equals(innerMap.get("code"))){
 				Log.v("成功:",innerMap.get("code").toString());	
 			}
 		}
 		} catch (Exception e) {
 		Log.i("错误", "错误", e);
 		if(!storesRetrying){
 			// Set before the recursive call so that the retry's own catch does not recurse again;
 			// because the field is static, it covers every caller of this method while the retry
 			// runs.
 			storesRetrying = true;
 			reslist = GetSelfDriveStores( districtcode);
 			// Cleared after the retry returns, so the next independent call gets its own single
 			// retry.
 			storesRetrying = false;
 		}
 		}
 	    return reslist;
     }
     
     /**
      * 检查是否合理
      */
	
     public static Map CheckEntAgrmtAndPromotion(String EntAgrmtCode,String PromotionCode) {

 		// Checks an agreement code and a promotion code together and returns the map built by
 		// parseXmlForPromotionList, or null when the call or parsing fails.
 		Map map = null;	
 		try {
 			SoapObject rpc = new SoapObject(NAMESPACE, "CheckEntAgrmtAndPromotion");
 			rpc.addProperty("EntAgrmtCode", EntAgrmtCode);
 			rpc.addProperty("PromotionCode", PromotionCode);
 			HttpTransportSE ht = new HttpTransportSE(URL,10000);
 			ht.debug = true;
 			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
 					SoapEnvelope.VER11);
 			
 			envelope.bodyOut = rpc;
 			envelope.dotNet = true;
 			envelope.setOutputSoapObject(rpc);
 			
 			ht.call(NAMESPACE+"CheckEntAgrmtAndPromotion", envelope);
 			SoapObject result = (SoapObject) envelope.bodyIn;
 			Log.v("提示1",result.toString());
 			String resultXml = result.getProperty(0).toString();
 			Log.v("提示2",result.getProperty(0).toString());
 			Document doc=XmlUtil.changeStringtoXml(resultXml);
 			map=XmlUtil.parseXmlForPromotionList(doc);
 		} catch (Exception e) {
 		Log.i("错误", "错误", e);
 		}
 	    return map;
     }
     
 	/**
 	 * 创建,提交车型
 	 */
 	public static List AddOrder(OrderDtm orderDtm) {
		// Submits an order with a 30-second timeout and returns the list built by
		// commonParseXmlForOrderList. A failure returns null and sets OrderDetailActivity.success
		// to false; this method never sets that flag to true.
		List<Map<String,String>> reslist = null;
		Map<String,String> innerMap ;
		String Returnservice    =orderDtm.getReturnservice();
		String offerservice     =orderDtm.getOfferservice();
		String Returnshop       =orderDtm.getReturnshop();
		String offershop        =orderDtm.getOffershop();



		// These checks run before the try block, so a null shop or service value throws
		// NullPointerException to the caller instead of being logged. An empty value is sent as 0,
		// e.g. an empty returnshop becomes <returnshop>0</returnshop>.
		if(Returnservice.equals("")){
			Returnservice = "0";
		}
		if(offerservice.equals("")){
			offerservice = "0";
		}
		if(Returnshop.equals("")){
			Returnshop = "0";
		}
		if(offershop.equals("")){
			offershop = "0";
		}

		// A missing coupon list is sent as an empty element; ftpid below likewise falls back to 0
		// when null.
		String couponlist = orderDtm.getCouponlist();
		if(couponlist==null){
			couponlist="";
		}
		// Beyond what CheckCouponUsable sends, the order adds airport-transfer, flight and address
		// fields and marks its source with the fixed value Android.
		String paramsXml = 
				"<data>"
				+"<order>"
				+"<offerdate>"+escapeXml(orderDtm.getOfferdate())+"</offerdate>"
				+"<returndate>"+escapeXml(orderDtm.getReturndate())+"</returndate>"
				+"<offercity>"+escapeXml(orderDtm.getOffercity())+"</offercity>"
				+"<offershop>"+escapeXml(offershop)+"</offershop>"
				+"<offerservice>"+escapeXml(offerservice)+"</offerservice>"
				+"<returncity>"+escapeXml(orderDtm.getReturncity())+"</returncity>"
				+"<returnshop>"+escapeXml(Returnshop)+"</returnshop>"
				+"<returnservice>"+escapeXml(Returnservice)+"</returnservice>"
				+"<businesstype>"+escapeXml(orderDtm.getBusinesstype())+"</businesstype>"
				+"<groupid>"+escapeXml(orderDtm.getGroupid())+"</groupid>"
				+"<modelid>"+escapeXml(orderDtm.getModelid())+"</modelid>"
				+"<userid>"+escapeXml(orderDtm.getUserid())+"</userid>"
				+"<ftpid>"+escapeXml(orderDtm.getFtpid()==null?"0":orderDtm.getFtpid())+"</ftpid>"
				+"<agrmtcode>"+escapeXml(orderDtm.getAgrmtcode())+"</agrmtcode>"
				+"<promotioncode>"+escapeXml(orderDtm.getPromotioncode())+"</promotioncode>"
				+"<couponlist>"+escapeXml(couponlist)+"</couponlist>"
				+"<carfetcher>"+escapeXml(orderDtm.getCarfetcher())+"</carfetcher>"
				+"<mobile>"+escapeXml(orderDtm.getMobile())+"</mobile>"
				+"<airporttransfer>"+escapeXml(orderDtm.getAirporttransfer())+"</airporttransfer>"
				+"<flightnumber>"+escapeXml(orderDtm.getFlightnumber())+"</flightnumber>"
				+"<upaddress>"+escapeXml(orderDtm.getUpaddress())+"</upaddress>"
				+"<downaddress>"+escapeXml(orderDtm.getDownaddress())+"</downaddress>"
				+"<ordersource>Android</ordersource>"
				+"</order>"
				+"</data>";
		Log.v("订单传递的参数",paramsXml);
      try{
	 		SoapObject rpc = new SoapObject(NAMESPACE, "AddOrder");
	 		rpc.addProperty("orderinfo", paramsXml);
		    

			HttpTransportSE ht = new HttpTransportSE(URL,30*1000);
			ht.debug = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			ht.call(NAMESPACE+"AddOrder", envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			Log.v("提示1",result.toString());
			String resultXml = result.getProperty(0).toString();
			Log.v("提示2",result.getProperty(0).toString());
			Document doc=XmlUtil.changeStringtoXml(resultXml);
			reslist = XmlUtil.commonParseXmlForOrderList(doc);
 	
 	for(int i=0;i<reslist.size();i++){
			    innerMap  = reslist.get(i);
                 if("ACK".equals(innerMap.get("code"))){
 				Log.v("成功:",innerMap.get("code").toString());	
 			}
 		}
		} catch (Exception e) {
		Log.i("错误", "错误", e);
			// Static flag on the order screen, written here only on failure.
			OrderDetailActivity.success=false;
		}
	    return reslist;
	}
     
     /**
      * Asks whether the selected coupons apply to an order, sending the same defaults and fields
      * as AddOrder up to mobile, with a 10-second timeout. Returns the parsed list or null on
      * failure, and leaves OrderDetailActivity.success untouched.
      */
     public static List CheckCouponUsable(OrderDtm orderDtm) {
 		List<Map<String,String>> reslist = null;
 		Map<String,String> innerMap ;
 		
 		String Returnservice    =orderDtm.getReturnservice();
 		String offerservice     =orderDtm.getOfferservice();
 		String Returnshop       =orderDtm.getReturnshop();
 		String offershop        =orderDtm.getOffershop();



 		// Same precondition as in AddOrder: these checks run outside the try block, so a null
 		// value here reaches the caller as an exception.
 		if(Returnservice.equals("")){
 			Returnservice = "0";
 		}
 		if(offerservice.equals("")){
 			offerservice = "0";
 		}
 		if(Returnshop.equals("")){
 			Returnshop = "0";
 		}
 		if(offershop.equals("")){
 			offershop = "0";
 		}
 		
 		String couponlist = orderDtm.getCouponlist();
 		if(couponlist==null){
 			couponlist="";
 		}
 		String paramsXml = 
 				"<data>"
 				+"<order>"
 				+"<offerdate>"+escapeXml(orderDtm.getOfferdate())+"</offerdate>"
 				+"<returndate>"+escapeXml(orderDtm.getReturndate())+"</returndate>"
 				+"<offercity>"+escapeXml(orderDtm.getOffercity())+"</offercity>"
 				+"<offershop>"+escapeXml(offershop)+"</offershop>"
 				+"<offerservice>"+escapeXml(offerservice)+"</offerservice>"
 				+"<returncity>"+escapeXml(orderDtm.getReturncity())+"</returncity>"
 				+"<returnshop>"+escapeXml(Returnshop)+"</returnshop>"
 				+"<returnservice>"+escapeXml(Returnservice)+"</returnservice>"
 				+"<businesstype>"+escapeXml(orderDtm.getBusinesstype())+"</businesstype>"
 				+"<groupid>"+escapeXml(orderDtm.getGroupid())+"</groupid>"
 				+"<modelid>"+escapeXml(orderDtm.getModelid())+"</modelid>"
 				+"<userid>"+escapeXml(orderDtm.getUserid())+"</userid>"
 				+"<ftpid>"+escapeXml(orderDtm.getFtpid()==null?"0":orderDtm.getFtpid())+"</ftpid>"
 				+"<agrmtcode>"+escapeXml(orderDtm.getAgrmtcode())+"</agrmtcode>"
 				+"<promotioncode>"+escapeXml(orderDtm.getPromotioncode())+"</promotioncode>"
 				+"<couponlist>"+escapeXml(couponlist)+"</couponlist>"
 				+"<carfetcher>"+escapeXml(orderDtm.getCarfetcher())+"</carfetcher>"
 				+"<mobile>"+escapeXml(orderDtm.getMobile())+"</mobile>"
 				+"</order>"
 				+"</data>";
 		Log.v("订单传递的参数",paramsXml);
         try{
	 		SoapObject rpc = new SoapObject(NAMESPACE, "CheckCouponUsable");
	 		rpc.addProperty("orderinfo", paramsXml);
		    

			HttpTransportSE ht = new HttpTransportSE(URL,10000);
			ht.debug = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			ht.call(NAMESPACE+"CheckCouponUsable", envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			Log.v("提示1",result.toString());
			String resultXml = result.getProperty(0).toString();
			Log.v("提示2",result.getProperty(0).toString());
			Document doc=XmlUtil.changeStringtoXml(resultXml);
			reslist = XmlUtil.commonParseXmlForOrderList(doc);
 	
 	for(int i=0;i<reslist.size();i++){
			    innerMap  = reslist.get(i);
                 if("ACK".equals(innerMap.get("code"))){
 				Log.v("成功:",innerMap.get("code").toString());	
 			}
 		}
		} catch (Exception e) {
		Log.i("错误", "错误", e);
		}
	    return reslist;
	}
     
     
     /**
      * 评价传递
      */
     public static List SubmitSuggestion(String Username,String Realname,String Tel,String Email,String content) {
    
        // Sends a suggestion with the sender's contact details as separate SOAP parameters rather
        // than an XML document, so escapeXml is not involved. Returns the parsed list, or null
        // when the call or parsing fails.
        List<Map<String,String>> reslist = null;
    		Map<String,String> innerMap ;
    		try {
    			SoapObject  rpc = new SoapObject(NAMESPACE, "SubmitSuggestion");
    			rpc.addProperty("Username", Username);	
    			rpc.addProperty("Realname", Realname);
                rpc.addProperty("Tel", Tel);
                rpc.addProperty("Email", Email);
                rpc.addProperty("content", content);


    			HttpTransportSE ht = new HttpTransportSE(URL,10000);
    			ht.debug = true;
    			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
    					SoapEnvelope.VER11);
    			
    			envelope.bodyOut = rpc;
    			envelope.dotNet = true;
    			envelope.setOutputSoapObject(rpc);
    			ht.call(NAMESPACE+"SubmitSuggestion", envelope);
    			SoapObject result = (SoapObject) envelope.bodyIn;
    			Log.v("提示1",result.toString());
    			String resultXml = result.getProperty(0).toString();
    			Log.v("提示2",result.getProperty(0).toString());
    			Document doc=XmlUtil.changeStringtoXml(resultXml);
    			reslist = XmlUtil.commonParseXmlForCarList(doc);
     	
     	for(int i=0;i<reslist.size();i++){
    			    innerMap  = reslist.get(i);
                     if("ACK".equals(innerMap.get("code"))){
     				Log.v("成功:",innerMap.get("code").toString());	
     			}
     		}
    		} catch (Exception e) {
    		Log.i("错误", "错误", e);
    		}
    	    return reslist;
    	}

     /**
      * 查询安卓手机最新版本
      */
     
     public static Map GetAndroidLastVersion() {
                 // Reads the newest Android app version published by the service, with an
                 // 18-second timeout, and returns the map built by commonParseXmlForVersionList,
                 // or null when the call or parsing fails.
                 Map<String, String> map=null;
 		try {
 			SoapObject  rpc = new SoapObject(NAMESPACE, "GetAndroidLastVersion");
         

 			HttpTransportSE ht = new HttpTransportSE(URL,18000);
 			ht.debug = true;
 			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
 					SoapEnvelope.VER11);
 			
 			envelope.bodyOut = rpc;
 			envelope.dotNet = true;
 			envelope.setOutputSoapObject(rpc);
 			ht.call(NAMESPACE+"GetAndroidLastVersion", envelope);
 			SoapObject result = (SoapObject) envelope.bodyIn;
 			Log.v("提示1",result.toString());
 			String resultXml = result.getProperty(0).toString();
 			Log.v("提示2",result.getProperty(0).toString());
 			Document doc=XmlUtil.changeStringtoXml(resultXml);
         map = XmlUtil.commonParseXmlForVersionList(doc);
 		} catch (Exception e) {
 		Log.i("错误", "错误", e);
 		}
 	    return map;
 	}
}
