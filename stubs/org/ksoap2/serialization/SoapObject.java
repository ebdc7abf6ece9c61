package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：ksoap2 库的一个小替代（本机可用的仓库都不提供 ksoap2），只有 WebUtil 用到的成员。
 * 一个 SOAP 元素：命名空间、名称和按顺序的属性（子元素）。应答中只含文本的子元素的值是其文本，
 * 含子元素的值是又一个 SoapObject。
 */
public class SoapObject {
	private final String namespace;
	private final String name;
	private final List<String> names = new ArrayList<String>();
	private final List<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	/**
	 * Properties can be read only by index here; ksoap2 also reads them by name.
	 */
	public Object getProperty(int index) {
		return values.get(index);
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public int getPropertyCount() {
		return values.size();
	}

	public String getPropertyName(int index) {
		return names.get(index);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(name).append('{');
		for (int i = 0; i < values.size(); i++) {
			sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
		}
		return sb.append('}').toString();
	}
}
