/*
 * Makes one SOAP 1.1 call to the service at WebUtil.URL, passing id and cityId under the given
 * operation name, and returns the first property of the response body as text. Any failure, from
 * the network to an unexpected response, is logged and turns into null.
 */
package com.solvefen.book;

import android.util.Log;

import com.util.WebUtil;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 出行帖士的web服务调用，与 WebUtil 同一服务地址
 */
public class WebForBook {

	private static final String NAMESPACE = "http://tempuri.org/";

	/**
	 * 调用出行帖士的服务方法 operation（GetTravellingTip、GetTravellingTipPage、
	 * UpdateTravellingTipDownLoadTime、GetTravellingTipShop、GetDistrict），
	 * 参数 id（攻略id）和 cityId（城市id），返回服务端的JSON文本，失败时返回null
	 */
	public static String getTravellingTip(String operation, String id, String cityId) {
		String result = null;
		try {
			SoapObject rpc = new SoapObject(NAMESPACE, operation);
			rpc.addProperty("id", id);
			rpc.addProperty("cityId", cityId);
			// Connection timeout of 10000 ms.
			HttpTransportSE ht = new HttpTransportSE(WebUtil.URL, 10000);
			ht.debug = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			envelope.bodyOut = rpc;
			// Makes ksoap2 encode the call in the .NET style.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			// The SOAP action is the namespace followed by the operation name.
			ht.call(NAMESPACE + operation, envelope);
			SoapObject so = (SoapObject) envelope.bodyIn;
			// A body with no properties, or one that is not a SoapObject, throws here, and the
			// method returns null.
			result = so.getProperty(0).toString();
			Log.v("WebForBook", operation + ":" + result);
		} catch (Exception e) {
			Log.i("错误", "错误", e);
		}
		return result;
	}
}
