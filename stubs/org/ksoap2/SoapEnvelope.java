/*
 * Unlike ksoap2's envelope, this one only holds the bodies; it neither writes nor parses XML.
 */
package org.ksoap2;

/**
 * 替身：ksoap2 库的一个小替代（本机可用的仓库都不提供 ksoap2），只有 WebUtil 用到的成员。
 * SOAP 信封：版本号与请求体、应答体。
 */
public class SoapEnvelope {
	/** SOAP 1.1 */
	public static final int VER11 = 110;

	public int version;
	/** 发出的请求体（SoapObject） */
	public Object bodyOut;
	/** 收到的应答体（SoapObject） */
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
