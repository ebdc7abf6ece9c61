package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 替身：ksoap2 库的一个小替代（本机可用的仓库都不提供 ksoap2），只有 WebUtil 用到的成员。
 * 把信封的请求体以 SOAP 1.1 POST 到服务地址，并把应答 Body 中的元素解析为 envelope.bodyIn。
 */
public class HttpTransportSE {
	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	private final String url;
	private final int timeout;
	public boolean debug;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
		SoapObject out = (SoapObject) envelope.bodyOut;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<soap:Envelope xmlns:soap=\"").append(SOAP_ENV).append("\"><soap:Body>")
				.append('<').append(out.getName()).append(" xmlns=\"").append(escape(out.getNamespace())).append("\">");
		for (int i = 0; i < out.getPropertyCount(); i++) {
			String name = out.getPropertyName(i);
			sb.append('<').append(name).append('>').append(escape(String.valueOf(out.getProperty(i))))
					.append("</").append(name).append('>');
		}
		sb.append("</").append(out.getName()).append("></soap:Body></soap:Envelope>");
		byte[] request = sb.toString().getBytes("UTF-8");

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			conn.setFixedLengthStreamingMode(request.length);
			OutputStream os = conn.getOutputStream();
			os.write(request);
			os.close();
			int status = conn.getResponseCode();
			InputStream is = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			byte[] reply = is == null ? new byte[0] : readAll(is);
			Element body = null;
			try {
				body = parse(reply);
			} catch (DocumentException e) {
				throw new IOException("HTTP " + status + ": reply is no SOAP envelope", e);
			}
			Element first = body == null || body.elements().isEmpty() ? null : body.elements().get(0);
			if (first == null) {
				throw new IOException("HTTP " + status + ": empty SOAP body");
			}
			if ("Fault".equals(first.getName())) {
				Element fs = first.element("faultstring");
				throw new IOException("SOAP fault: " + (fs == null ? first.getText() : fs.getText()));
			}
			envelope.bodyIn = toSoapObject(first);
		} finally {
			conn.disconnect();
		}
	}

	// 应答信封的 Body 元素
	private static Element parse(byte[] reply) throws DocumentException {
		SAXReader reader = new SAXReader();
		// 不加载外部实体
		reader.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		Document doc = reader.read(new ByteArrayInputStream(reply));
		for (Element e : doc.getRootElement().elements()) {
			if ("Body".equals(e.getName())) {
				return e;
			}
		}
		return null;
	}

	private static SoapObject toSoapObject(Element e) {
		SoapObject o = new SoapObject(e.getNamespaceURI(), e.getName());
		for (Element c : e.elements()) {
			o.addProperty(c.getName(), c.elements().isEmpty() ? c.getText() : toSoapObject(c));
		}
		return o;
	}

	private static byte[] readAll(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			return bos.toByteArray();
		} finally {
			is.close();
		}
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
