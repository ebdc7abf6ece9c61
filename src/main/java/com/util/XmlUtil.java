/*
 * Turns XML text into dom4j Documents and flattens them into maps of element name to element text.
 * changeStringtoXml runs first to build the Document, and each parse method then walks a fixed
 * number of levels below the root, reading only those levels. Some methods read two levels and
 * return one map per root child, others read three and treat code and description entries apart
 * from the rest. All methods are static and share no state, and the maps are HashMaps, so document
 * order of keys is not kept.
 */
package com.util;

import android.util.Log;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XmlUtil {
	/**
	 * Reads two levels under the root: each child of the root becomes one map, keyed by the names
	 * of that child's own children and holding their text. Duplicate names overwrite earlier ones:
	 * in main's sample the three neednum values 4, 6 and 7 leave neednum mapped to 7.
	 */
	public static List<Map> parseXml(Document document) {
		/*document.getRootElement()方法返回根元素。元素的name属性或表示元素名。getName()返回元素名。*/
		List<Map> list = new ArrayList<Map>();
		Element roots = document.getRootElement();
		/*element对象中各元素以树形结构形式存储，一个元素中的所有子元素可以以数组形式解析出来，只需要
		 * element.elementIterator()迭代器就可以枚举该元素中的所有子元素。
		 */
		for (Iterator i = roots.elementIterator(); i.hasNext();) {
			Map<String, String> map = new HashMap<String, String>();
			Element root = (Element) i.next();
			for (Iterator j = root.elementIterator(); j.hasNext();) {
				Element finalroot = (Element) j.next();
				// getText returns only the element's own text nodes, not its descendants' text, so
				// a child that holds further elements adds no nested values here.
				map.put(finalroot.getName(), finalroot.getText());
			}

			list.add(map);
		}
		return list;
	}

	/**
	 * Produces the same maps as parseXml; children named returnvalue also have their own children
	 * printed to standard output, which leaves the result unchanged.
	 */
	public static List<Map> parseXmlForAvis(Document document) {
		/*document.getRootElement()方法返回根元素。元素的name属性或表示元素名。getName()返回元素名。*/
		List<Map> list = new ArrayList<Map>();
		Element roots = document.getRootElement();
		/*element对象中各元素以树形结构形式存储，一个元素中的所有子元素可以以数组形式解析出来，只需要
		 * element.elementIterator()迭代器就可以枚举该元素中的所有子元素。
		 */
		for (Iterator i = roots.elementIterator(); i.hasNext();) {
			Map<String, String> map = new HashMap<String, String>();
			Element root = (Element) i.next();
			for (Iterator j = root.elementIterator(); j.hasNext();) {
				Element finalroot = (Element) j.next();
				List returnList = new ArrayList();
				if (finalroot.getName().equals("returnvalue")) {

					for (Iterator h = finalroot.elementIterator(); h.hasNext();) {
						Element returnvalue = (Element) h.next();
						System.out.println(returnvalue.getName());
						System.out.println(returnvalue.getText());
					}
				} else {
					for (Iterator h = finalroot.elementIterator(); h.hasNext();) {
						Element returnvalue = (Element) h.next();
						returnList.add(returnvalue.getText());
					}
				}
				Log.v("map中的key:", finalroot.getName());
				Log.v("map中的value:", finalroot.getText());
				map.put(finalroot.getName(), finalroot.getText());
			}

			list.add(map);
		}
		return list;
	}

	/**
	 * Reads three levels: root, then wrapper elements, then entries. Entries named code or
	 * description are only printed; every other entry yields one map of its children's names to
	 * their text. For <r><res><code>0</code><car><id>1</id></car></res></r> the result is one map
	 * {id=1}; an entry with no children still adds an empty map.
	 */
	public static List<Map> parseXmlForCarList(Document document) {
		/*document.getRootElement()方法返回根元素。元素的name属性或表示元素名。getName()返回元素名。*/
		List<Map> list = new ArrayList<Map>();
		Element roots = document.getRootElement();
		/*element对象中各元素以树形结构形式存储，一个元素中的所有子元素可以以数组形式解析出来，只需要
		 * element.elementIterator()迭代器就可以枚举该元素中的所有子元素。
		 */
		for (Iterator i = roots.elementIterator(); i.hasNext();) {
			Element root = (Element) i.next();
			for (Iterator j = root.elementIterator(); j.hasNext();) {
				Element finalroot = (Element) j.next();
				if (finalroot.getName().equals("code")
						|| finalroot.getName().equals("description")) {
					System.out.println(finalroot.getName() + ":"
							+ finalroot.getText());
				} else {
					Map<String, String> map = new HashMap<String, String>();
					for (Iterator h = finalroot.elementIterator(); h.hasNext();) {

						Element listinfo = (Element) h.next();
						map.put(listinfo.getName(), listinfo.getText());
					}
					list.add(map);
				}
			}

		}
		return list;
	}
	
	/**
	 * Like parseXmlForCarList, but an entry named rentaltime or rentalrent first stores its own
	 * text under its own name; a grandchild with that same name then overwrites it, because its
	 * put runs later.
	 */
	public static List<Map> parseXmlForAdditionalList(Document document) {
		/*document.getRootElement()方法返回根元素。元素的name属性或表示元素名。getName()返回元素名。*/
		List<Map> list = new ArrayList<Map>();
		Element roots = document.getRootElement();
		/*element对象中各元素以树形结构形式存储，一个元素中的所有子元素可以以数组形式解析出来，只需要
		 * element.elementIterator()迭代器就可以枚举该元素中的所有子元素。
		 */
		for (Iterator i = roots.elementIterator(); i.hasNext();) {
			Element root = (Element) i.next();
			for (Iterator j = root.elementIterator(); j.hasNext();) {
				Element finalroot = (Element) j.next();
				if (finalroot.getName().equals("code")
						|| finalroot.getName().equals("description")) {
					System.out.println(finalroot.getName() + ":"
							+ finalroot.getText());
				} else {
					Map<String, String> map = new HashMap<String, String>();
					if (finalroot.getName().equals("rentaltime")) {
						map.put("rentaltime", finalroot.getText());
					}
					if (finalroot.getName().equals("rentalrent")) {
						map.put("rentalrent", finalroot.getText());

					}
					Log.v("增值服务解析结果是", finalroot.getName() + ":"
							+ finalroot.getText());
					for (Iterator h = finalroot.elementIterator(); h.hasNext();) {

						Element listinfo = (Element) h.next();
						map.put(listinfo.getName(), listinfo.getText());
					}
					list.add(map);
				}
			}

		}
		return list;
	}
	
	/**
	 * Walks the same three levels but keeps only code and description entries, in one map; across
	 * several wrapper elements the last code and the last description seen win. Returns an empty
	 * map when neither appears.
	 */
	public static Map parseXmlForPromotionList(Document document) {
		/*document.getRootElement()方法返回根元素。元素的name属性或表示元素名。getName()返回元素名。*/
		Map<String, String> resMap = new HashMap<String, String>();
		Element roots = document.getRootElement();
		/*element对象中各元素以树形结构形式存储，一个元素中的所有子元素可以以数组形式解析出来，只需要
		 * element.elementIterator()迭代器就可以枚举该元素中的所有子元素。
		 */
		for (Iterator i = roots.elementIterator(); i.hasNext();) {
			Element root = (Element) i.next();
			for (Iterator j = root.elementIterator(); j.hasNext();) {
				Element finalroot = (Element) j.next();
				if (finalroot.getName().equals("code")
						|| finalroot.getName().equals("description")) {
					System.out.println(finalroot.getName() + ":"
							+ finalroot.getText());
				}
				if (finalroot.getName().equals("code")) {
					resMap.put("code", finalroot.getText());
				}
				if (finalroot.getName().equals("description")) {
					resMap.put("description", finalroot.getText());
				}
			}
		}
		return resMap;
	}

	/**
	 * Same traversal and result as parseXmlForCarList, with each non-code entry also logged before
	 * its children are read.
	 */
	public static List<Map<String, String>> commonParseXmlForCarList(
			Document document) {
		/*document.getRootElement()方法返回根元素。元素的name属性或表示元素名。getName()返回元素名。*/
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Element roots = document.getRootElement();
		/*element对象中各元素以树形结构形式存储，一个元素中的所有子元素可以以数组形式解析出来，只需要
		 * element.elementIterator()迭代器就可以枚举该元素中的所有子元素。
		 */
		for (Iterator i = roots.elementIterator(); i.hasNext();) {
			Element root = (Element) i.next();
			for (Iterator j = root.elementIterator(); j.hasNext();) {
				Element finalroot = (Element) j.next();
				if (finalroot.getName().equals("code")
						|| finalroot.getName().equals("description")) {
					System.out.println(finalroot.getName() + ":"
							+ finalroot.getText());
				} else {
					Log.v("web返回", finalroot.getName() + ":"
							+ finalroot.getText());

					Map<String, String> map = new HashMap<String, String>();
					for (Iterator h = finalroot.elementIterator(); h.hasNext();) {

						Element listinfo = (Element) h.next();
						map.put(listinfo.getName(), listinfo.getText());
					}
					list.add(map);
				}
			}

		}
		return list;
	}

	/**
	 * Flattens every entry other than code and description, under all wrapper elements, into one
	 * map of entry name to its own text, so a name repeated anywhere keeps only its last value.
	 */
	public static Map<String, String> commonParseXmlForVersionList(
			Document document) {
		/*document.getRootElement()方法返回根元素。元素的name属性或表示元素名。getName()返回元素名。*/
		Map<String, String> map = new HashMap<String, String>();
		Element roots = document.getRootElement();
		/*element对象中各元素以树形结构形式存储，一个元素中的所有子元素可以以数组形式解析出来，只需要
		 * element.elementIterator()迭代器就可以枚举该元素中的所有子元素。
		 */
		for (Iterator i = roots.elementIterator(); i.hasNext();) {
			Element root = (Element) i.next();
			for (Iterator j = root.elementIterator(); j.hasNext();) {
				Element finalroot = (Element) j.next();
				if (finalroot.getName().equals("code")
						|| finalroot.getName().equals("description")) {
					System.out.println(finalroot.getName() + ":"
							+ finalroot.getText());
				} else {
					Log.v("web返回", finalroot.getName() + ":"
							+ finalroot.getText());

					map.put(finalroot.getName(), finalroot.getText());
				}
			}

		}
		return map;
	}

	/**
	 * Same traversal and result as parseXmlForAvis: one map per root child, keyed by its
	 * children's names.
	 */
	public static List<Map<String, String>> commonParseXmlForOrderList(
			Document document) {
		/*document.getRootElement()方法返回根元素。元素的name属性或表示元素名。getName()返回元素名。*/
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Element roots = document.getRootElement();
		/*element对象中各元素以树形结构形式存储，一个元素中的所有子元素可以以数组形式解析出来，只需要
		 * element.elementIterator()迭代器就可以枚举该元素中的所有子元素。
		 */
		for (Iterator i = roots.elementIterator(); i.hasNext();) {
			Map<String, String> map = new HashMap<String, String>();
			Element root = (Element) i.next();
			for (Iterator j = root.elementIterator(); j.hasNext();) {
				Element finalroot = (Element) j.next();
				List returnList = new ArrayList();
				if (finalroot.getName().equals("returnvalue")) {

					for (Iterator h = finalroot.elementIterator(); h.hasNext();) {
						Element returnvalue = (Element) h.next();
						System.out.println(returnvalue.getName());
						System.out.println(returnvalue.getText());
					}
				} else {
					for (Iterator h = finalroot.elementIterator(); h.hasNext();) {
						Element returnvalue = (Element) h.next();
						returnList.add(returnvalue.getText());
					}
				}
				Log.v("map中的key:", finalroot.getName());
				Log.v("map中的value:", finalroot.getText());
				map.put(finalroot.getName(), finalroot.getText());
			}

			list.add(map);
		}
		return list;
	}

	// 将String型转为xml文档，解析失败时返回null
	public static Document changeStringtoXml(String xml) {
		SAXReader sax = new SAXReader();// 创建一个SAXReader对象
		// 不加载外部实体
		sax.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		Document doc = null;
		try {
			// On malformed input doc stays null, and passing that null to any parse method here
			// throws NullPointerException at getRootElement. A null xml argument is not caught,
			// since StringReader throws NullPointerException rather than DocumentException.
			doc = sax.read(new StringReader(xml));// 将String解析为xml
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return doc;
	}

	//统计根元素下各子元素所含节点个数之和
	public static Integer getAllDocumentNodeNum(Document doc) {
		/*document.getRootElement()方法返回根元素。元素的name属性或表示元素名。getName()返回元素名。*/

		Integer allNodeNum = 0;
		Element roots = doc.getRootElement();
		/*element对象中各元素以树形结构形式存储，一个元素中的所有子元素可以以数组形式解析出来，只需要
		 * element.elementIterator()迭代器就可以枚举该元素中的所有子元素。
		 */
		for (Iterator i = roots.elementIterator(); i.hasNext();) {
			Element root = (Element) i.next();
			// nodeCount counts a wrapper's direct content nodes, text and whitespace included, but
			// not deeper descendants; in main's sample each needmaterial has six child elements
			// and no whitespace, so the printed total is 12.
			allNodeNum = allNodeNum + root.nodeCount();

		}

		return allNodeNum;
	}

    // 测试代码
	public static void main(String[] arg) {
		String a = "<a><needmaterial><neednum>4</neednum><batchid>5</batchid><neednum>6</neednum><neednum>7</neednum><isdevice>8</isdevice><dutyperson>y</dutyperson></needmaterial><needmaterial><neednum>4</neednum><batchid>5</batchid><neednum>6</neednum><neednum>7</neednum><isdevice>8</isdevice><dutyperson>y</dutyperson></needmaterial></a>";
		Document b = changeStringtoXml(a);
		// The returned list is discarded; this call only runs the parse on the sample.
		XmlUtil.parseXml(b);

		System.out.println(getAllDocumentNodeNum(b));
	}
}
