/*
 * Collects a promotion code (salesid), an enterprise agreement code (firmpact), a category and a
 * merchant name across three swappable layouts, and keeps them in the "promotion"
 * SharedPreferences file so they survive layout changes. changeView replaces the whole content
 * view, rebinds the widget fields and reattaches every listener. judgeFillInfo is called around
 * each swap to sync widgets and stored values. On submit, checkSub and checkCateAndMerchant
 * validate the input, and the stored "toWhere" value picks DriveMyselfActivity or
 * DriveOtherActivity as the next screen. A failed check shows a dialog and wipes the four stored
 * fields.
 */
package com.solvefen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.util.ArrayUtil;
import com.util.WebUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForSaleActivity extends Activity {
	
	private Button submitbtn;
	private TextView merchanttxt;
	private TextView businessuserstxt;
	private TextView promotiontxt;
	private EditText salesid;
	private EditText firmpact;
	private TextView category;
	private TextView merchentname;
	private Integer selectCategory;
	private String selectCategoryName;
	/**
	 * Overwritten by initCategories during onCreate before any category dialog can be opened.
	 */
	private CharSequence[] categories = new CharSequence[]{"北京", "杭州"};
	/**
	 * Stays empty until a category is picked, which triggers initMerchantnames.
	 */
	private CharSequence[] merchantNames = new CharSequence[0];
	private LinearLayout categoryline;
	private LinearLayout merchantline;
	/**
	 * Routing key from the stored "toWhere" value: "" and "self" lead to DriveMyselfActivity, and
	 * "other" leads to DriveOtherActivity. Any other value leaves the submit button with no
	 * listener.
	 */
	private String toWhere;
	private List<Map<String,String>> ftpNamelist;
	/**
	 * Entries for the current category, read by the "ftplevel" key for display and by the
	 * "ftpcode" key in getFtpcodeByFtplevel.
	 */
	private List<Map<String,String>> merchantNamesList;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.promotion);
		
		Button storebtn = (Button)this.findViewById(R.id.storebtn);	
		storebtn.setOnClickListener(new OnClickListener(){
			public void onClick(View clickedView) {
				try{
					Intent i = new Intent(ForSaleActivity.this, StoresActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
				}
				catch(Exception e){
		        	Log.i("启动错误","错误",e);
				}
			}
		});

		Button morebtn = (Button)findViewById(R.id.morebtn);
		morebtn .setOnClickListener(new OnClickListener(){
			public void onClick(View clickedView) {
				Intent i = new Intent(ForSaleActivity.this, MoreInfoActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);			
				startActivity(i);						
			}
		});
		
		// Widgets absent from the promotion layout come back null, and judgeFillInfo and checkSub
		// test each one for null.
		initAllParams();
		// WebUtil.GetFTPList returns the list directly, so onCreate waits for it before the layout
		// is used.
		initCategories();
		
		toWhere = getSharedPreferences("promotion",Context.MODE_PRIVATE).getString("toWhere", "");
		// Fills the new widgets from values stored in an earlier session or screen.
		judgeFillInfo();
		// In this branch a failed check is only logged: no dialog is shown and stored values are
		// kept.
		if (toWhere.equals("")){
			submitbtn = (Button)findViewById(R.id.submitbtn);
			submitbtn.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					if (checkSub().get("code").equals("ACK")){		
						Intent i=new Intent(ForSaleActivity.this,DriveMyselfActivity.class);  
					    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);			
						startActivity(i);
					}else{
						Log.v("验证的结果", checkSub().get("description")+"结果");
					}											
				}
			});
		}
		else if(toWhere.equals("other")){
			submitbtn = (Button)findViewById(R.id.submitbtn);
			submitbtn.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					// Rebinds and syncs first so that checkSub reads the current text rather than
					// stale references.
					initAllParams();
					judgeFillInfo();
					Map<String, String> checkMap = checkSub();
					if (checkMap.get("code").equals("ACK")){		
						Intent i=new Intent(ForSaleActivity.this,DriveOtherActivity.class);  
					    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);			
						startActivity(i);
					}else{
						AlertDialog.Builder builder = new AlertDialog.Builder(ForSaleActivity.this);
						builder.setIcon(android.R.drawable.ic_dialog_info);
						builder.setTitle("错误");
						builder.setMessage("错误:"+checkMap.get("description"));
						builder.setPositiveButton("确认", null);
						builder.create().show();
						// Stored values are wiped, but the widgets keep their text, so the next
						// judgeFillInfo saves any non-empty text again.
						clearSharePreferences();
					}
				}
			});
		}
		else if(toWhere.equals("self")){
			submitbtn = (Button)findViewById(R.id.submitbtn);
			submitbtn.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					initAllParams();
					judgeFillInfo();
					Map<String, String> checkMap = checkSub();
					if (checkMap.get("code").equals("ACK")){		
						Intent i=new Intent(ForSaleActivity.this,DriveMyselfActivity.class);  
					    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);			
						startActivity(i);
					}else{
						AlertDialog.Builder builder = new AlertDialog.Builder(ForSaleActivity.this);
						builder.setIcon(android.R.drawable.ic_dialog_info);
						builder.setTitle("错误");
						builder.setMessage("错误:"+checkMap.get("description"));
						builder.setPositiveButton("确认", null);
						builder.create().show();
						clearSharePreferences();
					}
				}
			});
		}

		// Each tab tap saves the current values, swaps the layout, and then syncs again into the
		// new widgets.
		merchanttxt = (TextView)this.findViewById(R.id.merchanttxt);
		merchanttxt.setOnClickListener(new OnClickListener(){
			public void onClick(View clickedView) {
				judgeFillInfo();
				changeView(R.layout.merchant);
				judgeFillInfo();
			}
		});
		
		businessuserstxt= (TextView)this.findViewById(R.id.businessuserstxt);
		businessuserstxt.setOnClickListener(new OnClickListener(){
			public void onClick(View clickedView) {
				judgeFillInfo();
				changeView(R.layout.businessusers);
				judgeFillInfo();
			}
		});
		
		promotiontxt= (TextView)this.findViewById(R.id.promotiontxt);
		promotiontxt.setOnClickListener(new OnClickListener(){
			public void onClick(View clickedView) {
				judgeFillInfo();
				changeView(R.layout.promotion);
				judgeFillInfo();
			}
		});	
	}
	public void changeView(Integer layoutId){
		// These references point into the outgoing layout. setAllParams replaces them after
		// setContentView; the line only matters for the refreshed toWhere value below.
		salesid = (EditText)findViewById(R.id.salesid);
		firmpact = (EditText)findViewById(R.id.firmpact);
		category = (TextView)findViewById(R.id.category);
		merchentname = (TextView)findViewById(R.id.merchentname);
		categoryline = (LinearLayout)findViewById(R.id.categoryline);
		merchantline = (LinearLayout)findViewById(R.id.merchantline);
		toWhere = getSharedPreferences("promotion",Context.MODE_PRIVATE).getString("toWhere", "");
		
		// Discards the old view tree, so all listeners below must be attached again to the new
		// views.
		setContentView(layoutId);
		setAllParams();
		judgeFillInfo();
		// Category and merchant pickers exist only in the merchant layout.
		if(layoutId.intValue() == R.layout.merchant){
			//加载分类
			categoryline.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
				// The merchant list depends on the category, so the old merchant name is cleared
				// before a new category is chosen.
				merchentname.setText("");
				AlertDialog.Builder builder = new AlertDialog.Builder(ForSaleActivity.this);
				builder.setTitle("选择分类")
				.setIcon(R.drawable.ic_launcher)
				.setCancelable(false)
				.setPositiveButton("清空", new DialogInterface.OnClickListener() {
				 @Override
				 public void onClick(DialogInterface dialog, int which) {
	    		 	category.setText("");
				 }
				})
				.setItems(categories, new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which){
					 	 merchentname.setText("");
		    		 	 category.setText(categories[which]);	    		 	
		    		 	 selectCategory = which;
		    		 	 selectCategoryName = categories[which]+"";
		    		 	 initMerchantnames(selectCategoryName);
					}
				});
				AlertDialog dlg = builder.create();
				dlg.show();
				
				// The merchant picker is attached only after the category line is tapped. Each
				// category tap replaces it with a fresh listener.
				merchantline.setOnClickListener(new View.OnClickListener() {
					//加载名字
					@Override
					public void onClick(View clickedView) {	
						// Opens the merchant list only when a category is shown, since
						// merchantNames is filled by a category pick.
						if(!((category.getText()+"").equals(""))){
							AlertDialog.Builder builder = new AlertDialog.Builder(ForSaleActivity.this);
							builder.setTitle("选择名称")
							.setIcon(R.drawable.ic_launcher)
							.setCancelable(false)
							.setPositiveButton("清空", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
				    		 		merchentname.setText("");
								}
							})
							.setItems(merchantNames, new DialogInterface.OnClickListener(){
								public void onClick(DialogInterface dialog, int which){
									// The chosen name reaches SharedPreferences only at the next
									// judgeFillInfo call.
									merchentname.setText(merchantNames[which]);		    		 	
								}
							});
							AlertDialog dlg = builder.create();
							dlg.show();		
						}
					}
				});			
				}
			});
			
		}
		
		merchanttxt = (TextView)this.findViewById(R.id.merchanttxt);
		merchanttxt.setOnClickListener(new OnClickListener(){
			public void onClick(View clickedView) {
				judgeFillInfo();
				changeView(R.layout.merchant);
				judgeFillInfo();
			}
		});
		
		businessuserstxt= (TextView)this.findViewById(R.id.businessuserstxt);
		businessuserstxt.setOnClickListener(new OnClickListener(){
			public void onClick(View clickedView) {
				judgeFillInfo();
				changeView(R.layout.businessusers);
				judgeFillInfo();
			}
		});
		
		promotiontxt= (TextView)this.findViewById(R.id.promotiontxt);
		promotiontxt.setOnClickListener(new OnClickListener(){
			public void onClick(View clickedView) {
				judgeFillInfo();
				changeView(R.layout.promotion);
				judgeFillInfo();
			}
		});	
		// These submit handlers also require checkCateAndMerchant, unlike the ones set in
		// onCreate.
		if (toWhere.equals("")){
			submitbtn = (Button)findViewById(R.id.submitbtn);
			submitbtn.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					judgeFillInfo();
					Map<String, String> checkMap = checkSub();
					// Reads the stored category and merchant, which judgeFillInfo has just updated
					// from the widgets.
					if (checkCateAndMerchant()){
						if (checkMap.get("code").equals("ACK")){		
							Intent i=new Intent(ForSaleActivity.this,DriveMyselfActivity.class);  
						    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);			
							startActivity(i);
						}else{
							AlertDialog.Builder builder = new AlertDialog.Builder(ForSaleActivity.this);
							builder.setIcon(android.R.drawable.ic_dialog_info);
							builder.setTitle("错误");
							builder.setMessage("错误:"+checkMap.get("description"));
							builder.setPositiveButton("确认", null);
							builder.create().show();
							clearSharePreferences();
						}											
					}
					else{
						AlertDialog.Builder builder = new AlertDialog.Builder(ForSaleActivity.this);
						builder.setIcon(android.R.drawable.ic_dialog_info);
						builder.setTitle("错误");
						builder.setMessage("错误:请输入特约商户分类");
						builder.setPositiveButton("确认", null);
						builder.create().show();
						clearSharePreferences();
					}
				}
			});
		}
		else if(toWhere.equals("other")){
			submitbtn = (Button)findViewById(R.id.submitbtn);
			submitbtn.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					judgeFillInfo();
					Map<String, String> checkMap = checkSub();
					if (checkCateAndMerchant()){					
						// Looks up the code of the displayed merchant name, giving "" when none
						// matches. It is stored as "ftpid" before the code check, so it is saved
						// even if the check then fails.
						String ftpid = getFtpcodeByFtplevel(merchentname.getText()+"");
						SharedPreferences promotioninfo=getSharedPreferences("promotion",Context.MODE_PRIVATE);
						promotioninfo.edit().putString("ftpid",ftpid).commit();
						if (checkMap.get("code").equals("ACK")){		
							Intent i=new Intent(ForSaleActivity.this,DriveOtherActivity.class);  
						    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);			
							startActivity(i);
						}else{
							AlertDialog.Builder builder = new AlertDialog.Builder(ForSaleActivity.this);
							builder.setIcon(android.R.drawable.ic_dialog_info);
							builder.setTitle("错误");
							builder.setMessage("错误:"+checkMap.get("description"));
							builder.setPositiveButton("确认", null);
							builder.create().show();
							clearSharePreferences();
						}
					}else{
						AlertDialog.Builder builder = new AlertDialog.Builder(ForSaleActivity.this);
						builder.setIcon(android.R.drawable.ic_dialog_info);
						builder.setTitle("错误");
						builder.setMessage("错误:请输入特约商户分类");
						builder.setPositiveButton("确认", null);
						builder.create().show();
						clearSharePreferences();
					}
				}
			});
		}
		else if(toWhere.equals("self")){
			submitbtn = (Button)findViewById(R.id.submitbtn);
			submitbtn.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					judgeFillInfo();
					Map<String, String> checkMap = checkSub();
					if (checkCateAndMerchant()){					
						if (checkMap.get("code").equals("ACK")){		
							Intent i=new Intent(ForSaleActivity.this,DriveMyselfActivity.class);  
						    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);			
							startActivity(i);
						}else{
							AlertDialog.Builder builder = new AlertDialog.Builder(ForSaleActivity.this);
							builder.setIcon(android.R.drawable.ic_dialog_info);
							builder.setTitle("错误");
							builder.setMessage("错误:"+checkMap.get("description"));
							builder.setPositiveButton("确认", null);
							builder.create().show();
							clearSharePreferences();
						}
					}
					else{
						AlertDialog.Builder builder = new AlertDialog.Builder(ForSaleActivity.this);
						builder.setIcon(android.R.drawable.ic_dialog_info);
						builder.setTitle("错误");
						builder.setMessage("错误:请输入特约商户分类");
						builder.setPositiveButton("确认", null);
						builder.create().show();
						clearSharePreferences();
					}
				}
			});
		}
	}
	/**
	 * Two-way sync for each widget present: non-empty text is saved, then the widget is reloaded
	 * from storage. Example: text "A12" with stored "" stores "A12"; empty text with stored "A12"
	 * shows "A12" again.
	 */
	public void judgeFillInfo(){
		if(salesid!= null){
			SharedPreferences promotioninfo=getSharedPreferences("promotion",Context.MODE_PRIVATE);
			Log.v("刚进来获取的salesid是",promotioninfo.getString("salesid","")+"结束");
			if(!("".equals(salesid.getText()+""))){
				Log.v("目录不是空的","有值存在的"+salesid.getText());
				promotioninfo.edit().putString("salesid",salesid.getText()+"").commit();
			}
			salesid.setText(promotioninfo.getString("salesid",""));
		}
		else{
			Log.v("刚进来获取的salesid是","结束");
		}
		
		if(merchentname!= null){
			SharedPreferences promotioninfo=getSharedPreferences("promotion",Context.MODE_PRIVATE);
			if(!("".equals(merchentname.getText()+""))){
				promotioninfo.edit().putString("merchentname",merchentname.getText()+"").commit();
			}
			merchentname.setText(promotioninfo.getString("merchentname",""));
		}
		
		if(category!= null){
			SharedPreferences promotioninfo=getSharedPreferences("promotion",Context.MODE_PRIVATE);
			if(!("".equals(category.getText()+""))){
				promotioninfo.edit().putString("category",category.getText()+"").commit();
			}
			category.setText(promotioninfo.getString("category",""));
		}
		
		// The agreement code is checked remotely, with an empty promotion code, before it is
		// stored.
		if(firmpact!= null){
			SharedPreferences promotioninfo=getSharedPreferences("promotion",Context.MODE_PRIVATE);
			if(!("".equals(firmpact.getText()+""))){
				Map<String, String> map = checkRight("",firmpact.getText()+"");
				// The null test covers a result map that has no "code" entry.
				if (map.get("code") != null && map.get("code").equals("ACK")){
					promotioninfo.edit().putString("firmpact",firmpact.getText()+"").commit();
				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(ForSaleActivity.this);
					builder.setIcon(android.R.drawable.ic_dialog_info);
					builder.setTitle("错误");
					builder.setMessage("错误:"+map.get("description"));
					builder.setPositiveButton("确认", null);
					builder.create().show();
					// After the wipe, the line below sets firmpact from storage, so a rejected
					// code such as "X" is replaced by an empty field.
					clearSharePreferences();
				}
			} 
			firmpact.setText(promotioninfo.getString("firmpact",""));
		}		
	}
	/**
	 * Resets only the four form fields; "toWhere" and "ftpid" are left as they are.
	 */
	public void clearSharePreferences(){
		SharedPreferences promotioninfo=getSharedPreferences("promotion",Context.MODE_PRIVATE);
		promotioninfo.edit().putString("salesid","").commit();
		promotioninfo.edit().putString("firmpact","").commit();
		promotioninfo.edit().putString("category","").commit();
		promotioninfo.edit().putString("merchentname","").commit();
	}
	/**
	 * Loads stored values into the current layout without saving anything. Widgets missing from
	 * this layout stay null and are skipped.
	 */
	public void setAllParams(){
		categoryline = (LinearLayout)findViewById(R.id.categoryline);
		merchantline = (LinearLayout)findViewById(R.id.merchantline);
		
		SharedPreferences promotioninfo=getSharedPreferences("promotion",Context.MODE_PRIVATE);
		
		salesid =(EditText)findViewById(R.id.salesid);
		if(salesid!= null){
			salesid.setText(promotioninfo.getString("salesid",""));
			Log.v("刚进来salesid的值", promotioninfo.getString("salesid",""));
		}
			
		firmpact = (EditText)findViewById(R.id.firmpact);
		if(firmpact != null)
			firmpact.setText(promotioninfo.getString("firmpact",""));
		
		category= (TextView)findViewById(R.id.category);
		if(category!= null)
			category.setText(promotioninfo.getString("category",""));
		
		merchentname= (TextView)findViewById(R.id.merchentname);
		if(merchentname!= null)
			merchentname.setText(promotioninfo.getString("merchentname",""));
		
	}
	/**
	 * Only looks up views; it reads and writes no stored values.
	 */
	public void initAllParams(){
		salesid =(EditText)findViewById(R.id.salesid);			
		firmpact = (EditText)findViewById(R.id.firmpact);
		category= (TextView)findViewById(R.id.category);
		merchentname= (TextView)findViewById(R.id.merchentname);
		categoryline = (LinearLayout)findViewById(R.id.categoryline);
		merchantline = (LinearLayout)findViewById(R.id.merchantline);
	}
	/**
	 * Category names come from the "ftpname" key of each entry.
	 */
	public void initCategories(){
		ftpNamelist = WebUtil.GetFTPList();
		categories =  ArrayUtil.ListToStringArray(ftpNamelist, "ftpname");
	}
	/**
	 * The argument is the category display name chosen in the dialog.
	 */
	public void initMerchantnames(String ftpname){
		merchantNamesList = WebUtil.GetFTPListDtl(ftpname);
		merchantNames = ArrayUtil.ListToStringArray(merchantNamesList,"ftplevel");
	}
	/**
	 * Linear scan where the first matching "ftplevel" wins. Returns "" when no list is loaded or
	 * nothing matches.
	 */
	public String getFtpcodeByFtplevel(String ftplevel){
		if (merchantNamesList != null){
			for(int i = 0;i < merchantNamesList.size();i++){
				Map m = merchantNamesList.get(i);
				if (((String)m.get("ftplevel")).equals(ftplevel)){
					return  m.get("ftpcode")+"";
				}
			}
		}
		return "";
	}
	/**
	 * Requires merchantNamesList to be loaded by initMerchantnames first.
	 */
	public String getFtplevelByFtpCode(String ftpcode){
		for(int i = 0;i<merchantNamesList.size();i++){
			Map m = merchantNamesList.get(i);
			if (((String)m.get("ftpcode")).equals(ftpcode))
				return  m.get("ftplevel")+"";
		}
		return "";
	}
	/**
	 * Widget text is preferred over the stored value when the widget exists in the current layout.
	 * If both codes are empty, an "ACK" result is built locally with no WebUtil call. Otherwise
	 * the WebUtil result is returned, and callers read its "code" and "description".
	 */
	public Map<String,String> checkSub(){
		SharedPreferences promotioninfo=getSharedPreferences("promotion",Context.MODE_PRIVATE);
		String PromotionCode = "";
		String EntAgrmtCode = "";
		Map<String, String> res;
		if(salesid != null)
			PromotionCode = salesid.getText()+"";
		else
			PromotionCode = promotioninfo.getString("salesid","");

		if(firmpact != null)
			EntAgrmtCode = firmpact.getText()+"";
		else
			EntAgrmtCode = promotioninfo.getString("firmpact","");

		Log.v("企业协议号是",EntAgrmtCode+"结束");
		Log.v("促销号",PromotionCode+"结束");
		
		if (EntAgrmtCode.equals("") && PromotionCode.equals("")){
			res = new HashMap<String,String>();
			res.put("code", "ACK");
		}
		else{
			res = WebUtil.CheckEntAgrmtAndPromotion(EntAgrmtCode, PromotionCode);
		}
			
		return res;
	}
	/**
	 * Fails only when a category is stored without a merchant. Example: category "" gives true,
	 * category "X" with merchant "" gives false, and both set gives true.
	 */
	public Boolean checkCateAndMerchant(){
		SharedPreferences promotioninfo=getSharedPreferences("promotion",Context.MODE_PRIVATE);
		String category ="";
		String merchant = "";
		category = promotioninfo.getString("category","");
		merchant = promotioninfo.getString("merchentname","");
		if (!category.equals("") && merchant.equals("")){
			return false;
		}
		return true;
	}
	/**
	 * Swaps the arguments so the agreement code goes first, matching the call order used in
	 * checkSub.
	 */
	public Map<String,String> checkRight(String salesid,String firmpact){
		return WebUtil.CheckEntAgrmtAndPromotion(firmpact, salesid);
	}
}
