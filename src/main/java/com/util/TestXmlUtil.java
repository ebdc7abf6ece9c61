/*
 * Turns XML text into a dom4j Document and flattens it into maps. Each parse method walks the
 * root's children and, for each child, puts every grandchild's name and text into one map, giving
 * one map per child in document order. parseXmlForAvis does the same and also prints the name and
 * text of each element under a returnvalue grandchild. changeStringtoXml turns off external entity
 * loading before reading, and getAllDocumentNodeNum adds up the content nodes of the root's
 * children.
 */
package com.util;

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
import org.xml.sax.SAXException;

public class TestXmlUtil {
	
	
	
	/**
	 * 将解析过得结果全部返回给用户，用法：在取值处：取得List  每一个Map 结构：
	 * key=节点名称,value=节点值    用循环把所有值取出(即:取出非最后一层元素对应的子节点第一层元素)
	 * @param document 从字符转换过来的document
	 */
	public static List<Map> parseXml(Document document) {
		List<Map> list=new ArrayList<Map>();
		
		Element roots=document.getRootElement();

		for(Iterator i=roots.elementIterator();i.hasNext();){
			Map<String,String> map=new HashMap<String,String>();
		
			Element root=(Element)i.next();

			for(Iterator j=root.elementIterator();j.hasNext(); ){
			
				Element finalroot=(Element) j.next();

				// A repeated grandchild name overwrites the earlier entry, so only the last text
				// is kept. For example, <r><a><x>1</x><x>2</x></a></r> gives [{x=2}]. A child with
				// no children still adds an empty map.
				map.put(finalroot.getName(), finalroot.getText());
			}
			
			list.add(map);
		}
		return list;	
		
		
	}
	
	/**
	 * 将avis返回来得xml解析，每个节点的名字和值存入Map；returnvalue节点的子节点只打印出来
	 * @param document 从字符转换过来的document
	 * @return Map对象的List
	 */
	public static List<Map> parseXmlForAvis(Document document) {
		List<Map> list=new ArrayList<Map>();
		Element roots=document.getRootElement();
		for(Iterator i=roots.elementIterator();i.hasNext();){
			Map<String,String> map=new HashMap<String,String>();
			Element root=(Element)i.next();
			
			for(Iterator j=root.elementIterator();j.hasNext(); ){
				Element finalroot=(Element) j.next();
				List returnList=new ArrayList();
				
				if(finalroot.getName().equals("returnvalue")){
					for(Iterator h=finalroot.elementIterator();h.hasNext();){
						Element returnvalue=(Element) h.next();
							System.out.println(returnvalue.getName());
							System.out.println(returnvalue.getText());
					}
					
				}else{
					for(Iterator h=finalroot.elementIterator();h.hasNext();){
						Element returnvalue=(Element) h.next();
						returnList.add(returnvalue.getText());
				    }
				}
				// For returnvalue, the stored text is returnvalue's own text, not that of its
				// children, which are only printed.
				map.put(finalroot.getName(), finalroot.getText());
				
			}
			
		  list.add(map);
		}
		return list;	
		
		
	}
	
	/**
	 * 字符转换成xml.document
	 * @param xml xml字符
	 * @return document object
	 */
	public static Document changeStringtoXml(String xml){
		SAXReader sax=new SAXReader();    
		// 不解析外部实体
		try {
			sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// If a feature is not supported, the error is only printed and parsing goes on with
			// the reader's defaults.
			e.printStackTrace();
		}
		Document doc=null;
		try {
			doc = sax.read(new StringReader(xml));
		} catch (DocumentException e) {
			e.printStackTrace();
		} 
		// Returns null when the text is not well-formed XML. Passing that null to the other
		// methods throws NullPointerException at getRootElement.
		return doc;
		
	}
	
/**
 * 统计根节点下每个子节点的子节点个数之和
 * @param doc 要统计的document
 * @return Integer nodeNum
 */
	public static Integer  getAllDocumentNodeNum(Document doc) {
		
		Element roots=doc.getRootElement();
		Integer allNodeNum = 0;
		for(Iterator i=roots.elementIterator();i.hasNext();){
			Element root=(Element)i.next();
			root.elementIterator();
			// nodeCount counts every content node of the child, including text nodes such as
			// whitespace, not only elements.
			allNodeNum += root.nodeCount();
			
		}
		return allNodeNum;
	}
	
	public static void main(String[] args){
		String loginxml="";
		loginxml="<string xmlns=\"http://tempuri.org/\"><data><returnvalue><code>ERR</code><description>\u9422\u3126\u57db\u935a\u5d85\u7611\u942e\u4f77\u7b09\u59dd\uff47\u2018</description></returnvalue></data></string>";
		
		// Parses with XmlUtil's changeStringtoXml rather than the one in this class.
		Document test=XmlUtil.changeStringtoXml(loginxml);
		parseXmlForAvis(test);
		
		
	}
	
	
}
