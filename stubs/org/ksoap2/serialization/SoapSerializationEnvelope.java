package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/**
 * 替身：ksoap2 库的一个小替代（本机可用的仓库都不提供 ksoap2），只有 WebUtil 用到的成员。
 * 请求体为 SoapObject 的 SOAP 1.1 信封。
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
	/** .NET 服务（参数不带类型说明，本替身总是如此） */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}
}
